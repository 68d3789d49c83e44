/*
 * Tests the contact details screen reached from a client page's contacts tab: its details, editing
 * through ContactsEditActivity, deleting, and the operation bar hidden for the engineer user. The
 * read-only tests use an existing client. Edit and delete work on a client and contact the test
 * makes itself through CrmJobs.newClient and newContact. openContact goes from client list to
 * client page to contacts tab, taps the named row, and checks the class of the screen that opens.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A client contact from the contacts tab of the client page: its details, edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ContactsInfoActivityTest {

    @Test
    public void aContactsTabRowOpensTheContactWithItsDetails() {
        Activity contact = openContact("sales@example.com", "东方制造有限公司", "陈东");
        // The details arrive from the server after the screen opens, so this waits for the mobile
        // to show.
        assertTrue(AppHost.until(() -> AppHost.texts(contact).contains("13700000001"), 5000));
        List<String> texts = AppHost.texts(contact);
        assertTrue(texts.toString(), texts.contains("支持"));
        assertTrue(texts.toString(), texts.contains("主任"));
        // The details must have been requested for contact id "1".
        assertEquals("1", CrmJobs.last("contact/view").get("id").getAsString());
    }

    @Test
    public void editSavesTheChangedJobPosition() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        CrmJobs.newContact(CrmJobs.newClient("联系人编辑客户", "3", 0, 0), "吴编辑", "13700000011");
        Activity contact = openContact(list, "联系人编辑客户", "吴编辑");
        CrmJobs.operate(contact, "编辑");
        Activity edit = CrmJobs.next(5000);
        assertEquals(ContactsEditActivity.class, edit.getClass());
        // Waits for the loaded mobile before typing, so the edit lands on a filled form; the
        // wait's result is not asserted.
        AppHost.until(() -> AppHost.texts(edit).contains("13700000011"), 5000);
        CrmJobs.type(edit, R.id.client_edit_job_position, "总监");
        edit.findViewById(R.id.client_edit_save).performClick();
        // finished ends the edit screen and resumes the contact screen, which must then show 总监.
        assertTrue(CrmJobs.finished(edit));
        assertEquals("总监", ContactsCreatActivityTest.contact("吴编辑").get("job_position").getAsString());
        assertTrue(AppHost.until(() -> AppHost.texts(contact).contains("总监"), 5000));
    }

    @Test
    public void deleteRemovesTheContactAndClosesThePage() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        CrmJobs.newContact(CrmJobs.newClient("联系人删除客户", "3", 0, 0), "郑删除", "13700000012");
        Activity contact = openContact(list, "联系人删除客户", "郑删除");
        CrmJobs.operate(contact, "删除");
        // The operation only opens a confirmation dialog; choose taps 删除 in it.
        CrmJobs.choose("删除");
        assertTrue(CrmJobs.finished(contact));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        for (JsonObject c : AppHost.server().records("crm", "contact")) {
            assertFalse("郑删除".equals(c.get("name").getAsString()));
        }
    }

    @Test
    public void withoutTheFlagsTheContactHasNoOperations() {
        Activity contact = openContact("engineer@example.com", "东方制造有限公司", "陈东");
        // Waits for the details first, so the visibility is read after the screen has loaded.
        AppHost.until(() -> AppHost.texts(contact).contains("13700000001"), 5000);
        assertEquals(View.GONE, contact.findViewById(R.id.contasts_info_operation).getVisibility());
    }

    private static Activity openContact(String email, String client, String name) {
        return openContact(CrmJobs.open(email, "客户"), client, name);
    }

    private static Activity openContact(Activity clientList, String client, String name) {
        Activity page = CrmJobs.openClient(clientList, client);
        RecyclerView contacts = CrmJobs.tab(page, page.getString(R.string.contacts_title));
        // row scrolls the tab's list and waits up to 8 s for the name. tapText then touches that
        // text as a finger would.
        assertNotNull(CrmJobs.row(contacts, name));
        assertTrue(CrmJobs.tapText(contacts, name));
        Activity contact = CrmJobs.next(5000);
        assertEquals(ContactsInfoActivity.class, contact.getClass());
        return contact;
    }
}
