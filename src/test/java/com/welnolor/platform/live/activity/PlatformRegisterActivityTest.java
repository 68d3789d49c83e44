/*
 * Drives registration through the Robolectric-hosted login screen and checks the results against
 * the in-process server's records and the shared preferences. openRegister reaches the register
 * screen through the login link, fill sets the three inputs, and each test then clicks register.
 * The success path requests a real SMS code first and checks that the register button only turns
 * on once every field is set. The failure path sends a code that was never issued and expects the
 * server's error toast, no sign-in and an open screen.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformRegisterActivityTest {

    /** PlatformLoginActivity's "register" link → PlatformRegisterActivity. */
    private static Activity openRegister() {
        // The returned server is discarded; the call is made for its side effect before the login
        // screen starts.
        AppHost.server();
        Activity login = AppHost.start(new Intent(AppHost.app(), PlatformLoginActivity.class));
        login.findViewById(R.id.login_register).performClick();
        Activity register = AppHost.next(5000);
        assertEquals(PlatformRegisterActivity.class, register.getClass());
        return register;
    }

    private static void fill(Activity register, String mobile, String code, String password) {
        ((TextView) register.findViewById(R.id.username)).setText(mobile);
        ((TextView) register.findViewById(R.id.code)).setText(code);
        ((TextView) register.findViewById(R.id.password)).setText(password);
    }

    @Test
    public void registerWithSmsCodeCreatesTheAccountAndOpensThePlatformHome() {
        Activity register = openRegister();
        String mobile = PlatformSteps.newMobile();
        ((TextView) register.findViewById(R.id.username)).setText(mobile);
        // The mobile must already be in the username field, because tapping get_code asks for a
        // code for that number; a null result means no SMS was sent.
        String code = PlatformSteps.askCode(register.findViewById(R.id.get_code), mobile);
        assertNotNull("no SMS code was sent", code);
        // With only the mobile entered, register is still disabled, so this assertion and the one
        // after fill pin down the enabling rule.
        assertFalse(register.findViewById(R.id.register).isEnabled());
        fill(register, mobile, code, "secret123");
        assertTrue(register.findViewById(R.id.register).isEnabled());
        register.findViewById(R.id.register).performClick();
        Activity next = AppHost.next(10000);
        assertNotNull(next);
        assertEquals(PlatformActivity.class, next.getClass());
        assertTrue(SpUtils.getBoolean("platform_is_login"));
        assertEquals(mobile, SpUtils.getString("platform_user_mobile"));
        // The account counts as stored if any users record has a matching user_mobile; records
        // without that field are skipped instead of throwing, and |= keeps the flag true once set.
        boolean stored = false;
        for (JsonObject u : AppHost.server().records("platform", "users")) {
            stored |= u.has("user_mobile") && mobile.equals(u.get("user_mobile").getAsString());
        }
        assertTrue("the account was not stored", stored);
    }

    @Test
    public void aWrongCodeShowsTheServerErrorAndRegistersNothing() {
        Activity register = openRegister();
        String mobile = PlatformSteps.newMobile();
        // No code was ever requested for this fresh mobile, so the typed code cannot match one the
        // server issued.
        fill(register, mobile, "000000x", "secret123");
        register.findViewById(R.id.register).performClick();
        assertTrue(AppHost.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(SpUtils.getBoolean("platform_is_login"));
        // The screen must stay open after the rejection so the user can try again.
        assertFalse(register.isFinishing());
    }
}
