/*
 * Checks the settings screen in three cases: signing out after confirming, changing the password
 * by SMS for a new account, and hiding the account and password rows for an anchor. Sign-out must
 * clear the login flag, leave the messaging client with no user and log a logout request. The
 * password change goes through a confirm dialog to a screen that receives a code for the bound
 * mobile. The new password must then be stored in the server record, and the home screen must
 * reopen. The seeded numbers sign in existing accounts of different roles.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.SpUtils;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformSettingActivityTest {

    @Test
    public void signOutAfterConfirmingEndsTheSessionAndClosesSettings() {
        Activity home = AppHost.platformSignIn("13800000001", "platform123");
        Activity settings = PlatformSteps.openSettings(home);
        assertEquals(PlatformSettingActivity.class, settings.getClass());
        settings.findViewById(R.id.setting_logout).performClick();
        // A short idle lets the confirmation dialog show before its primary button is clicked.
        AppHost.idle(100);
        PromptDialogs.primaryButton.performClick();
        assertTrue(AppHost.until(settings::isFinishing, 10000));
        assertFalse(SpUtils.getBoolean("platform_is_login"));
        // getMyInfo returning null shows the messaging session ended along with the app session.
        assertNull(JMessageClient.getMyInfo());
        assertFalse(PlatformSteps.requests("login/logout").isEmpty());
    }

    @Test
    public void changePasswordSendsACodeToTheBoundMobileAndSetsTheNewPassword() {
        String mobile = PlatformSteps.newMobile();
        Activity settings = PlatformSteps.openSettings(PlatformSteps.signInNewAccount(mobile));
        PlatformSteps.tapRow(settings, R.id.setting_change_password);
        PromptDialogs.primaryButton.performClick();
        Activity change = AppHost.next(5000);
        assertEquals(PlatformResetPasswordByMobileActivity.class, change.getClass());
        // No number is typed here; the code goes to the signed-in account's mobile, and the server
        // reports it as issued for that number.
        assertTrue("no SMS code was sent", AppHost.until(() -> AppHost.server().smsCode(mobile) != null, 5000));
        ((TextView) change.findViewById(R.id.code)).setText(AppHost.server().smsCode(mobile));
        ((TextView) change.findViewById(R.id.password)).setText("changed123");
        change.findViewById(R.id.commit).performClick();
        Activity next = AppHost.next(10000);
        assertNotNull(next);
        assertEquals(PlatformActivity.class, next.getClass());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // stored keeps the password of the last matching record and stays null if none matches,
        // which fails the equality below.
        String stored = null;
        for (JsonObject u : AppHost.server().records("platform", "users")) {
            if (u.has("user_mobile") && mobile.equals(u.get("user_mobile").getAsString())) {
                stored = u.get("password").getAsString();
            }
        }
        assertEquals("changed123", stored);
    }

    @Test
    public void anAnchorHasNoAccountOrPasswordRows() {
        Activity settings = PlatformSteps.openSettings(AppHost.platformSignIn("13800000002", "anchor123"));
        // GONE rather than INVISIBLE, so for this role the rows take no space at all.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_account).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_change_password).getVisibility());
    }
}
