package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ClientLeaveMessageActivityTest {

    /** CRM home → "客户" → the first client row's comment badge. */
    static Activity openFromClientList(String email) {
        Activity main = AccountAreaHost.home(email);
        Activity clients = AccountAreaHost.openIcon(main, "客户");
        assertNotNull(clients);
        View row = AccountAreaHost.rows((RecyclerView) clients.findViewById(R.id.recyclerView)).get(0);
        AccountAreaHost.tap(row.findViewById(R.id.item_leave_message).findViewById(R.id.rl_lmv_layout));
        Activity comments = AppHost.next(5000);
        assertNotNull("the comment badge opened no screen", comments);
        assertEquals(ClientLeaveMessageActivity.class, comments.getClass());
        return comments;
    }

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
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.item_leave_message_content)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.leave_message_count)).getText().toString();
    }

    /** J16: a comment on a client is stored for that client, shown in the thread and counted; the box is cleared. */
    @Test
    public void aCommentIsStoredShownAndCounted() {
        final Activity screen = openFromClientList("admin@example.com");
        String clientId = screen.getIntent().getStringExtra("clientId");
        assertTrue(AppHost.until(() -> count(screen).startsWith("("), 5000));
        int before = Integer.parseInt(count(screen).replaceAll("[()]", ""));
        send(screen, "下周三上门演示");
        assertTrue(AppHost.until(() -> comment(screen, "下周三上门演示") != null, 5000));
        assertEquals(String.format("(%02d)", before + 1), count(screen));
        assertEquals("", ((EditText) screen.findViewById(R.id.leave_message_edit)).getText().toString());
        JsonObject sent = AccountAreaHost.lastRequest("comment/create");
        assertEquals("10", sent.get("Comments[target_type]").getAsString());
        assertEquals(clientId, sent.get("Comments[target_id]").getAsString());
    }

    /** Empty text is refused; a reply goes under its comment; only one's own comment can be deleted. */
    @Test
    public void emptyTextIsRefusedARepliesGoesUnderItsCommentAndOwnCommentsCanBeDeleted() {
        final Activity screen = openFromClientList("sales@example.com");
        AccountAreaHost.tap(screen.findViewById(R.id.leave_message_send));
        assertTrue(ShadowToast.showedToast("请输入内容"));

        send(screen, "合同已寄出");
        assertTrue(AppHost.until(() -> comment(screen, "合同已寄出") != null, 5000));
        AccountAreaHost.tap(comment(screen, "合同已寄出").findViewById(R.id.item_leave_message_background));
        assertTrue(AccountAreaHost.dialogTexts().contains("删除"));
        AccountAreaHost.tapDialogText("回复");
        send(screen, "收到");
        assertTrue(AppHost.until(() -> ((LinearLayout) comment(screen, "合同已寄出").findViewById(R.id.item_leave_message_ll)).getChildCount() == 1, 5000));
        assertTrue(AppHost.texts(screen).contains("收到"));
        JsonObject reply = AccountAreaHost.lastRequest("comment/create");
        assertTrue(reply.get("Comments[parent_id]").getAsString().length() > 0);

        AccountAreaHost.tap(comment(screen, "合同已寄出").findViewById(R.id.item_leave_message_background));
        AccountAreaHost.tapDialogText("删除");
        assertTrue(AppHost.until(() -> comment(screen, "合同已寄出") == null, 5000));
        for (JsonObject c : AppHost.server().records("crm", "comments")) {
            assertTrue(!"合同已寄出".equals(c.get("description").getAsString()));
        }
    }
}
