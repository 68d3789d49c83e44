/*
 * Tests the chat tab of the platform home. When signed out, the tab shows a sign-in view that
 * opens PlatformLoginActivity. After signing in from that view and returning home, the sign-in
 * view is gone. A private message sent from an anchor's page shows on the sender's chat tab, and
 * again in the anchor's own conversation list after signing in as the anchor. The second test
 * holds an ActivityController so that it can stop the home while the login screen is in front and
 * restart it afterwards.
 */
package com.welnolor.platform.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.activity.ChatActivity;
import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.live.activity.PlatformChatListActivity;
import com.welnolor.platform.live.activity.PlatformLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformChatFragmentTest {

    @Test
    public void aSignedOutUserIsAskedToSignInOnTheChatTab() {
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        home.findViewById(R.id.platform_tab_chat).performClick();
        // The 1500 ms idle gives the chat tab time to load before its sign-in view is read.
        AppHost.idle(1500);
        View login = home.findViewById(R.id.message_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        Activity next = AppHost.next(5000);
        assertNotNull(next);
        assertEquals(PlatformLoginActivity.class, next.getClass());
    }

    @Test
    public void signingInFromTheChatTabTakesTheUserBackToTheirConversations() {
        AppHost.server();
        // buildActivity is used instead of AppHost.start, so the test keeps the controller and
        // drives the home's lifecycle itself.
        ActivityController<PlatformActivity> home = Robolectric.buildActivity(PlatformActivity.class,
                new Intent(AppHost.app(), PlatformActivity.class)).setup();
        // The policy is agreed to on the home before any tab is tapped.
        AppHost.agreeToPolicy(home.get());
        home.get().findViewById(R.id.platform_tab_chat).performClick();
        AppHost.idle(1500);
        home.get().findViewById(R.id.message_login).performClick();
        Activity login = AppHost.next(5000);
        // The home is paused and stopped while the login screen covers it, as the system would do.
        // Returning through restart and resume therefore takes the same path a real return takes.
        home.pause().stop();
        ((TextView) login.findViewById(R.id.username)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password)).setText("platform123");
        login.findViewById(R.id.login).performClick();
        // A successful sign-in is judged by the login activity finishing within 10 seconds.
        assertTrue(AppHost.until(login::isFinishing, 10000));
        home.restart().resume();
        AppHost.idle(1500);
        // After the home resumes, the chat tab's sign-in view must be GONE.
        assertEquals(View.GONE, home.get().findViewById(R.id.message_login).getVisibility());
    }

    @Test
    public void aConversationStartedWithPrivateMessageShowsOnTheChatTab() {
        Activity home = AppHost.platformSignIn("13800000001", "platform123");
        home.findViewById(R.id.platform_tab_live).performClick();
        AppHost.idle(500);
        // The first row is only read once the live list has bound at least one child.
        RecyclerView lives = home.findViewById(R.id.recyclerView);
        assertTrue(AppHost.until(() -> lives.getChildCount() > 0, 5000));
        // a finger on the first row's anchor name opens their page
        View first = lives.getChildAt(0);
        // The anchor's name is read from the row's live_moderator view, then clickText finds and
        // clicks the view showing that text inside the first row.
        CourseSteps.clickText(first, ((TextView) first.findViewById(R.id.live_moderator)).getText().toString());
        Activity profile = AppHost.next(5000);
        assertNotNull("a finger on the anchor's name opened nothing", profile);
        AppHost.idle(500);
        // AppHost.tap returns whether a view with that text was found and tapped.
        assertTrue(AppHost.tap(profile.getWindow().getDecorView(), "私信"));
        Activity chat = AppHost.next(5000);
        // The nanoTime suffix makes the message unique, so the later text match can only find the
        // message from this run.
        String text = "想咨询课程 " + System.nanoTime();
        ((TextView) chat.findViewById(R.id.im_chat_input)).setText(text);
        chat.findViewById(R.id.im_chat_send).performClick();
        AppHost.idle(500);

        home.findViewById(R.id.platform_tab_chat).performClick();
        AppHost.idle(1500);
        assertTrue(AppHost.texts(home).contains(text));

        // the anchor's private-message list: a finger on the name opens the conversation, one bubble a message
        AppHost.platformSignIn("13800000002", "anchor123");
        Activity conversations = AppHost.start(new Intent(AppHost.app(), PlatformChatListActivity.class));
        AppHost.idle(1000);
        assertTrue(AppHost.tap(conversations.getWindow().getDecorView(), "测试用户"));
        Activity thread = AppHost.next(5000);
        assertEquals(ChatActivity.class, thread.getClass());
        RecyclerView messages = thread.findViewById(R.id.rv_chat_list);
        // The test waits until the thread shows more than one message row.
        assertTrue(AppHost.until(() -> messages.getChildCount() > 1, 5000));
        for (int i = 0; i < messages.getChildCount(); i++) {
            View row = messages.getChildAt(i);
            // Each row must show exactly one of its received or sent bubbles, so the two isShown
            // values must differ.
            assertTrue(row.findViewById(R.id.chat_receive).isShown() != row.findViewById(R.id.chat_send).isShown());
        }
    }
}
