/*
 * Drives the CRM sign-out through the screens a user sees and checks both sides of it. On the app
 * side, the sign-in screen must open and settings must finish. On the server side, a logout must
 * arrive carrying the token held before sign-out, and the stored token must then be emptied.
 * openSettings does the navigation and asserts the screen it reaches, so the test starts from a
 * checked settings screen.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Opens the CRM settings as a user does: CRM home → "我的" tab → settings row. */
    static Activity openSettings(String email) {
        Activity main = AccountAreaHost.home(email);
        AccountAreaHost.tab(main, R.id.main_tab_my);
        Activity settings = AccountAreaHost.openRow(main.findViewById(R.id.my_setting));
        // Both checks fail here, with a message, if the row opened nothing or some other screen,
        // rather than later on a wrong view lookup.
        assertNotNull("the settings row opened no screen", settings);
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    /** Sign out after confirming; the server ends the session and the CRM sign-in opens. */
    @Test
    public void signOutAsksThenEndsTheSessionAndOpensTheSignIn() {
        Activity settings = openSettings("sales@example.com");
        // Read before the tap, since sign-out clears this value and the server request is matched
        // against it.
        String token = SpUtils.getString("access_token");
        AccountAreaHost.tap(settings.findViewById(R.id.setting_logout));
        assertTrue(AccountAreaHost.dialogTexts().contains("确定退出帐号吗?"));
        AccountAreaHost.tap(PromptDialogs.primaryButton);
        Activity login = AppHost.next(5000);
        assertNotNull("signing out opened no screen", login);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(settings.isFinishing());
        JsonObject last = AccountAreaHost.lastRequest("site/logout");
        assertNotNull("no sign-out reached the server", last);
        assertEquals(token, last.get("access_token").getAsString());
        assertEquals("", SpUtils.getString("access_token"));
    }
}
