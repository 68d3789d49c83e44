/*
 * Robolectric tests of the statistics tab, opened through the open helper, which signs in and
 * switches tabs. ENTRIES pairs each row's view id with the analysis activity its tap must start.
 * The admin test opens them all in turn and checks that two further rows stay visible. The
 * engineer test checks which rows are visible or gone for that account.
 */
package com.welnolor.platform.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.AnalysisChartFunnelActivity;
import com.welnolor.platform.ui.activity.AnalysisClientsActivity;
import com.welnolor.platform.ui.activity.AnalysisImplementActivity;
import com.welnolor.platform.ui.activity.AnalysisImplementChartActivity;
import com.welnolor.platform.ui.activity.AnalysisPreSalesActivity;
import com.welnolor.platform.ui.activity.AnalysisPreSalesChartActivity;
import com.welnolor.platform.ui.activity.AnalysisSalesActivity;
import com.welnolor.platform.ui.activity.AnalysisSalesChartActivity;
import com.welnolor.platform.ui.activity.AnalysisSalesGoalChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The CRM home's statistics tab: its entries per permission, each opening its analysis screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StatisticsFragmentTest {

    /**
     * Each pair is {view id as Integer, activity class} and is unboxed and cast where it is used.
     * The client map and service plan rows are not listed, so only their visibility is checked.
     */
    private static final Object[][] ENTRIES = {
            {R.id.statistics_selase_rep, AnalysisSalesActivity.class},
            {R.id.statistics_selase_chart, AnalysisSalesChartActivity.class},
            {R.id.statistics_selase_chart_goal, AnalysisSalesGoalChartActivity.class},
            {R.id.statistics_sales_funnel, AnalysisChartFunnelActivity.class},
            {R.id.statistics_client, AnalysisClientsActivity.class},
            {R.id.statistics_pre_salse, AnalysisPreSalesActivity.class},
            {R.id.statistics_pre_salse_chart, AnalysisPreSalesChartActivity.class},
            {R.id.statistics_implemet, AnalysisImplementActivity.class},
            {R.id.statistics_implemet_chart, AnalysisImplementChartActivity.class},
    };

    /** Opens the statistics tab of the CRM home of the user. */
    public static Activity open(String email) {
        Activity main = AccountAreaHost.home(email);
        AccountAreaHost.tab(main, R.id.main_tab_statistics);
        return main;
    }

    @Test
    public void eachEntryOpensItsAnalysisScreen() {
        Activity main = open("admin@example.com");
        // The texts list doubles as the failure message, so a missing heading shows everything
        // that was on screen.
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main).contains("销售业绩") && AppHost.texts(main).contains("客户地图"));
        for (Object[] e : ENTRIES) {
            // openRow gives the started activity or null; a null is reported by the expected
            // class's simple name.
            Activity screen = AccountAreaHost.openRow(main.findViewById((Integer) e[0]));
            assertNotNull(((Class<?>) e[1]).getSimpleName() + " was not opened", screen);
            assertEquals(e[1], screen.getClass());
            // Finishing each screen before the next row keeps one analysis screen open at a time.
            screen.finish();
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.statistics_client_map).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.statistics_service_plan).getVisibility());
    }

    /** The engineer may see the pre-sales and implementation figures only. */
    @Test
    public void entriesFollowThePermissions() {
        Activity main = open("engineer@example.com");
        assertEquals(View.VISIBLE, main.findViewById(R.id.statistics_pre_salse).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.statistics_implemet_chart).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.statistics_selase_rep).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.statistics_sales_funnel).getVisibility());
        // For the client rows, the container statistics_client_ll is checked rather than the row
        // itself, and the 客户统计 heading must also be absent from the screen texts.
        assertEquals(View.GONE, main.findViewById(R.id.statistics_client_ll).getVisibility());
        assertFalse(AppHost.texts(main).contains("客户统计"));
        assertEquals(View.GONE, main.findViewById(R.id.statistics_service_plan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.statistics_client_map_ll).getVisibility());
    }
}
