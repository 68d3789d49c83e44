package com.welnolor.platform.ui.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.WebViewActivity;
import com.welnolor.platform.ui.activity.LoginActivity;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: nothing in the app shows the policy reminder; these show it as its own showDialog() does. */
@RunWith(RobolectricTestRunner.class)
public class InfoReminderDialogFragmentTest {

    private static InfoReminderDialogFragment show() {
        AppHost.server();
        AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
        InfoReminderDialogFragment reminder = InfoReminderDialogFragment.newInstance();
        reminder.showDialog();
        AppHost.idle(100);
        return reminder;
    }

    @Test
    public void acceptingStoresTheChoiceAndTheAgreementLinkOpensThePage() {
        SpUtils.putBoolean("isShowPolicy", true);
        InfoReminderDialogFragment reminder = show();
        Dialog dialog = reminder.getDialog();
        assertTrue(dialog.isShowing());
        TextView text = (TextView) dialog.findViewById(R.id.text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan agreement = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(agreement), spanned.getSpanEnd(agreement)).toString());
        agreement.onClick(text);
        Activity page = AppHost.next(5000);
        assertNotNull(page);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("用户协议", page.getIntent().getStringExtra("title"));

        AccountAreaHost.tap(dialog.findViewById(R.id.sure));
        assertFalse(dialog.isShowing());
        assertFalse(SpUtils.getBoolean("isShowPolicy"));
    }

    @Test
    public void refusingClosesEveryScreen() {
        InfoReminderDialogFragment reminder = show();
        Activity top = reminder.getActivity();
        AccountAreaHost.tap(reminder.getDialog().findViewById(R.id.refuse));
        assertTrue(SpUtils.getBoolean("isShowPolicy"));
        assertTrue(top.isFinishing());
    }
}
