/*
 * Opens a supplier contact from the supplier's contacts tab and checks showing, editing, deleting
 * and paging of contacts. openContact seeds a supplier and one contact with sex "M" and status
 * "1", then walks from the supplier list to the contact's screen. Tests read results both from the
 * screen texts and from the server's contact records. The contacts list is the
 * SupplierContactsListFragmentRefresh inside the supplier screen, found after the tab switch.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.SupplierContactsListFragmentRefresh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierContactsInfoActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** A supplier with one contact; its contacts tab → the contact's row → SupplierContactsInfoActivity. */
    private static Activity openContact(String supplier, String contact, String email) {
        // The seeded supplier's id ties the contact to it through supplier_id.
        String id = TaskScreens.seed("supplier", "name", supplier, "main_products", "服务器", "company_nature", "1",
                "supplier_tags", "1", "created_by", "1");
        TaskScreens.seed("contact", "supplier_id", id, "name", contact, "sex", "M", "email", email, "user_status", "1",
                "created_by", "1");
        Activity info = SupplierInfoActivityTest.openSupplier(supplier);
        TaskScreens.tapText(info.getWindow().getDecorView(), "联系人");
        SupplierContactsListFragmentRefresh contacts = TaskScreens.fragment(info, SupplierContactsListFragmentRefresh.class);
        // The contact's row must be found before it is tapped.
        TaskScreens.rowWith(contacts.mRecyclerView, contact);
        assertTrue(CrmJobs.tapText(contacts.mRecyclerView, contact));
        Activity shown = TaskScreens.next();
        assertEquals(SupplierContactsInfoActivity.class, shown.getClass());
        return shown;
    }

    /** A contact row opens the contact (sex and status by their names), and "编辑" saves the changed email. */
    @Test
    public void contactRowOpensTheContactWhichCanBeEdited() {
        Activity contact = openContact("南方服务器厂", "周供", "zhou@server.example");
        // Waits for the email because the details arrive after the screen opens; the sex and
        // status checks below rely on that load.
        assertTrue(AppHost.until(() -> AppHost.texts(contact).contains("zhou@server.example"), 5000));
        // The seeded "M" and "1" are shown by their names, "男" and "在职".
        assertTrue(AppHost.texts(contact).contains("男"));
        assertTrue(AppHost.texts(contact).contains("在职"));

        TaskScreens.operate(contact.findViewById(R.id.contasts_info_operation), "编辑");
        Activity edit = TaskScreens.next();
        assertEquals(SupplierContactsEditActivity.class, edit.getClass());
        // Waits until the form shows the stored name, so the email is changed only on a filled
        // form.
        assertTrue(AppHost.until(() -> AppHost.texts(edit).contains("周供"), 5000));
        TaskScreens.edit(edit.findViewById(R.id.client_edit_email), "zhou2@server.example");
        edit.findViewById(R.id.client_edit_save).performClick();
        assertTrue(AppHost.until(edit::isFinishing, 10000));
        String stored = null;
        // Keeps the email of the last record with that name; it must be the new one.
        for (com.google.gson.JsonObject c : AppHost.server().records("crm", "contact")) {
            if ("周供".equals(c.get("name").getAsString())) {
                stored = c.get("email").getAsString();
            }
        }
        assertEquals("zhou2@server.example", stored);
    }

    /** The contact's "删除" deletes it after a confirmation and closes its screen. */
    @Test
    public void deletingTheContactClosesItsScreen() {
        Activity contact = openContact("东北电缆厂", "吴供", "wu@cable.example");
        // "删除" is chosen from the contact's operation control and then confirmed with the exact
        // question text.
        TaskScreens.operate(contact.findViewById(R.id.contasts_info_operation), "删除");
        TaskScreens.confirm("确定删除联系人吗?");
        assertTrue(AppHost.until(contact::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("删除成功"));
        for (com.google.gson.JsonObject c : AppHost.server().records("crm", "contact")) {
            // No record with the deleted name may remain among the stored contacts.
            assertTrue(!"吴供".equals(c.get("name").getAsString()));
        }
    }

    /** A contact stored without a sex opens with its details and no sex name. */
    @Test
    public void aContactWithoutASexOpens() {
        String id = TaskScreens.seed("supplier", "name", "西部网络设备厂", "main_products", "交换机", "company_nature", "1",
                "supplier_tags", "1", "created_by", "1");
        // Seeded with no sex field at all.
        TaskScreens.seed("contact", "supplier_id", id, "name", "钱供", "email", "qian@net.example", "user_status", "1",
                "created_by", "1");
        Activity info = SupplierInfoActivityTest.openSupplier("西部网络设备厂");
        TaskScreens.tapText(info.getWindow().getDecorView(), "联系人");
        SupplierContactsListFragmentRefresh contacts = TaskScreens.fragment(info, SupplierContactsListFragmentRefresh.class);
        TaskScreens.rowWith(contacts.mRecyclerView, "钱供");
        assertTrue(CrmJobs.tapText(contacts.mRecyclerView, "钱供"));
        Activity contact = TaskScreens.next();
        assertTrue(AppHost.until(() -> AppHost.texts(contact).contains("qian@net.example"), 5000));
        assertTrue(AppHost.texts(contact).contains("在职"));
        // The screen must not fall back to "男" when no sex is stored.
        assertFalse(AppHost.texts(contact).contains("男"));
    }

    /** A supplier with more contacts than one page: scrolling to the end adds the next page, not the first again. */
    @Test
    public void scrollingToTheEndAddsTheNextPageOfContacts() {
        String id = TaskScreens.seed("supplier", "name", "多联系人供应商", "main_products", "线缆", "company_nature", "1",
                "supplier_tags", "1", "created_by", "1");
        // Eleven contacts: one more than the ten rows the wait below expects on the first page.
        for (int i = 1; i <= 11; i++) {
            TaskScreens.seed("contact", "supplier_id", id, "name", "供" + i, "user_status", "1", "created_by", "1");
        }
        Activity info = SupplierInfoActivityTest.openSupplier("多联系人供应商");
        TaskScreens.tapText(info.getWindow().getDecorView(), "联系人");
        SupplierContactsListFragmentRefresh contacts = TaskScreens.fragment(info, SupplierContactsListFragmentRefresh.class);
        TaskScreens.rowWith(contacts.mRecyclerView, "供11");
        CrmJobs.scrollToEnd(contacts.mRecyclerView);
        // The wait ends once the count leaves 10; the next assertion then needs exactly 11, one
        // added row, so a repeat of the first page would leave a different count.
        assertTrue(AppHost.until(() -> contacts.mRecyclerView.getAdapter().getItemCount() != 10, 5000));
        assertEquals(11, contacts.mRecyclerView.getAdapter().getItemCount());
    }
}
