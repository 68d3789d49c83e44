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
        TtasksScreens.setUp();
    }

    /** The CRM home's "供应商" icon → SupplierActivity. */
    static SupplierActivity open() {
        Activity list = TtasksScreens.openIcon(TtasksScreens.adminHome(), "供应商");
        assertEquals(SupplierActivity.class, list.getClass());
        return (SupplierActivity) list;
    }

    /** The home icon opens the supplier list with the stored suppliers. */
    @Test
    public void homeIconOpensTheSupplierList() {
        SupplierActivity list = open();
        View row = TtasksScreens.rowWith(list.mRecyclerView, "华东设备供应商");
        assertTrue(TtasksScreens.texts(row).contains("交换机"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.supplier_new).getVisibility());
        assertTrue(TtasksScreens.sent(0, "supplier/index"));
    }
}
