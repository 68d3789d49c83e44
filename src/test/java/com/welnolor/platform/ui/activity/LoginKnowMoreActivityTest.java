/*
 * Checks the "了解更多" page reached from the login screen. It must show the service phone number.
 * Tapping the phone opens an AlertDialog whose positive button starts an ACTION_DIAL intent with a
 * tel: URI, and tapping the email starts an ACTION_SENDTO intent with a mailto: URI.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginKnowMoreActivityTest {

    /** CRM sign-in → "了解更多": the phone asks, then dials; the email opens the mail app. */
    @Test
    public void thePhoneDialsAfterAskingAndTheEmailOpensAMail() {
        AppHost.server();
        Activity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
        OfficeScreens.press(login, "了解更多");
        Activity more = AppHost.next(5000);
        assertNotNull(more);
        assertEquals(LoginKnowMoreActivity.class, more.getClass());
        assertTrue(AppHost.texts(more).contains("400-000-0000"));

        AccountAreaHost.tap(more.findViewById(R.id.login_phone));
        // The phone tap opens a prompt first, taken here as the latest dialog, and it must name
        // the number before anything is dialled.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AccountAreaHost.dialogTexts().contains("400-000-0000"));
        AccountAreaHost.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // started returns the intent that was launched with the given action, and its data must be
        // the tel: form of the shown number.
        assertEquals("tel:400-000-0000", AccountAreaHost.started(Intent.ACTION_DIAL).getDataString());

        AccountAreaHost.tap(more.findViewById(R.id.login_email));
        assertEquals("mailto:service@example.com", AccountAreaHost.started(Intent.ACTION_SENDTO).getDataString());
    }
}
