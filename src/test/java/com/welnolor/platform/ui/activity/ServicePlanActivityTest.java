/*
 * Reaches the service plan from the CRM home's statistics tab. The statistics helper launches the
 * app, signs in the given account and switches to that tab. For an admin, the plan shows its three
 * tab titles, a fixture contract in the first list and a dated record on the third page. For an
 * engineer account, the plan entry is hidden, as the viewServicePlan test name states.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.fragment.ProductSalesListFragmentRefresh;
import com.welnolor.platform.ui.fragment.SalesOrderListFragmentRefresh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Review the service plan: the CRM home's statistics tab → "服务计划" → ServicePlanActivity (contracts, product records). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ServicePlanActivityTest {

    private static Activity statistics(String email) {
        AppHost.server();
        AppHost.launch();
        // Waits up to 10000 ms for the first activity after launch before signing in.
        AppHost.next(10000);
        Activity home = AppHost.crmSignIn(email, CaseScreens.PASSWORD);
        home.findViewById(R.id.main_tab_statistics).performClick();
        AppHost.idle(500);
        return home;
    }

    @Test
    public void theStatisticsEntryOpensThePlanWithContractsAndProductRecords() {
        Activity home = statistics("admin@example.com");
        // The entry's click target is its inner cl_rl_iti view.
        home.findViewById(R.id.statistics_service_plan).findViewById(R.id.cl_rl_iti).performClick();
        final Activity plan = AppHost.next(5000);
        assertEquals(ServicePlanActivity.class, plan.getClass());
        assertTrue(AppHost.texts(plan).toString(), AppHost.texts(plan).containsAll(java.util.Arrays.asList("产品销售合同", "运维服务合同", "产品记录")));
        // The contract row is looked up in the first list of the ProductSalesListFragmentRefresh
        // page.
        View contract = CaseScreens.row(CaseScreens.tabList((FragmentActivity) plan, ProductSalesListFragmentRefresh.class, 0), "S-2024-001");
        assertTrue(CaseScreens.texts(contract), CaseScreens.texts(contract).contains("东方制造有限公司"));

        ((androidx.viewpager.widget.ViewPager) plan.findViewById(R.id.pager)).setCurrentItem(2);
        AppHost.idle(500);
        // The record is found by its sale date label.
        CaseScreens.row(CaseScreens.tabList((FragmentActivity) plan, SalesOrderListFragmentRefresh.class, 0), "销售日期：2024-03-16");
    }

    @Test
    public void withoutViewServicePlanTheEntryIsHidden() {
        Activity home = statistics("engineer@example.com");
        // For this account, the whole statistics_service_plan entry is GONE, not only disabled.
        assertEquals(View.GONE, home.findViewById(R.id.statistics_service_plan).getVisibility());
    }
}
