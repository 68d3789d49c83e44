/*
 * Tests the profile page under the CRM home's "我的" tab and the MyEditActivity it opens. openEdit
 * signs in, opens the edit screen and keeps the home in the static main field, so that row() can
 * read the profile rows afterwards. The tests check the profile values, that a save sends the
 * mobile number's digits and the extension to user/update and the profile then reloads, and that
 * invalid numbers stop the save before anything is sent.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyEditActivityTest {

    /**
     * Set by openEdit; row() reads from the home opened by the last openEdit call, so it must only
     * be called after one.
     */
    private static Activity main;

    /** CRM home → "我的" tab → the header → MyEditActivity. */
    private static Activity openEdit(String email) {
        main = AccountAreaHost.home(email);
        AccountAreaHost.tab(main, R.id.main_tab_my);
        OfficeScreens.press(main, "编辑资料");
        Activity edit = AppHost.next(5000);
        assertNotNull("the profile header opened no screen", edit);
        assertEquals(MyEditActivity.class, edit.getClass());
        // The edit screen's fields fill in after it opens, so the test waits for the mobile field
        // to be filled; the test's own edits then come after the loaded values.
        AppHost.until(() -> field(edit, R.id.my_edit_mobile_phone).getText().length() > 0, 5000);
        return edit;
    }

    private static EditText field(Activity edit, int id) {
        // Each labelled input wraps its EditText as tv_tei_edit, which is the view the tests type
        // into.
        return (EditText) edit.findViewById(id).findViewById(R.id.tv_tei_edit);
    }

    private static String row(int id) {
        // Each profile row shows its value in tv_iti_texttwo.
        return ((TextView) main.findViewById(id).findViewById(R.id.tv_iti_texttwo)).getText().toString();
    }

    /** The profile shows the user's rows; the edit screen saves the mobile's digits and the extension; the profile reloads. */
    @Test
    public void theProfileShowsTheUserAndAnEditIsSavedAndShown() {
        Activity edit = openEdit("sales@example.com");
        List<String> profile = AppHost.texts(main);
        assertTrue(profile.toString(), profile.contains("账号：sales@example.com"));
        assertEquals("13900000003", row(R.id.my_mobile_phone));
        assertEquals("021-62345680-803", row(R.id.my_phone));
        assertEquals("销售部", row(R.id.my_department));
        assertEquals(SpUtils.getString("user_department_id"), "3");

        // Typed with dashes; the request below must carry "13900000003", the digits alone.
        field(edit, R.id.my_edit_mobile_phone).setText("139-0000-0003");
        field(edit, R.id.my_edit_extension_number).setText("809");
        AccountAreaHost.tap(edit.findViewById(R.id.my_edit_save));
        assertTrue(AppHost.until(edit::isFinishing, 5000));
        assertTrue(ShadowToast.showedToast("保存成功"));
        // lastRequest returns the fields of the newest user/update request.
        JsonObject sent = AccountAreaHost.lastRequest("user/update");
        assertEquals("13900000003", sent.get("Users[mobile]").getAsString());
        assertEquals("809", sent.get("Users[telephone_extension_number]").getAsString());

        AccountAreaHost.comeBackTo(main);
        // After returning, the phone row must show the landline with the new extension 809
        // appended, "021-62345680-809".
        assertTrue(AppHost.until(() -> "021-62345680-809".equals(row(R.id.my_phone)), 5000));
    }

    /** The checks run in order: mobile, area code, landline (6-8 digits), extension; nothing is sent while one fails. */
    @Test
    public void aWrongMobileOrLandlineIsRefusedBeforeSending() {
        Activity edit = openEdit("engineer@example.com");
        // Counts the update requests before the failed saves, so an unchanged count at the end
        // proves that none was sent.
        int sent = AccountAreaHost.count("user/update");
        // "2390000000" must fail the mobile check, the first check in order.
        field(edit, R.id.my_edit_mobile_phone).setText("2390000000");
        AccountAreaHost.tap(edit.findViewById(R.id.my_edit_save));
        assertTrue(ShadowToast.showedToast("手机号码格式错误"));
        // The mobile is made valid again so that the next failure comes from the landline: "12345"
        // has 5 digits, below the 6 needed.
        field(edit, R.id.my_edit_mobile_phone).setText("13900000002");
        field(edit, R.id.my_edit_phone).setText("12345");
        AccountAreaHost.tap(edit.findViewById(R.id.my_edit_save));
        assertTrue(ShadowToast.showedToast("座机号码为6 - 8位数字"));
        assertFalse(edit.isFinishing());
        assertEquals(sent, AccountAreaHost.count("user/update"));
    }
}
