package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseContractActivityTest {

    @Before
    public void setUp() {
        TtasksScreens.setUp();
    }

    /** The CRM home's "采购合同" icon → the list → the contract's row → PurchaseContractInfoActivity. */
    static Activity openContract(String serialNo) {
        Activity list = TtasksScreens.openIcon(TtasksScreens.adminHome(), "采购合同");
        assertEquals(PurchaseContractActivity.class, list.getClass());
        TtasksScreens.rowWith(((PurchaseContractActivity) list).mRecyclerView, serialNo)
                .findViewById(R.id.purchase_contract_item_rl).performClick();
        Activity info = TtasksScreens.next();
        assertEquals(PurchaseContractInfoActivity.class, info.getClass());
        return info;
    }

    /** J89: the home icon lists the purchase contracts; a row opens the contract with its supplier, client and project. */
    @Test
    public void homeIconListsContractsAndARowOpensOne() {
        Activity info = openContract("P-2024-001");
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("华东设备供应商"), 5000));
        assertTrue(AppHost.texts(info).contains("东方制造有限公司"));
        assertTrue(AppHost.texts(info).contains("东方制造网络改造"));
        assertTrue(AppHost.texts(info).contains("¥180000.00"));
        assertTrue(AppHost.texts(info).contains("未上传"));
    }
}
