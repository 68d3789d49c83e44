/*
 * Drives the client comment thread screen, ClientLeaveMessageActivity, under Robolectric. Each
 * test signs in and reaches the screen in one of two ways: through the client list's comment
 * badge, or by starting it directly with a clientId extra. It then types, taps and waits on the
 * looper with AppHost.until. Seeded comments go straight into the server's crm comments records
 * through clientWithComments and addComment. Results are checked on screen and in the requests and
 * records the server keeps.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ClientLeaveMessageActivityTest {

    /** CRM home → "客户" → the first client row's comment badge. */
    static Activity openFromClientList(String email) {
        // Signs in, then opens the client list. The list must hold at least one row, because row 0
        // is used without a check.
        Activity main = AccountAreaHost.home(email);
        Activity clients = AccountAreaHost.openIcon(main, "客户");
        assertNotNull(clients);
        View row = AccountAreaHost.rows((RecyclerView) clients.findViewById(R.id.recyclerView)).get(0);
        // The tap goes to rl_lmv_layout inside the row's item_leave_message badge. AppHost.next
        // then waits up to five seconds for the screen that tap starts.
        AccountAreaHost.tap(row.findViewById(R.id.item_leave_message).findViewById(R.id.rl_lmv_layout));
        Activity comments = AppHost.next(5000);
        assertNotNull("the comment badge opened no screen", comments);
        // An exact class comparison, so any other screen, a subclass included, fails here.
        assertEquals(ClientLeaveMessageActivity.class, comments.getClass());
        return comments;
    }

    /**
     * Sets the text and taps send without waiting; callers wait for the result with AppHost.until.
     */
    static void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.leave_message_edit)).setText(text);
        AccountAreaHost.tap(screen.findViewById(R.id.leave_message_send));
    }

    static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.leave_message_recycler);
    }

    /** The top-level comment row showing the text, or null. */
    static View comment(Activity screen, String text) {
        RecyclerView list = list(screen);
        // Walks only the child views the RecyclerView has laid out, not its adapter items. A
        // comment outside the laid-out range therefore reads as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The match is exact and untrimmed, and the first matching row wins.
            if (text.equals(((TextView) row.findViewById(R.id.item_leave_message_content)).getText().toString())) {
                return row;
            }
        }
        // Null serves both to wait for a new comment to appear and to confirm that a deleted one
        // is gone.
        return null;
    }

    static String count(Activity screen) {
        // Returns the raw label, for example "(05)".
        return ((TextView) screen.findViewById(R.id.leave_message_count)).getText().toString();
    }

    /** A comment on a client is stored for that client, shown in the thread and counted; the box is cleared. */
    @Test
    public void aCommentIsStoredShownAndCounted() {
        final Activity screen = openFromClientList("admin@example.com");
        // The client list put this clientId extra on the intent. The request sent later must carry
        // the same id.
        String clientId = screen.getIntent().getStringExtra("clientId");
        // The label only starts with "(" once the count has been filled in, so this waits for the
        // thread to load.
        assertTrue(AppHost.until(() -> count(screen).startsWith("("), 5000));
        // Strips both parentheses: "(07)" becomes "07", which parses to 7.
        int before = Integer.parseInt(count(screen).replaceAll("[()]", ""));
        send(screen, "下周三上门演示");
        assertTrue(AppHost.until(() -> comment(screen, "下周三上门演示") != null, 5000));
        // The count is shown with at least two digits: 7 before the send expects "(08)".
        assertEquals(String.format("(%02d)", before + 1), count(screen));
        assertEquals("", ((EditText) screen.findViewById(R.id.leave_message_edit)).getText().toString());
        // The fields of the newest comment/create request. Target type "10" and this screen's
        // client id show the comment was filed against this client.
        JsonObject sent = AccountAreaHost.lastRequest("comment/create");
        assertEquals("10", sent.get("Comments[target_type]").getAsString());
        assertEquals(clientId, sent.get("Comments[target_id]").getAsString());
    }

    /** Empty text is refused; a reply goes under its comment; only one's own comment can be deleted. */
    @Test
    public void emptyTextIsRefusedARepliesGoesUnderItsCommentAndOwnCommentsCanBeDeleted() {
        final Activity screen = openFromClientList("sales@example.com");
        // Send is tapped with the box still empty, which must raise the 请输入内容 toast.
        AccountAreaHost.tap(screen.findViewById(R.id.leave_message_send));
        assertTrue(ShadowToast.showedToast("请输入内容"));

        send(screen, "合同已寄出");
        assertTrue(AppHost.until(() -> comment(screen, "合同已寄出") != null, 5000));
        // Tapping the comment's background opens its action dialog. Since this user wrote the
        // comment, 删除 must be offered.
        AccountAreaHost.tap(comment(screen, "合同已寄出").findViewById(R.id.item_leave_message_background));
        assertTrue(AccountAreaHost.dialogTexts().contains("删除"));
        // Choosing 回复 makes the next send a reply. The wait below then expects exactly one child
        // in the parent row's item_leave_message_ll, not a new top-level row.
        AccountAreaHost.tapDialogText("回复");
        send(screen, "收到");
        assertTrue(AppHost.until(() -> ((LinearLayout) comment(screen, "合同已寄出").findViewById(R.id.item_leave_message_ll)).getChildCount() == 1, 5000));
        assertTrue(AppHost.texts(screen).contains("收到"));
        JsonObject reply = AccountAreaHost.lastRequest("comment/create");
        // A non-empty parent_id marks the request as a reply.
        assertTrue(reply.get("Comments[parent_id]").getAsString().length() > 0);

        AccountAreaHost.tap(comment(screen, "合同已寄出").findViewById(R.id.item_leave_message_background));
        AccountAreaHost.tapDialogText("删除");
        assertTrue(AppHost.until(() -> comment(screen, "合同已寄出") == null, 5000));
        // Besides the row disappearing, no server record may still hold the text, so the delete
        // must have reached the server.
        for (JsonObject c : AppHost.server().records("crm", "comments")) {
            assertTrue(!"合同已寄出".equals(c.get("description").getAsString()));
        }
    }

    /** A new client with the given top-level comments (oldest first), all by the given user; returns the client id. */
    static String clientWithComments(String name, int author, String... texts) {
        // Takes the first stored client record and drops its id, so the insert assigns a new one,
        // then renames it.
        JsonObject client = AppHost.server().records("crm", "client").get(0);
        client.remove("id");
        client.addProperty("name", name);
        String clientId = AppHost.server().insert("crm", "client", client).get("id").getAsString();
        // Inserts the comments in argument order, so the first text is the oldest. Parent "0"
        // makes each one top-level.
        for (String text : texts) {
            addComment(clientId, "0", text, author);
        }
        return clientId;
    }

    /**
     * Returns the new comment's id, which a caller can pass back as parentId to seed a reply under
     * it.
     */
    static String addComment(String clientId, String parentId, String text, int author) {
        JsonObject c = new JsonObject();
        c.addProperty("target_id", clientId);
        c.addProperty("target_type", "10");
        c.addProperty("parent_id", parentId);
        c.addProperty("description", text);
        c.addProperty("created_by", author);
        return AppHost.server().insert("crm", "comments", c).get("id").getAsString();
    }

    /** After the newest of two own comments is deleted, the one left can still be chosen and deleted. */
    @Test
    public void afterTheNewestCommentIsDeletedTheOneLeftCanBeDeleted() {
        AccountAreaHost.home("sales@example.com");
        // Both comments are created_by 3. The test relies on this signed-in user being allowed to
        // delete them.
        String clientId = clientWithComments("删除留言客户", 3, "先发的留言", "后发的留言");
        // Starts the screen directly with the clientId extra, bypassing the client list.
        final Activity screen = AppHost.start(new Intent(AppHost.app(), ClientLeaveMessageActivity.class).putExtra("clientId", clientId));
        assertTrue(AppHost.until(() -> comment(screen, "先发的留言") != null && comment(screen, "后发的留言") != null, 5000));

        // The newer comment is deleted first. The older one must then still open its dialog and be
        // deletable.
        AccountAreaHost.tap(comment(screen, "后发的留言").findViewById(R.id.item_leave_message_background));
        AccountAreaHost.tapDialogText("删除");
        assertTrue(AppHost.until(() -> comment(screen, "后发的留言") == null, 5000));

        AccountAreaHost.tap(comment(screen, "先发的留言").findViewById(R.id.item_leave_message_background));
        AccountAreaHost.tapDialogText("删除");
        assertTrue(AppHost.until(() -> comment(screen, "先发的留言") == null, 5000));
        // Afterwards no comment record may target this client at all.
        for (JsonObject c : AppHost.server().records("crm", "comments")) {
            assertTrue(!clientId.equals(c.get("target_id").getAsString()));
        }
    }

    /** A reply to a comment, chosen after a reply to another user's reply was cancelled, is addressed to no one. */
    @Test
    public void aReplyToACommentAfterACancelledReplyToAnotherUserIsAddressedToNoOne() {
        AccountAreaHost.home("admin@example.com");
        String clientId = clientWithComments("回复留言客户", 3);
        // Seeds a first comment, a reply under it (parent = first), and then a second top-level
        // comment.
        String first = addComment(clientId, "0", "第一条留言", 3);
        addComment(clientId, first, "销售的回复", 3);
        addComment(clientId, "0", "第二条留言", 3);
        final Activity screen = AppHost.start(new Intent(AppHost.app(), ClientLeaveMessageActivity.class).putExtra("clientId", clientId));
        assertTrue(AppHost.until(() -> comment(screen, "第二条留言") != null && AppHost.texts(screen).contains("销售的回复"), 5000));

        LinearLayout replies = (LinearLayout) comment(screen, "第一条留言").findViewById(R.id.item_leave_message_ll);
        // Tapping the reply row's custom_leave_message_rl offers 回复. Cancelling that dialog must
        // leave no reply target behind for the next reply.
        AccountAreaHost.tap(replies.getChildAt(0).findViewById(R.id.custom_leave_message_rl));
        assertTrue(AccountAreaHost.dialogTexts().contains("回复"));
        AccountAreaHost.tapDialogText("取消");

        AccountAreaHost.tap(comment(screen, "第二条留言").findViewById(R.id.item_leave_message_background));
        AccountAreaHost.tapDialogText("回复");
        send(screen, "好的");
        assertTrue(AppHost.until(() -> ((LinearLayout) comment(screen, "第二条留言").findViewById(R.id.item_leave_message_ll)).getChildCount() == 1, 5000));
        JsonObject reply = AccountAreaHost.lastRequest("comment/create");
        assertTrue(reply.get("Comments[parent_id]").getAsString().length() > 0);
        // reply_to must be absent or empty. The message argument prints the value that was
        // actually sent.
        assertTrue(String.valueOf(reply.get("Comments[reply_to]")), reply.get("Comments[reply_to]") == null || reply.get("Comments[reply_to]").getAsString().isEmpty());
    }

    /** A finger drag up over the screen past its end, let go without a fling. */
    static void dragToEnd(Activity screen) {
        // Synthesises a finger drag. It presses at 90% of the scroll view's height and makes ten
        // moves 100 ms apart, up by the full content height. For example, with a height of 640 and
        // content of 2000, it goes from 576 to -1424 in steps of 200.
        ScrollView scroll = (ScrollView) screen.findViewById(R.id.leave_message_scroll);
        long t = SystemClock.uptimeMillis();
        float x = scroll.getWidth() / 2f;
        float from = scroll.getHeight() * 0.9f;
        float to = from - scroll.getChildAt(0).getHeight();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        // The release comes 1000 ms after the last move, at the same point, so there is no
        // velocity to fling with.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, to, 0));
        // Lets the scroll settle and any page request it triggers run.
        AppHost.idle(300);
    }

    /** Paging: scrolled to its end, the thread loads its next page; past the last page it asks for none. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theThreadLoadsTheNextPageAtItsEndAndStopsAfterTheLast() {
        AccountAreaHost.home("admin@example.com");
        JsonObject client = AppHost.server().records("crm", "client").get(0);
        client.remove("id");
        client.addProperty("name", "分页留言客户");
        final String clientId = AppHost.server().insert("crm", "client", client).get("id").getAsString();
        // Seeds fifteen top-level comments, 第1条 to 第15条, oldest first.
        for (int i = 1; i <= 15; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("target_id", clientId);
            c.addProperty("target_type", "10");
            c.addProperty("parent_id", "0");
            c.addProperty("description", "第" + i + "条");
            c.addProperty("created_by", 3);
            AppHost.server().insert("crm", "comments", c);
        }
        final Activity screen = AppHost.start(new Intent(AppHost.app(), ClientLeaveMessageActivity.class).putExtra("clientId", clientId));
        // The first page must reach down to 第6条 but not 第5条: ten comments, newest first.
        assertTrue(AppHost.until(() -> comment(screen, "第6条") != null, 5000));
        assertNull(comment(screen, "第5条"));

        dragToEnd(screen);
        // The first drag must bring in the remaining five, down to 第1条.
        assertTrue("the next page did not show", AppHost.until(() -> comment(screen, "第1条") != null, 5000));
        // A second drag, past the last page, should ask the server for nothing more.
        dragToEnd(screen);
        List<String> pages = new ArrayList<>();
        for (JsonObject r : AppHost.server().received()) {
            JsonObject p = r.getAsJsonObject("params");
            // Collects the page parameter of every comment/index request for this client.
            if ("comment/index".equals(r.get("path").getAsString()) && clientId.equals(p.get("target_id").getAsString())) {
                pages.add(p.get("page").getAsString());
            }
        }
        // Passes only if page "1" was requested and page "2" never was; the collected list is the
        // failure message.
        assertTrue(pages.toString(), pages.contains("1") && !pages.contains("2"));
        // All fifteen comments are held exactly once.
        assertEquals(15, list(screen).getAdapter().getItemCount());
    }
}
