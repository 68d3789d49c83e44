/*
 * Covers the sales order list reached from the CRM home's "销售订单" icon. One test finds a fixture
 * order by its client name, checks the sale date on its row, and opens the detail to check the
 * product, project and sales rep. The other seeds an order with no client and checks that its row
 * shows the "未设置" placeholder and still opens the detail.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesOrderActivityTest {

    @Before
    public void setUp() {
        TaskScreens.setUp();
    }

    /** The CRM home's "销售订单" icon lists the sales orders; a row opens the order with its products. */
    @Test
    public void homeIconListsOrdersAndARowOpensOne() {
        Activity list = TaskScreens.openIcon(TaskScreens.adminHome(), "销售订单");
        assertEquals(SalesOrderActivity.class, list.getClass());
        // The fixture order is found by its client name, which its row shows.
        android.view.View row = TaskScreens.rowWith(((SalesOrderActivity) list).mRecyclerView, "东方制造有限公司");
        assertTrue(TaskScreens.texts(row).contains("销售日期：2024-03-16"));
        PurchaseContractActivityTest.tapRow(((SalesOrderActivity) list).mRecyclerView, "东方制造有限公司");
        Activity info = TaskScreens.next();
        assertEquals(SalesOrderInfoActivity.class, info.getClass());
        // The products arrive after the detail opens, so the test waits up to 5000 ms for the
        // product line before the other checks.
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("产品名称：核心交换机X100"), 5000));
        assertTrue(AppHost.texts(info).contains("东方制造网络改造"));
        assertTrue(AppHost.texts(info).contains("王销售"));
    }

    /** An order without a client shows "未设置" for its client, and its row still opens the order. */
    @Test
    public void anOrderWithoutAClientOpensFromItsRow() {
        // No client_id is seeded, so the row has no client name and is found by its sale date
        // instead.
        TaskScreens.seed("sales-order", "order_no", "SO-2024-002", "project_id", "1", "sales_rep", "3",
                "amount", "80000", "ordered_at", "2024-04-20", "created_by", "3", "created_at", "2024-04-20 09:00:00");
        Activity list = TaskScreens.openIcon(TaskScreens.adminHome(), "销售订单");
        // The row label is "销售日期：" followed by ordered_at, so 2024-04-20 matches only this seeded
        // order.
        android.view.View row = TaskScreens.rowWith(((SalesOrderActivity) list).mRecyclerView, "销售日期：2024-04-20");
        // The client field falls back to "未设置" when the order has none.
        assertTrue(TaskScreens.texts(row).contains("未设置"));
        PurchaseContractActivityTest.tapRow(((SalesOrderActivity) list).mRecyclerView, "销售日期：2024-04-20");
        Activity info = TaskScreens.next();
        assertEquals(SalesOrderInfoActivity.class, info.getClass());
    }
}
