/*
 * Robolectric tests of the policy reminder shown over PlatformActivity. The home helper clears the
 * agreement flag, launches the app, passes the guide if it appears, and returns the platform home.
 * reminder finds a showing dialog that has a sure button. The first test follows the agreement
 * link, agrees, and relaunches to see no reminder. The second refuses, then expects the home to
 * finish and the reminder to return on the next launch.
 */
package com.welnolor.platform.ui.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.WebViewActivity;
import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.ui.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The platform home, reached from the launcher, shows the policy reminder until it is agreed to. */
@RunWith(RobolectricTestRunner.class)
public class InfoReminderDialogFragmentTest {

    /** The launcher → (the guide's start on a first start) → the platform home, its prompt left to the test. */
    private static Activity home() {
        // Cleared before every launch, so each call starts without AppHost pre-accepting the
        // policy.
        AppHost.agreesToPolicy = false;
        AppHost.server();
        AppHost.launch();
        Activity next = AppHost.next(10000);
        // The guide appears only on some starts. Jumping to its second page without animation
        // brings up the 开始 button tapped next.
        if (next instanceof GuideActivity) {
            ((ViewPager) next.findViewById(R.id.view_pager)).setCurrentItem(1, false);
            AppHost.idle(100);
            assertTrue(AppHost.tap(next.getWindow().getDecorView(), "开始"));
            next = AppHost.next(5000);
        }
        assertEquals(PlatformActivity.class, next.getClass());
        AppHost.idle(100);
        return next;
    }

    /** The reminder showing over the screen, or null. */
    private static Dialog reminder() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog counts as the reminder only if it holds a view with id sure and is still
            // showing.
            if (dialog.isShowing() && dialog.findViewById(R.id.sure) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theFirstStartShowsItOnceAcceptedAndTheAgreementLinkOpensThePage() {
        home();
        Dialog dialog = reminder();
        assertNotNull("the first start showed no reminder", dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        Spanned spanned = (Spanned) text.getText();
        // Takes the first clickable span, which must be the agreement link; the next assertion
        // checks its exact text.
        ClickableSpan agreement = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(agreement), spanned.getSpanEnd(agreement)).toString());
        // Calls the span's onClick directly with the text view instead of simulating a touch on
        // it.
        agreement.onClick(text);
        Activity page = AppHost.next(5000);
        assertNotNull(page);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("用户协议", page.getIntent().getStringExtra("title"));

        AccountAreaHost.tap(dialog.findViewById(R.id.sure));
        assertFalse(dialog.isShowing());
        home();
        assertNull("the reminder showed again after 同意", reminder());
    }

    @Test
    public void refusingClosesEveryScreen() {
        Activity home = home();
        AccountAreaHost.tap(reminder().findViewById(R.id.refuse));
        assertTrue(home.isFinishing());
        home();
        assertNotNull("a refused reminder did not show again", reminder());
    }
}
