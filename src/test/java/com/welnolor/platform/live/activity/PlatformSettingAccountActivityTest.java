/*
 * Covers the account settings screen of a freshly registered account: changing the bound mobile
 * and deleting the account. openAccount signs in a new account, opens settings and taps the
 * account row, and accountWith searches the server's users records by mobile. Changing the mobile
 * takes two steps. First the old number is verified with the code the server sent to it, then a
 * new number is entered with its own code, and afterwards only the new number may exist. Deleting
 * passes through a notice screen and a code screen, and it must end the session and remove the
 * record.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformSettingAccountActivityTest {

    private static Activity openAccount(String mobile) {
        Activity settings = PlatformSteps.openSettings(PlatformSteps.signInNewAccount(mobile));
        PlatformSteps.tapRow(settings, R.id.setting_account);
        Activity account = AppHost.next(5000);
        assertEquals(PlatformSettingAccountActivity.class, account.getClass());
        return account;
    }

    /**
     * Linear scan; records without user_mobile are ignored, so true means at least one account
     * holds exactly this number.
     */
    private static boolean accountWith(String mobile) {
        for (JsonObject u : AppHost.server().records("platform", "users")) {
            if (u.has("user_mobile") && mobile.equals(u.get("user_mobile").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void changeTheBoundMobileAfterVerifyingTheOldOne() {
        String old = PlatformSteps.newMobile();
        Activity account = openAccount(old);
        // The row's second text shows the bound mobile masked; only the presence of four asterisks
        // is checked.
        assertTrue(((TextView) account.findViewById(R.id.my_phone).findViewById(R.id.tv_tti_texttwo)).getText()
                .toString().contains("****"));
        PlatformSteps.tapRow(account, R.id.my_phone);
        // The check screen opens only after the prompt dialog is confirmed through its primary
        // button.
        PromptDialogs.primaryButton.performClick();
        Activity check = AppHost.next(5000);
        assertEquals(PlatformCheckMobileActivity.class, check.getClass());
        // The old number's code is read from the server once one exists; commit stays disabled
        // until a code is typed.
        assertTrue("no SMS code was sent", AppHost.until(() -> AppHost.server().smsCode(old) != null, 5000));
        assertFalse(check.findViewById(R.id.commit).isEnabled());
        ((TextView) check.findViewById(R.id.code)).setText(AppHost.server().smsCode(old));
        check.findViewById(R.id.commit).performClick();
        Activity reset = AppHost.next(10000);
        assertEquals(PlatformResetMobileActivity.class, reset.getClass());
        String fresh = PlatformSteps.newMobile();
        ((TextView) reset.findViewById(R.id.mobile)).setText(fresh);
        String code = PlatformSteps.askCode(reset.findViewById(R.id.get_code), fresh);
        assertNotNull("no SMS code was sent", code);
        ((TextView) reset.findViewById(R.id.code)).setText(code);
        reset.findViewById(R.id.commit).performClick();
        // The reset screen finishes itself on success, and the toast and records are checked only
        // after that.
        assertTrue(AppHost.until(reset::isFinishing, 10000));
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(accountWith(fresh));
        // Checked together, these show the number was replaced rather than added to a second
        // account.
        assertFalse(accountWith(old));
    }

    @Test
    public void deleteTheAccountWithAnSmsCode() {
        String mobile = PlatformSteps.newMobile();
        Activity account = openAccount(mobile);
        PlatformSteps.tapRow(account, R.id.my_destroy);
        Activity notice = AppHost.next(5000);
        assertEquals(PlatformSettingAccountDestroyInfoActivity.class, notice.getClass());
        // texts is a collection of the screen's strings, so contains needs one string that equals
        // the title exactly.
        assertTrue(AppHost.texts(notice).contains("注销账号"));
        assertTrue(AppHost.tap(notice.getWindow().getDecorView(), "申请注销"));
        Activity destroy = AppHost.next(5000);
        assertEquals(PlatformSettingAccountDestroyActivity.class, destroy.getClass());
        // the code buttons share one 60 s countdown, still running from the sign-in's code
        AppHost.idle(60_000);
        String code = PlatformSteps.askCode(destroy.findViewById(R.id.get_code), mobile);
        assertNotNull("no SMS code was sent", code);
        ((TextView) destroy.findViewById(R.id.code)).setText(code);
        destroy.findViewById(R.id.commit).performClick();
        assertTrue(AppHost.until(destroy::isFinishing, 10000));
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // Deleting also finishes the account screen underneath, and the stored login flag is
        // cleared.
        assertTrue(account.isFinishing());
        assertFalse(SpUtils.getBoolean("platform_is_login"));
        assertFalse(accountWith(mobile));
    }
}
