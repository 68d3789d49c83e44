package com.welnolor.platform.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** On the platform home's live tab: a finger on a replay row's anchor name → their profile → its message button → the chat. */
    private static Activity chatWithTheAnchorOf(Activity home, String room, String anchor) {
        // The tab is clicked directly rather than through a touch event.
        home.findViewById(R.id.platform_tab_live).performClick();
        AppHost.idle(500);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        View row = null;
        // Only the rows the RecyclerView has laid out are searched, not its whole adapter; the
        // loop stops at the first title that contains the room.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.live_title)).getText().toString().contains(room)) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("no room " + room, row);
        // The anchor's name inside the row is clicked, not the row itself.
        CourseSteps.clickText(row, anchor);
        Activity profile = AppHost.next(5000);
        assertNotNull("a finger on the anchor's name " + anchor + " opened nothing", profile);
        assertEquals(PlatformUserInfoActivity.class, profile.getClass());
        AppHost.idle(500);
        profile.findViewById(R.id.moderator_commnt).performClick();
        Activity chat = AppHost.next(5000);
        assertEquals(ChatActivity.class, chat.getClass());
        return chat;
    }

    /** The conversation rows of the chat tab, as "name|last message|unread shown". */
    private static String conversations(Activity home) {
        home.findViewById(R.id.platform_tab_chat).performClick();
        AppHost.idle(1500);
        ListView list = home.findViewById(R.id.conv_list_view);
        StringBuilder out = new StringBuilder();
        // getView with no view to reuse builds a fresh row for each position, so every adapter
        // item is read, not just those shown.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(((TextView) row.findViewById(R.id.chat_name)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.chat_message)).getText()).append('|')
                    .append(row.findViewById(R.id.message_unread).getVisibility() == View.VISIBLE).append('\n');
        }
        return out.toString();
    }

    @Test
    public void aMessageToAnAnchorShowsInBothConversationListsAndIsUnreadForTheAnchor() {
        Activity viewer = AppHost.platformSignIn("13800000001", "platform123");
        // The viewer's id is read before the anchor signs in; it is later compared with the reply
        // chat's targetId.
        String viewerId = com.welnolor.platform.utils.SpUtils.getString("platform_user_id");
        Activity chat = chatWithTheAnchorOf(viewer, "入侵检测回放", "主播小王");
        String text = "你好，想咨询回放 " + System.nanoTime();
        ((TextView) chat.findViewById(R.id.im_chat_input)).setText(text);
        chat.findViewById(R.id.im_chat_send).performClick();
        ListView messages = chat.findViewById(R.id.im_chat_list);
        // The answer to the send arrives from a background request, so the test polls until the
        // list's last item ends with the text.
        assertTrue(AppHost.until(() -> messages.getAdapter().getCount() > 0
                && messages.getAdapter().getItem(messages.getAdapter().getCount() - 1).toString().endsWith(text), 5000));
        assertEquals("", ((TextView) chat.findViewById(R.id.im_chat_input)).getText().toString());
        // On the sender's own row, the message shows with no unread marker.
        assertTrue(conversations(viewer).contains("|" + text + "|false"));

        Activity anchor = AppHost.platformSignIn("13800000002", "anchor123");
        // The anchor sees the conversation under the viewer's nickname, marked unread; the check
        // is repeated for up to 5 s.
        assertTrue(AppHost.until(() -> conversations(anchor).contains("测试用户|" + text + "|true"), 5000));
        TextView badge = anchor.findViewById(R.id.platform_chat_unread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge may carry a "+", which is stripped before parsing; for example, "99+" becomes
        // 99, which passes.
        assertTrue(Integer.parseInt(badge.getText().toString().replace("+", "")) >= 1);

        // the row opens the conversation with the viewer, under the viewer's nickname
        ListView list = anchor.findViewById(R.id.conv_list_view);
        // The first row is clicked as the list's item click, with a row view built by the adapter.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity reply = AppHost.next(5000);
        assertEquals(ChatActivity.class, reply.getClass());
        assertEquals("测试用户", ((TextView) reply.findViewById(R.id.im_chat_title)).getText().toString());
        assertEquals(viewerId, reply.getIntent().getStringExtra("targetId"));
        ListView received = reply.findViewById(R.id.im_chat_list);
        assertTrue(received.getAdapter().getItem(received.getAdapter().getCount() - 1).toString().endsWith(text));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        Activity chat = chatWithTheAnchorOf(AppHost.platformSignIn("13800000001", "platform123"), "入侵检测回放", "主播小王");
        // The count before the send, so the test can show that no message was added.
        int shown = ((ListView) chat.findViewById(R.id.im_chat_list)).getAdapter().getCount();
        chat.findViewById(R.id.im_chat_send).performClick();
        AppHost.idle(300);
        // The toast is the only visible answer to an empty send.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ((ListView) chat.findViewById(R.id.im_chat_list)).getAdapter().getCount());
    }
}
