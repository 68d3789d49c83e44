package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.live.CourseSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseContractActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** The CRM home's "采购合同" icon → the list → the contract's row → PurchaseContractInfoActivity. */
    static Activity openContract(String serialNo) {
        Activity list = TaskScreens.openIcon(TaskScreens.adminHome(), "采购合同");
        assertEquals(PurchaseContractActivity.class, list.getClass());
        tapRow(((PurchaseContractActivity) list).mRecyclerView, serialNo);
        Activity info = TaskScreens.next();
        assertEquals(PurchaseContractInfoActivity.class, info.getClass());
        return info;
    }

    /**
     * A finger on the text in the list's row that shows it. TaskScreens.rowWith lays the list out wider and taller
     * than the window, so the list is laid out at its own size again, scrolled to the row and on until the text shows.
     */
    static void tapRow(RecyclerView list, String text) {
        list.scrollToPosition(list.getChildAdapterPosition(TaskScreens.rowWith(list, text)));
        list.requestLayout();
        AppHost.idle(100);
        View row = CaseScreens.row(list, text);
        int[] listAt = new int[2];
        int[] textAt = new int[2];
        list.getLocationInWindow(listAt);
        View shown = CourseSteps.find(row, text);
        shown.getLocationInWindow(textAt);
        list.scrollBy(0, Math.max(0, textAt[1] + shown.getHeight() - listAt[1] - list.getHeight()));
        AppHost.idle(100);
        CourseSteps.clickText(row, text);
    }

    /** The home icon lists the purchase contracts; a row opens the contract with its supplier, client and project. */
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
