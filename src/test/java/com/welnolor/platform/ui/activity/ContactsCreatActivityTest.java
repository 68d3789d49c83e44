/*
 * Tests the contact form opened from 新建 on a client page's contacts tab. It uses CrmJobs to sign
 * in, find the client, switch tabs and fill form rows, then checks the contact record the server
 * stores. It also checks that a malformed mobile fails before any contact/create request is made.
 * Finally, it checks that the engineer user's contacts tab hides client_info_add.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Adding a contact from the "+" of the client page's contacts tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ContactsCreatActivityTest {

    @Test
    public void theContactsTabPlusSavesTheContactForThatClient() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        // The client is made after the list is open. openClient finds it by searching the list by
        // name.
        String clientId = CrmJobs.newClient("联系人新建客户", "3", 0, 0);
        Activity page = CrmJobs.openClient(list, "联系人新建客户");
        CrmJobs.tab(page, page.getString(R.string.contacts_title));
        assertTrue(AppHost.tap(page.getWindow().getDecorView(), "新建"));
        Activity form = CrmJobs.next(5000);
        assertEquals(ContactsCreatActivity.class, form.getClass());
        // Lets the form finish setting itself up before its rows are filled.
        AppHost.idle(300);
        CrmJobs.type(form, R.id.client_info_name, "周联系");
        // Typed with dashes. The stored mobile, the first entry of mobiles, is expected without
        // them: "13700000009".
        mobile(form, "137-0000-0009");
        // The option 中立 is expected to be saved as contactAttitude "2".
        CrmJobs.pick(form, R.id.client_info_contact_ateitude, "中立");
        form.findViewById(R.id.creat_client_save).performClick();
        assertTrue(CrmJobs.finished(form));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = contact("周联系");
        // The contact must belong to the client whose tab opened the form.
        assertEquals(clientId, saved.get("client_id").getAsString());
        assertEquals("13700000009", saved.getAsJsonArray("mobiles").get(0).getAsJsonObject().get("mobile").getAsString());
        assertEquals("2", saved.get("contactAttitude").getAsString());
        assertEquals("1", saved.get("user_status").getAsString());
    }

    @Test
    public void aMalformedMobileIsRefusedBeforeAnythingIsSent() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        Activity page = CrmJobs.openClient(list, "东方制造有限公司");
        CrmJobs.tab(page, page.getString(R.string.contacts_title));
        assertTrue(AppHost.tap(page.getWindow().getDecorView(), "新建"));
        Activity form = CrmJobs.next(5000);
        AppHost.idle(300);
        CrmJobs.type(form, R.id.client_info_name, "错号码");
        mobile(form, "1234");
        // Counts contact/create requests before the save. The unchanged count afterwards proves
        // the four-digit number stopped the save in the app.
        int sent = CrmJobs.count("contact/create");
        form.findViewById(R.id.creat_client_save).performClick();
        AppHost.idle(300);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, CrmJobs.count("contact/create"));
    }

    @Test
    public void withoutCreateClientContactTheContactsTabHasNoPlus() {
        Activity list = CrmJobs.open("engineer@example.com", "客户");
        Activity page = CrmJobs.openClient(list, "东方制造有限公司");
        CrmJobs.tab(page, page.getString(R.string.contacts_title));
        assertEquals(View.GONE, page.findViewById(R.id.client_info_add).getVisibility());
    }

    /**
     * The mobile row wraps an item_edittext. The assertion fails plainly if the layout lacks it.
     */
    private static void mobile(Activity form, String number) {
        EditText edit = (EditText) form.findViewById(R.id.client_info_mobile).findViewById(R.id.item_edittext);
        assertNotNull(edit);
        edit.setText(number);
    }

    /**
     * Returns the first stored contact with this exact name, or fails the test with the name.
     * ContactsInfoActivityTest reuses it.
     */
    static JsonObject contact(String name) {
        for (JsonObject c : AppHost.server().records("crm", "contact")) {
            if (name.equals(c.get("name").getAsString())) {
                return c;
            }
        }
        throw new AssertionError("no contact " + name);
    }
}
