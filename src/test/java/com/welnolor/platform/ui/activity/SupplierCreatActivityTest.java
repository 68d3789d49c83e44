/*
 * Creates suppliers through the form opened by "新建" on the supplier list. openForm keeps the list
 * in the list field, so after a save the test can check both the server record and the list it
 * returned to. The second test leaves out the required nature and tag and checks that no create
 * request goes out.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierCreatActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /**
     * Set by openForm and read after the save, when the form has closed and only the list remains.
     */
    private SupplierActivity list;

    private Activity openForm() {
        list = SupplierActivityTest.open();
        assertTrue(AppHost.tap(list.getWindow().getDecorView(), "新建"));
        Activity create = TaskScreens.next();
        assertEquals(SupplierCreatActivity.class, create.getClass());
        return create;
    }

    /** The supplier list's "new" opens the form; the supplier is stored, its website with "http://", and the list shows it. */
    @Test
    public void newSupplierIsStoredAndListed() {
        Activity create = openForm();
        TaskScreens.edit(create.findViewById(R.id.supplier_name), "华南线缆厂");
        TaskScreens.edit(create.findViewById(R.id.supplier_main_products), "光缆");
        TaskScreens.edit(create.findViewById(R.id.supplier_website), "cable.example");
        TaskScreens.tap(create.findViewById(R.id.supplier_company_nature));
        TaskScreens.choose("国有");
        TaskScreens.tap(create.findViewById(R.id.supplier_tags));
        TaskScreens.choose("服务");
        create.findViewById(R.id.supplier_save).performClick();
        // Waits for the success toast; by then the form must already be finishing.
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("保存成功"), 10000));
        assertTrue(create.isFinishing());
        JsonObject stored = null;
        for (JsonObject s : AppHost.server().records("crm", "supplier")) {
            if ("华南线缆厂".equals(s.get("name").getAsString())) {
                stored = s;
            }
        }
        assertEquals("http://cable.example", stored.get("website").getAsString());
        // The choices map to stored codes: "国有" is stored as "2", and the tag "服务" as "2".
        assertEquals("2", stored.get("company_nature").getAsString());
        assertEquals("2", stored.get("supplier_tags").getAsString());
        TaskScreens.rowWith(list.mRecyclerView, "华南线缆厂");
    }

    /** A supplier without its nature and tag is not sent. */
    @Test
    public void supplierWithoutItsTagIsNotSent() {
        Activity create = openForm();
        TaskScreens.edit(create.findViewById(R.id.supplier_name), "无标签供应商");
        TaskScreens.edit(create.findViewById(R.id.supplier_main_products), "螺丝");
        // Taken just before the save so that only requests from this click count.
        int mark = TaskScreens.mark();
        create.findViewById(R.id.supplier_save).performClick();
        AppHost.idle(300);
        // Nature and tag are left empty, which draws this toast.
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());
        assertFalse(TaskScreens.sent(mark, "supplier/create"));
    }
}
