/*
 * Starts CaseLeaveMessageActivity directly with a caseId extra after signing in, then checks its
 * contact actions. Calling lists the contact's numbers in a dialog, and tapping a number starts an
 * ACTION_DIAL intent; mail starts an ACTION_SENDTO intent. A case without a contact only shows a
 * toast.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** On a case's comment screen (opened as a case row's comment badge opens it): call or mail the case contact. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CaseLeaveMessageActivityTest {

    private static Activity open(String caseId) {
        AccountAreaHost.home("admin@example.com");
        final Activity screen = AppHost.start(new Intent(AppHost.app(), CaseLeaveMessageActivity.class).putExtra("caseId", caseId));
        // The screen counts as ready once leave_message_count shows any text; the wait polls for
        // it for up to 5000 ms.
        AppHost.until(() -> ((TextView) screen.findViewById(R.id.leave_message_count)).getText().length() > 0, 5000);
        return screen;
    }

    /** The phone lists every mobile and the landline; a mobile and the landline are dialled; the mail opens a mail. */
    @Test
    public void theContactsMobileAndLandlineAreDialledAndTheMailOpened() {
        // Case 1 is expected to carry the contact 陈东 with a mobile number, a landline and a mail
        // address.
        Activity screen = open("1");
        CourseSteps.clickText(screen, "拨打");
        assertTrue(AccountAreaHost.dialogTexts().toString(), AccountAreaHost.dialogTexts().containsAll(java.util.Arrays.asList("陈东", "13700000001", "55550003")));
        AccountAreaHost.tapDialogText("13700000001");
        Intent dial = AccountAreaHost.started(Intent.ACTION_DIAL);
        assertEquals("tel:13700000001", dial.getDataString());

        // The call dialog is opened again to dial the landline.
        CourseSteps.clickText(screen, "拨打");
        AccountAreaHost.tapDialogText("55550003");
        assertEquals("tel:55550003", AccountAreaHost.started(Intent.ACTION_DIAL).getDataString());

        CourseSteps.clickText(screen, "邮件");
        assertEquals("mailto:chen@dongfang.example", AccountAreaHost.started(Intent.ACTION_SENDTO).getDataString());
    }

    @Test
    public void aCaseWithoutContactSaysThereIsNoNumber() {
        // Case 2 is expected to have no contact, so calling shows the toast instead of a dialog.
        Activity screen = open("2");
        CourseSteps.clickText(screen, "拨打");
        assertTrue(ShadowToast.showedToast("未设置电话号码"));
    }
}
