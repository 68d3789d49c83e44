/*
 * Edits a seeded supplier by going through the list, its details and the "编辑" operation. It then
 * checks the saved record by its id and the updated row in the list. The list screen stays open
 * under the details and the form, so its update after the save can be observed.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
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
public class SupplierEditActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** The details' "编辑" shows the supplier in a form; the changed products and tag are saved and listed. */
    @Test
    public void editedSupplierIsSaved() {
        // Seeded with a website so the test can show that an untouched field survives the save.
        String id = TaskScreens.seed("supplier", "name", "西部机柜厂", "main_products", "机柜", "company_nature", "1",
                "supplier_tags", "1", "website", "http://rack.example", "created_by", "1");
        SupplierActivity list = SupplierActivityTest.open();
        PurchaseContractActivityTest.tapRow(list.mRecyclerView, "西部机柜厂");
        Activity info = TaskScreens.next();
        TaskScreens.operate(info.findViewById(R.id.supplier_operation), "编辑");
        Activity edit = TaskScreens.next();
        assertEquals(SupplierEditActivity.class, edit.getClass());
        // Waits for the form to show the stored products before typing, so editing starts on a
        // filled form.
        assertTrue(AppHost.until(() -> AppHost.texts(edit).contains("机柜"), 5000));

        TaskScreens.edit(edit.findViewById(R.id.supplier_main_products), "机柜、配电箱");
        TaskScreens.tap(edit.findViewById(R.id.supplier_tags));
        TaskScreens.choose("服务");
        edit.findViewById(R.id.supplier_save).performClick();
        assertTrue(AppHost.until(() -> ShadowToast.showedToast("保存成功"), 10000));
        assertTrue(edit.isFinishing());
        JsonObject stored = TaskScreens.record("supplier", id);
        assertEquals("机柜、配电箱", stored.get("main_products").getAsString());
        assertEquals("2", stored.get("supplier_tags").getAsString());
        // Not edited, so it must keep its seeded value.
        assertEquals("http://rack.example", stored.get("website").getAsString());
        // The list still open under the closed screens must come to show the new products.
        assertTrue(AppHost.until(() -> TaskScreens.shows(list.mRecyclerView, "机柜、配电箱"), 5000));
    }
}
