/*
 * Robolectric tests of the live home that PlatformActivity opens: each test waits for the rows to
 * load, taps a row's background, and checks the activity that AppHost.next reports as started. The
 * password test first drives the prompt through the static views of PromptDialogs. It then reads
 * the server's recorded live/check-password requests to see which password a second tap sends. The
 * creator test signs in as the lecturer and expects no such request at all.
 */
package com.welnolor.platform.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.live.activity.PolyvCloudClassHomeActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveLauncherTest {

    /** Taps the row of the live home's list (or live-now section) whose title holds the text. */
    private static void tapRoom(Activity home, int listId, String title) {
        RecyclerView list = home.findViewById(listId);
        // Rows only appear after the list loads, so this polls for up to 5000 ms. Asserting here
        // fails the test cleanly instead of letting the next line throw on null.
        assertTrue(AppHost.until(() -> rowOf(list, title) != null, 5000));
        // The row is looked up again because the lambda's result is not kept. The click goes to
        // the live_background view, not to the row itself.
        rowOf(list, title).findViewById(R.id.live_background).performClick();
        // Lets the click's handlers run before the caller checks for a dialog or a started
        // activity.
        AppHost.idle(200);
    }

    /**
     * Only scans the rows the RecyclerView has attached, so a row scrolled out of view is not
     * found and null is returned. Each attached child must hold a live_title TextView, and the
     * first title that contains the text wins.
     */
    private static View rowOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.live_title)).getText().toString().contains(title)) {
                return row;
            }
        }
        return null;
    }

    private static Activity liveHome() {
        // Starts the server before the activity, so the home's first requests have somewhere to
        // go.
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        // Gives the home time to load its lists before a test looks at them.
        AppHost.idle(1000);
        return home;
    }

    @Test
    public void aRoomLiveNowOpensTheLiveRoom() {
        Activity home = liveHome();
        // The live-now list is looked up inside fragment_living, so it is not confused with the
        // main recyclerView.
        RecyclerView living = home.findViewById(R.id.fragment_living).findViewById(R.id.living_recyclerView);
        assertTrue(AppHost.until(() -> living.getChildCount() > 0, 5000));
        living.getChildAt(0).findViewById(R.id.live_background).performClick();
        Activity room = AppHost.next(5000);
        assertNotNull(room);
        assertEquals(PolyvCloudClassHomeActivity.class, room.getClass());
        assertNotNull(room.getIntent().getStringExtra("roomId"));
        // the room page shows the room's moderator, title and description
        AppHost.until(() -> AppHost.texts(room).contains("防火墙配置实战"), 5000);
        String shown = AppHost.texts(room).toString();
        assertTrue(shown, shown.contains("主播小王") && shown.contains("防火墙配置实战") && shown.contains("从零配置一台防火墙"));
    }

    @Test
    public void aReplayOpensThePlayer() {
        Activity home = liveHome();
        tapRoom(home, R.id.recyclerView, "入侵检测回放");
        Activity player = AppHost.next(5000);
        assertNotNull(player);
        assertEquals(PolyvCoursePlayerActivity.class, player.getClass());
    }

    @Test
    public void aPasswordRoomAsksForItsPasswordOnceAndRemembersIt() {
        Activity home = liveHome();
        tapRoom(home, R.id.recyclerView, "内部培训(需密码)");
        // The prompt must already be open once tapRoom's 200 ms idle ends.
        assertTrue("no password dialog", PromptDialogs.isDialogShowing());
        PromptDialogs.passwordInput.setText("1234");
        PromptDialogs.primaryButton.performClick();
        // A wrong password has to show the error view and, as checked next, start nothing.
        // peekNextStartedActivity looks without consuming the intent.
        assertTrue(AppHost.until(() -> PromptDialogs.errorView.getVisibility() == View.VISIBLE, 5000));
        assertNull("a wrong password opened the room", shadowOf(AppHost.app()).peekNextStartedActivity());

        PromptDialogs.passwordInput.setText("8888");
        PromptDialogs.primaryButton.performClick();
        Activity player = AppHost.next(5000);
        assertNotNull(player);
        assertEquals(PolyvCoursePlayerActivity.class, player.getClass());

        // The count taken before the second tap makes get(asked) the first request sent after it.
        // That request must carry the password stored from the first entry, with no prompt in
        // between.
        int asked = PlatformSteps.requests("live/check-password").size();
        tapRoom(home, R.id.recyclerView, "内部培训(需密码)");
        Activity again = AppHost.next(5000);
        assertNotNull("the remembered password did not open the room", again);
        assertEquals(PolyvCoursePlayerActivity.class, again.getClass());
        assertEquals("8888", PlatformSteps.requests("live/check-password").get(asked).get("access_password").getAsString());
    }

    @Test
    public void theCreatorEntersTheirPasswordRoomWithoutThePassword() {
        // Signs in as the lecturer who owns the password room.
        Activity home = AppHost.platformSignIn("13800000003", "lecturer123");
        home.findViewById(R.id.platform_tab_live).performClick();
        AppHost.idle(500);
        int asked = PlatformSteps.requests("live/check-password").size();
        tapRoom(home, R.id.recyclerView, "内部培训(需密码)");
        Activity player = AppHost.next(5000);
        assertNotNull(player);
        assertEquals(PolyvCoursePlayerActivity.class, player.getClass());
        // An unchanged count means the app skipped the password check for the room's creator.
        assertEquals(asked, PlatformSteps.requests("live/check-password").size());
    }
}
