/*
 * Exercises FoundPasswordActivity reached through LoginActivity's forget link. A known email gets
 * the reset mail and the screen closes. A refused email turns the text colour cfd5d5d and the
 * screen stays. A blank email sends no request at all. openFromSignIn is the shared entry for
 * every test, and email() casts the iet_user_name view to reach its EditText.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageEdittextImage;
import com.welnolor.platform.utils.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoundPasswordActivityTest {

    /** CRM sign-in → "忘记密码". */
    private static Activity openFromSignIn() {
        // Called before any screen starts. The blank-email test uses the same call later to count
        // the requests the server received.
        AppHost.server();
        Activity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
        AccountAreaHost.tap(login.findViewById(R.id.login_forget));
        Activity found = AppHost.next(5000);
        assertNotNull("the forgot-password link opened no screen", found);
        assertEquals(FoundPasswordActivity.class, found.getClass());
        return found;
    }

    private static ImageEdittextImage email(Activity found) {
        return (ImageEdittextImage) found.findViewById(R.id.iet_user_name);
    }

    /** The server sends the reset mail; the screen says so and closes. */
    @Test
    public void aKnownEmailGetsTheResetMailAndTheScreenCloses() {
        Activity found = openFromSignIn();
        email(found).getEditText().setText(" sales@example.com ");
        assertTrue(AppHost.tap(found.getWindow().getDecorView(), "提交"));
        assertTrue(AppHost.until(found::isFinishing, 5000));
        assertTrue(ShadowToast.showedToast("重置密码的邮件已发送到 sales@example.com"));
        JsonObject sent = AccountAreaHost.lastRequest("site/request-password-reset");
        assertEquals("sales@example.com", sent.get("email").getAsString());
    }

    /** Any other answer turns the field red (cfd5d5d) until it is focused again. */
    @Test
    public void anUnknownEmailTurnsTheFieldRedAndTheScreenStays() {
        final Activity found = openFromSignIn();
        email(found).getEditText().setText("nobody@example.com");
        assertTrue(AppHost.tap(found.getWindow().getDecorView(), "提交"));
        // The colour is resolved through ResourceHelper, so the comparison uses the same integer
        // the screen applies.
        final int red = ResourceHelper.getColorValue(R.color.cfd5d5d);
        assertTrue(AppHost.until(() -> email(found).getEditText().getCurrentTextColor() == red, 5000));
        assertFalse(found.isFinishing());
    }

    @Test
    public void aBlankEmailSendsNothing() {
        Activity found = openFromSignIn();
        // The received requests are counted before and after, with a 500 idle in between, to show
        // that a whitespace-only email triggers no call. The screen must also stay open.
        int before = AppHost.server().received().size();
        email(found).getEditText().setText("   ");
        assertTrue(AppHost.tap(found.getWindow().getDecorView(), "提交"));
        AppHost.idle(500);
        assertEquals(before, AppHost.server().received().size());
        assertFalse(found.isFinishing());
    }
}
