/*
 * Opens the supplier list from the CRM home icon and checks its first load; open() is the shared
 * entry point the other supplier tests call to reach the list.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupplierActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** The CRM home's "供应商" icon → SupplierActivity. */
    static SupplierActivity open() {
        Activity list = TaskScreens.openIcon(TaskScreens.adminHome(), "供应商");
        assertEquals(SupplierActivity.class, list.getClass());
        return (SupplierActivity) list;
    }

    /** The home icon opens the supplier list with the stored suppliers. */
    @Test
    public void homeIconOpensTheSupplierList() {
        SupplierActivity list = open();
        // The row is found by supplier name and must also show that supplier's main product.
        View row = TaskScreens.rowWith(list.mRecyclerView, "华东设备供应商");
        assertTrue(TaskScreens.texts(row).contains("交换机"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.supplier_new).getVisibility());
        // Mark 0 covers every request since setup, so the list must have fetched supplier/index at
        // least once.
        assertTrue(TaskScreens.sent(0, "supplier/index"));
    }
}
