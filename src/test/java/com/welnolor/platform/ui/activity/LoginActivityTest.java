/*
 * Exercises sign-in and the server-address setting on the login screen. The sign-in tests go
 * through AppHost.crmSignIn and check the stored access_token, the screen that opens and any
 * toast. The address tests switch to the web_title tab, where the same input field and login
 * button edit and save the IpConfig value. They check that invalid input is refused and the old
 * value kept, and that a valid, trimmed address is stored and used by the next sign-in. The last
 * test points the static ApiConfig preset at the local test server and restores it in a finally
 * block, so later tests see the field unchanged.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.ui.custom.ImageEdittextImage;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void crmSignInStoresTheSessionAndOpensTheCrmHome() {
        // crmSignIn returns the screen the sign-in opened, or null when none opened, as the
        // wrong-password test relies on.
        Activity home = AppHost.crmSignIn("admin@example.com", "crm123456");
        assertNotNull("the sign-in opened no screen", home);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(SpUtils.getString("access_token").length() > 0);
        // Reopening the login screen afterwards must show the signed-in email in the user field.
        Activity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
        assertEquals("admin@example.com", field(login, R.id.iet_user_name).getText());
    }

    /** From a fresh start the platform side is a guest; the sign-in syncs it without an error toast. */
    @Test
    public void crmSignInFromAFreshStartShowsNoErrorToast() {
        // The app is launched from scratch and given up to 10 s to show its first screen, so the
        // sign-in starts from a fresh start.
        AppHost.server();
        AppHost.launch();
        AppHost.next(10000);
        assertNotNull(AppHost.crmSignIn("admin@example.com", "crm123456"));
        AppHost.idle(500);
        // Null means no toast at all was shown while the sign-in synced.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        assertNull(AppHost.crmSignIn("admin@example.com", "wrong-password"));
        assertTrue(ShadowToast.showedToast("邮箱或密码错误"));
        // The empty token shows that the failed sign-in stored no session.
        assertEquals("", SpUtils.getString("access_token"));
    }

    /** The "网址" tab stores a valid address as IpConfig, and the sign-in then goes there. */
    @Test
    public void theAddressTabRefusesAnInvalidAddressAndStoresAValidOneThatSignInUses() {
        // The test server's url is the address IpConfig holds at the start, and each refused save
        // is compared against it.
        String url = AppHost.server().url();
        Activity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
        Button button = (Button) login.findViewById(R.id.login_login);
        // On the address tab the button reads "保存" and the user field shows the stored address
        // instead of an email.
        AccountAreaHost.tap(login.findViewById(R.id.web_title));
        assertEquals("保存", button.getText().toString());
        assertEquals(url, field(login, R.id.iet_user_name).getText());

        field(login, R.id.iet_user_name).setText("not an address");
        AccountAreaHost.tap(button);
        assertTrue(ShadowToast.showedToast("非法网址"));
        // After "not an address" is refused, the stored address is unchanged and the tab stays in
        // save mode.
        assertEquals(url, SpUtils.getString("IpConfig"));
        assertEquals("保存", button.getText().toString());

        String other = "http://localhost:" + AppHost.server().port();
        // The spaces around the address check that it is trimmed before it is stored.
        field(login, R.id.iet_user_name).setText(" " + other + " ");
        AccountAreaHost.tap(button);
        assertEquals(other, SpUtils.getString("IpConfig"));
        // A valid save switches back to the sign-in tab, so the button reads "登录" again.
        assertEquals("登录", button.getText().toString());

        field(login, R.id.iet_user_name).setText("admin@example.com");
        field(login, R.id.iet_password).setText("crm123456");
        // This sign-in goes through the address stored just above, not the one the test started
        // with.
        AccountAreaHost.tap(button);
        Activity home = AppHost.next(10000);
        AppHost.server();
        assertNotNull("the sign-in through the stored address opened no screen", home);
        assertEquals(MainActivity.class, home.getClass());
    }

    /** An address with a space between its host parts is refused and the stored one kept. */
    @Test
    public void theAddressTabRefusesASpaceBetweenHostParts() {
        String url = AppHost.server().url();
        Activity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
        AccountAreaHost.tap(login.findViewById(R.id.web_title));
        field(login, R.id.iet_user_name).setText("http://crm.exa mple.com");
        AccountAreaHost.tap(login.findViewById(R.id.login_login));
        assertTrue(ShadowToast.showedToast("非法网址"));
        assertEquals(url, SpUtils.getString("IpConfig"));
    }

    @Test
    public void leavingTheAddressTabWithAnUnsavedEditAsksAndCancelKeepsTheOldAddress() {
        String url = AppHost.server().url();
        Activity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
        AccountAreaHost.tap(login.findViewById(R.id.web_title));
        field(login, R.id.iet_user_name).setText("http://localhost:1");
        // Tapping the login tab while the address edit is unsaved opens the "是否保存网址" prompt
        // instead of switching right away.
        AccountAreaHost.tap(login.findViewById(R.id.login_title));
        assertTrue(PromptDialogs.isDialogShowing());
        assertTrue(AccountAreaHost.dialogTexts().contains("是否保存网址"));
        // The secondary button declines: the tab returns to sign-in but IpConfig keeps the old
        // address.
        AccountAreaHost.tap(PromptDialogs.secondaryButton);
        assertEquals("登录", ((Button) login.findViewById(R.id.login_login)).getText().toString());
        assertEquals(url, SpUtils.getString("IpConfig"));
    }

    /** IpSettingActivity takes its preset address without the format check, stores it and closes. */
    @Test
    public void theAddressScreenStoresItsPresetAddress() {
        // Keeps the static preset so that the finally block can put it back even when an assertion
        // fails.
        String preset = ApiConfig.DEBUG2_URL_WITH_REPARE;
        // pointed at the stand-in, so nothing can reach the address the code names
        ApiConfig.DEBUG2_URL_WITH_REPARE = "http://localhost:" + AppHost.server().port();
        try {
            Activity screen = AppHost.start(new Intent(AppHost.app(), IpSettingActivity.class));
            field(screen, R.id.iet_domain).setText(ApiConfig.DEBUG2_URL_WITH_REPARE);
            AccountAreaHost.tap(screen.findViewById(R.id.ip_setting_save));
            // Saving closes the screen at once, and IpConfig then holds the preset address.
            assertTrue(screen.isFinishing());
            assertEquals(ApiConfig.DEBUG2_URL_WITH_REPARE, SpUtils.getString("IpConfig"));
        } finally {
            ApiConfig.DEBUG2_URL_WITH_REPARE = preset;
        }
    }

    /**
     * Both login inputs are ImageEdittextImage views; the cast lets the tests set and read their
     * text.
     */
    private static ImageEdittextImage field(Activity activity, int id) {
        return (ImageEdittextImage) activity.findViewById(id);
    }
}
