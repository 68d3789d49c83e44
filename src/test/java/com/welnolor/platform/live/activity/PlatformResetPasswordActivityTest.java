/*
 * Exercises password reset, reached from the login screen's forgot-password link. The success test
 * requests a code for a seeded account, resets its password, and checks that the home screen opens
 * and that the stored mobile is set. It also checks that the reset-password request carried the
 * issued code. The mismatch test counts reset-password requests before and after a click and
 * expects no new one. That means the two passwords are compared on the device before anything is
 * sent.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.utils.SpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformResetPasswordActivityTest {

    /** PlatformLoginActivity's "forgot password" link → PlatformResetPasswordActivity. */
    private static Activity openReset() {
        AppHost.server();
        Activity login = AppHost.start(new Intent(AppHost.app(), PlatformLoginActivity.class));
        login.findViewById(R.id.login_forget).performClick();
        Activity reset = AppHost.next(5000);
        assertEquals(PlatformResetPasswordActivity.class, reset.getClass());
        return reset;
    }

    private static void fill(Activity reset, String mobile, String code, String password, String again) {
        ((TextView) reset.findViewById(R.id.username)).setText(mobile);
        ((TextView) reset.findViewById(R.id.code)).setText(code);
        ((TextView) reset.findViewById(R.id.password)).setText(password);
        ((TextView) reset.findViewById(R.id.password2)).setText(again);
    }

    @Test
    public void resetWithSmsCodeSetsThePasswordAndSignsIn() {
        Activity reset = openReset();
        // the lecturer's password is set to what it was, so other tests can still sign in with it
        ((TextView) reset.findViewById(R.id.username)).setText("13800000003");
        // askCode taps get_code for this number and returns the code the server issued; null fails
        // the test with the message below.
        String code = PlatformSteps.askCode(reset.findViewById(R.id.get_code), "13800000003");
        assertNotNull("no SMS code was sent", code);
        fill(reset, "13800000003", code, "lecturer123", "lecturer123");
        reset.findViewById(R.id.finish).performClick();
        Activity next = AppHost.next(10000);
        assertNotNull(next);
        assertEquals(PlatformActivity.class, next.getClass());
        assertEquals("13800000003", SpUtils.getString("platform_user_mobile"));
        // Only the last logged reset-password request is read, because the list can hold more than
        // one; its code field must equal the issued code.
        List<JsonObject> sent = PlatformSteps.requests("login/reset-password");
        assertEquals(code, sent.get(sent.size() - 1).get("code").getAsString());
    }

    @Test
    public void differentPasswordsAreRefusedBeforeAnythingIsSent() {
        Activity reset = openReset();
        // Counting before and comparing after keeps the check independent of how many requests are
        // already logged.
        int before = PlatformSteps.requests("login/reset-password").size();
        fill(reset, "13800000003", "123456", "lecturer123", "lecturer124");
        // Every field is filled, so the button is enabled; the refusal must therefore come from
        // the password comparison on click, not from a disabled button.
        assertTrue(reset.findViewById(R.id.finish).isEnabled());
        reset.findViewById(R.id.finish).performClick();
        // Lets the click handler run and post its toast before the toast text is read.
        AppHost.idle(300);
        assertEquals("请输入相同密码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, PlatformSteps.requests("login/reset-password").size());
    }
}
