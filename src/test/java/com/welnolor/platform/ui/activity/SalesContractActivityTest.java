/*
 * Drives the CRM home's sales contract icon into the contract list and then into the contract
 * detail. The first test checks the two scan status labels on a fixture row, then the detail
 * fields after a tap. The second test seeds a contract with thirteen payment reminders. It checks
 * that the row and the comment screen both reach the thirteenth one. Each test first runs the
 * shared TaskScreens setup.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesContractActivityTest {

    @Before
    public void setUp() {
        // Every test in this class runs after this call, so the calls to openIcon, seed and
        // rowWith below rely on that setup.
        TaskScreens.setUp();
    }

    /** The CRM home's "销售合同" icon lists the sales contracts; a row opens the contract with its scans. */
    @Test
    public void homeIconListsContractsAndARowOpensOne() {
        Activity list = TaskScreens.openIcon(TaskScreens.adminHome(), "销售合同");
        assertEquals(SalesContractActivity.class, list.getClass());
        android.view.View row = TaskScreens.rowWith(((SalesContractActivity) list).mRecyclerView, "S-2024-001");
        // Each scan status is a compound view whose text sits in its inner tv_ttv_text child, so
        // two lookups are needed. The fixture contract S-2024-001 has a contract scan ("已上传") but
        // no receipt scan ("未上传").
        assertEquals("已上传", ((TextView) row.findViewById(R.id.sales_contract_scan).findViewById(R.id.tv_ttv_text)).getText().toString());
        assertEquals("未上传", ((TextView) row.findViewById(R.id.sales_contract_receipt_scan).findViewById(R.id.tv_ttv_text)).getText().toString());
        // The row tap helper lives in PurchaseContractActivityTest and is reused here.
        PurchaseContractActivityTest.tapRow(((SalesContractActivity) list).mRecyclerView, "S-2024-001");
        Activity info = TaskScreens.next();
        assertEquals(SalesContractInfoActivity.class, info.getClass());
        // The detail fills in after the screen opens, so the test waits up to 5000 ms for the
        // contract number. The remaining fields are then checked without further waiting.
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("S-2024-001"), 5000));
        assertTrue(AppHost.texts(info).contains("东方制造有限公司"));
        assertTrue(AppHost.texts(info).contains("东方制造网络改造"));
        // The stored amount of 300000 is shown with the yuan sign and two decimals.
        assertTrue(AppHost.texts(info).contains("¥300000.00"));
        assertTrue(AppHost.texts(info).contains("点击查看"));
        assertTrue(AppHost.texts(info).contains("未上传"));
    }

    /** A contract with more than twelve payment reminders lists all of them, in its row and on its comment screen. */
    @Test
    public void thirteenPaymentRemindersShowInTheRowAndTheCommentScreen() {
        StringBuilder reminds = new StringBuilder();
        for (int i = 1; i <= 13; i++) {
            // Builds a JSON array one entry at a time. The first entry opens with "[" and later
            // ones start with ",", and days below 10 get a leading zero. For example, i = 3 gives
            // {"date":"2024-04-03","amount":"1000"} and i = 13 gives "2024-04-13". The closing "]"
            // is added when the value is passed to seed.
            reminds.append(i == 1 ? "[" : ",").append("{\"date\":\"2024-04-").append(i < 10 ? "0" : "").append(i)
                    .append("\",\"amount\":\"1000\"}");
        }
        TaskScreens.seed("sales", "contract_no", "S-2024-013", "client_id", "1", "handler", "3", "amount", "13000",
                "signed_at", "2024-03-20", "created_by", "3", "contractPaymentRemindDates", reminds + "]");
        Activity list = TaskScreens.openIcon(TaskScreens.adminHome(), "销售合同");
        android.view.View row = TaskScreens.rowWith(((SalesContractActivity) list).mRecyclerView, "S-2024-013");
        // The twelfth reminder's label uses a Chinese numeral and the thirteenth uses digits, so
        // checking both covers the entries on either side of the twelve mark.
        assertTrue(TaskScreens.texts(row).contains("第十二笔回款"));
        assertTrue(TaskScreens.texts(row).contains("第13笔回款"));
        // The comment entry's tappable area is rl_lmv_layout inside the row's item_leave_message
        // view.
        TaskScreens.tap(row.findViewById(R.id.item_leave_message).findViewById(R.id.rl_lmv_layout));
        Activity comments = TaskScreens.next();
        assertEquals(SalesContractLeaveMessageActivity.class, comments.getClass());
        // The comment screen loads after it opens, so the test waits for the thirteenth reminder
        // before checking its date.
        assertTrue(AppHost.until(() -> AppHost.texts(comments).contains("第13笔回款"), 5000));
        assertTrue(AppHost.texts(comments).contains("2024-04-13"));
    }
}
