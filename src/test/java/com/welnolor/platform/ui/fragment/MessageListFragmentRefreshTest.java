/*
 * Two Robolectric tests of the message tab. The first posts a comment on client 1 as the admin
 * account through ClientLeaveMessageActivity, then signs in as the sales account. It checks the
 * unread badge, the resulting message row, that tapping the row reopens client 1's comments, and
 * that the notifications page lists a system message. The second inserts a message with an
 * unhandled object_type straight into the fake server and expects a toast and no new screen. The
 * row, find and texts helpers search only shown lists in the pager's pages, matching any text in a
 * row exactly.
 */
package com.welnolor.platform.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.ClientLeaveMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The CRM home's message tab: messages about one's records (they open the record's comments) and system notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MessageListFragmentRefreshTest {

    /** The row showing the text in the shown page (messages or notifications) of the message tab, or null. */
    private static View row(ViewPager pager, String text) {
        // The pager keeps neighbouring pages as children, so every child page is checked; a page
        // without a recyclerView, or whose list is not shown, is skipped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.recyclerView);
            View found = list != null && list.isShown() ? find(list, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only rows currently attached to the list are searched, so a row not laid out is not found.
     * The returned view is the whole row, not the matching TextView.
     */
    private static View find(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : texts(list.getChildAt(i))) {
                if (t.equals(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void aCommentOnMyClientReachesMeAsAMessageThatOpensItsCommentsAndNotificationsAreListed() {
        // 张经理 comments on 王销售's client
        AccountAreaHost.home("admin@example.com");
        Activity client = AppHost.start(new Intent(AppHost.app(), ClientLeaveMessageActivity.class).putExtra("clientId", "1"));
        // Waits for the comment count text to be filled, so the screen has loaded before the text
        // is typed; the result is not asserted.
        AppHost.until(() -> ((TextView) client.findViewById(R.id.leave_message_count)).getText().length() > 0, 5000);
        ((EditText) client.findViewById(R.id.leave_message_edit)).setText("请确认报价");
        AccountAreaHost.tap(client.findViewById(R.id.leave_message_send));
        // The send has reached the fake server once it has logged a comment/create request. The
        // extra idle lets the response be handled before the account switch.
        AppHost.until(() -> AccountAreaHost.lastRequest("comment/create") != null, 5000);
        AppHost.idle(500);

        // A second home for another account: the message is expected in that account's list.
        final Activity main = AccountAreaHost.home("sales@example.com");
        assertTrue("no unread badge on the message tab", AppHost.until(
                () -> main.findViewById(R.id.main_message_unread).getVisibility() == View.VISIBLE, 5000));
        AccountAreaHost.tab(main, R.id.main_tab_message);
        final ViewPager pager = (ViewPager) main.findViewById(R.id.main_message_pager);
        assertTrue(AppHost.until(() -> row(pager, "张经理: 请确认报价") != null, 8000));
        View message = row(pager, "张经理: 请确认报价");
        assertTrue(texts(message).contains("张经理给您留言"));

        assertTrue(AppHost.tap(message, "张经理: 请确认报价"));
        Activity comments = AppHost.next(5000);
        assertNotNull("the message opened no screen", comments);
        assertEquals(ClientLeaveMessageActivity.class, comments.getClass());
        assertEquals("1", comments.getIntent().getStringExtra("clientId"));

        // Tapping the notification title moves the pager to page 1, which is checked before
        // waiting for that page's row.
        AccountAreaHost.tap(main.findViewById(R.id.main_notification_title));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppHost.until(() -> row(pager, "系统升级") != null, 8000));
    }

    /** A message about a record type the message centre doesn't open says so and opens nothing. */
    @Test
    public void aMessageOfAnUnknownTypeOpensNothingAndSaysSo() {
        JsonObject message = new JsonObject();
        message.addProperty("user_id", 3);
        message.addProperty("created_by", 1);
        message.addProperty("object_id", 1);
        // An object_type the message tab opens no screen for. The other fields make an unread
        // message for user 3 from user 1 about object 1.
        message.addProperty("object_type", "99");
        message.addProperty("type", "0");
        message.addProperty("description", "张经理: 新模块的消息");
        message.addProperty("is_read", false);
        AppHost.server().insert("crm", "messages", message);

        Activity main = AccountAreaHost.home("sales@example.com");
        AccountAreaHost.tab(main, R.id.main_tab_message);
        final ViewPager pager = (ViewPager) main.findViewById(R.id.main_message_pager);
        assertTrue(AppHost.until(() -> row(pager, "张经理: 新模块的消息") != null, 8000));
        assertTrue(AppHost.tap(row(pager, "张经理: 新模块的消息"), "张经理: 新模块的消息"));
        assertEquals("此功能暂未开放", ShadowToast.getTextOfLatestToast());
        // No activity may start within half a second after the tap.
        assertNull("the message opened a screen", AppHost.next(500));
    }
}
