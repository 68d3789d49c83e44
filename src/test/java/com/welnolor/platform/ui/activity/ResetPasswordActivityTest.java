/*
 * Tests for the change-password screen, reached from the settings row, run with a 360dp by 2000dp
 * screen configuration. change types the current password and the new one into both the new and
 * confirm fields, taps "提交", then waits until the screen finishes or, when an error is expected,
 * until that toast appears. user finds the server's stored users record by email, so the tests
 * compare the password the server actually kept. The first test changes the password back, since
 * the other tests sign in with the first one.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.TextEdittextImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ResetPasswordActivityTest {

    private static Activity openChangePassword() {
        Activity settings = SettingActivityTest.openSettings("engineer@example.com");
        // openRow taps the settings row and returns the screen it opened, or null, which the next
        // line reports.
        Activity reset = AccountAreaHost.openRow(settings.findViewById(R.id.setting_change_password));
        assertNotNull("the change-password row opened no screen", reset);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        return reset;
    }

    /** Types the passwords and saves; returns once the screen closed or showed the error. */
    private static void change(final Activity reset, String current, String next, final String error) {
        ((TextEdittextImage) reset.findViewById(R.id.reset_password_current_password)).getEditText().setText(current);
        ((TextEdittextImage) reset.findViewById(R.id.reset_password_new_password)).getEditText().setText(next);
        ((TextEdittextImage) reset.findViewById(R.id.reset_password_confirm_password)).getEditText().setText(next);
        // tap searches the decor view for "提交" and reports whether it found something to click.
        assertTrue(AppHost.tap(reset.getWindow().getDecorView(), "提交"));
        // With error null, the wait can end only when the screen finishes; in either case the
        // result goes unchecked and callers assert what they need.
        AppHost.until(() -> reset.isFinishing() || error != null && ShadowToast.showedToast(error), 5000);
    }

    /** The server takes the new password, the screen says so and closes. */
    @Test
    public void changingThePasswordStoresItAndCloses() {
        Activity reset = openChangePassword();
        change(reset, "crm123456", "newpass1", null);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        assertTrue(reset.isFinishing());
        // The password is read straight from the server's users record.
        assertEquals("newpass1", user("engineer@example.com").get("password").getAsString());
        // the other tests sign in with the first password again
        change(AppHost.start(new Intent(AppHost.app(), ResetPasswordActivity.class)), "newpass1", "crm123456", null);
        assertEquals("crm123456", user("engineer@example.com").get("password").getAsString());
    }

    @Test
    public void aWrongCurrentPasswordKeepsTheScreenAndShowsTheServersMessage() {
        Activity reset = openChangePassword();
        // A wrong current password is expected to bring back the server's message "当前密码错误".
        change(reset, "not-mine", "newpass1", "当前密码错误");
        assertTrue(ShadowToast.showedToast("当前密码错误"));
        assertFalse(reset.isFinishing());
        assertEquals("crm123456", user("engineer@example.com").get("password").getAsString());
    }

    /** The hint under the new password: the length below 6 characters, then the digit rule. */
    @Test
    public void theNewPasswordHintCountsCharactersThenAsksForADigit() {
        Activity reset = openChangePassword();
        TextEdittextImage field = (TextEdittextImage) reset.findViewById(R.id.reset_password_new_password);
        TextView rule = (TextView) reset.findViewById(R.id.reset_password_rule);
        // "abc" has fewer than 6 characters, so the hint counts them; "abcdef" reaches 6 with no
        // digit, so it reports 0 digits; "abcde1" meets both rules, so the hint is empty.
        field.getEditText().setText("abc");
        assertEquals("已输入3个字符", rule.getText().toString());
        field.getEditText().setText("abcdef");
        assertEquals("包含0个数字", rule.getText().toString());
        field.getEditText().setText("abcde1");
        assertEquals("", rule.getText().toString());
    }

    private static JsonObject user(String email) {
        for (JsonObject u : AppHost.server().records("crm", "users")) {
            if (email.equals(u.get("email").getAsString())) {
                return u;
            }
        }
        // An unknown email fails the test with AssertionError instead of returning null.
        throw new AssertionError("no user " + email);
    }
}
