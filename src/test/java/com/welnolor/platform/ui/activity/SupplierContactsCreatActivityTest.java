/*
 * Adds supplier contacts through the form reached from a supplier's contacts tab. openForm takes a
 * supplier screen from SupplierInfoActivityTest.openSupplier, switches to the contacts tab and
 * taps "新建". One test saves a contact and reads it back from the server records. The other enters
 * a malformed area code and checks that nothing is sent.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierContactsCreatActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** The supplier's contacts tab → its "+" → SupplierContactsCreatActivity for that supplier. */
    private static Activity openForm(Activity info) {
        TaskScreens.tapText(info.getWindow().getDecorView(), "联系人");
        // The add button must be visible on the contacts tab before "新建" is tapped, so a hidden
        // button fails here.
        assertEquals(View.VISIBLE, info.findViewById(R.id.client_info_add).getVisibility());
        assertTrue(AppHost.tap(info.getWindow().getDecorView(), "新建"));
        Activity create = TaskScreens.next();
        assertEquals(SupplierContactsCreatActivity.class, create.getClass());
        return create;
    }

    /** A contact added on the supplier's contacts tab is stored for that supplier, with the default status "在职". */
    @Test
    public void newContactIsStoredForTheSupplier() {
        // The returned id is the value the saved contact must carry as supplier_id.
        String id = TaskScreens.seed("supplier", "name", "北方电源厂", "main_products", "UPS", "company_nature", "1",
                "supplier_tags", "1", "created_by", "1");
        Activity info = SupplierInfoActivityTest.openSupplier("北方电源厂");
        Activity create = openForm(info);
        TaskScreens.edit(create.findViewById(R.id.client_info_name), "孙供");
        TaskScreens.edit(create.findViewById(R.id.client_info_email), "sun@power.example");
        TaskScreens.tap(create.findViewById(R.id.client_info_sex));
        TaskScreens.choose("女");
        create.findViewById(R.id.creat_client_save).performClick();
        // Waits for the form to finish before the server's records are read.
        assertTrue(AppHost.until(create::isFinishing, 10000));
        JsonObject stored = null;
        for (JsonObject c : AppHost.server().records("crm", "contact")) {
            if ("孙供".equals(c.get("name").getAsString())) {
                stored = c;
            }
        }
        assertEquals(id, stored.get("supplier_id").getAsString());
        // Choosing "女" is stored as "F"; the test never sets a status, so "1" is the default the
        // form sends.
        assertEquals("F", stored.get("sex").getAsString());
        assertEquals("1", stored.get("user_status").getAsString());
    }

    /** A contact with a malformed area code is not sent. */
    @Test
    public void malformedAreaCodeIsRefused() {
        Activity create = openForm(SupplierInfoActivityTest.openSupplier("华东设备供应商"));
        TaskScreens.edit(create.findViewById(R.id.client_info_name), "钱供");
        TaskScreens.edit(create.findViewById(R.id.client_info_telephone_area_code), "21a");
        // Taken just before the save so that only requests made by this click are checked.
        int mark = TaskScreens.mark();
        create.findViewById(R.id.creat_client_save).performClick();
        // Lets the click's work run before the latest toast is read.
        AppHost.idle(300);
        assertEquals("区号格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(TaskScreens.sent(mark, "contact/create"));
    }
}
