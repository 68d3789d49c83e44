/*
 * Opens a supplier's details screen and checks its tabs and its deletion. openSupplier walks from
 * the home icon through the supplier list to the row with the given name and asserts the screen it
 * reaches. The contact tests also enter a supplier through it.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierInfoActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** The supplier list (home icon) → the supplier's row → SupplierInfoActivity. */
    static Activity openSupplier(String name) {
        SupplierActivity list = SupplierActivityTest.open();
        PurchaseContractActivityTest.tapRow(list.mRecyclerView, name);
        Activity info = TaskScreens.next();
        assertEquals(SupplierInfoActivity.class, info.getClass());
        return info;
    }

    /** A supplier row opens the supplier: its details from the server, its contacts and its purchase contracts. */
    @Test
    public void supplierRowOpensItsDetailsContactsAndContracts() {
        Activity info = openSupplier("华东设备供应商");
        // The details come from the server after the screen opens, so the first check waits; the
        // phone check after it relies on that load.
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("http://supplier.example"), 5000));
        assertTrue(AppHost.texts(info).contains("021-77770001"));
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("赵供"), 5000));

        TaskScreens.tapText(info.getWindow().getDecorView(), "采购合同");
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) info.findViewById(R.id.pager);
        // Tapping the "采购合同" tab moves the pager to index 2, the third page counting from 0.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("P-2024-001"), 5000));
    }

    /** The details' "删除" deletes the supplier after a confirmation and closes its screen. */
    @Test
    public void deletingTheSupplierClosesItsScreen() {
        String id = TaskScreens.seed("supplier", "name", "停用供应商", "main_products", "线缆", "company_nature", "1",
                "supplier_tags", "1", "created_by", "1");
        Activity info = openSupplier("停用供应商");
        TaskScreens.operate(info.findViewById(R.id.supplier_operation), "删除");
        // The deletion is confirmed by answering the question with this exact text.
        TaskScreens.confirm("确定删除供应商吗?");
        assertTrue(AppHost.until(info::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("删除成功"));
        // The record looked up by the seeded id must be gone from the server.
        assertNull(TaskScreens.record("supplier", id));
    }
}
