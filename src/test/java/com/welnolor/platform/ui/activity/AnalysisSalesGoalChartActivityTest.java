/*
 * Opens the yearly sales goal charts as the admin, picks a year and a sales rep, and checks that a
 * goal row titled with the rep and year appears and opens full screen.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sales goal of a year per employee, against what was signed; a goal chart opens full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnalysisSalesGoalChartActivityTest {

    @Test
    public void theYearsGoalOfAnEmployeeIsShownAndOpensFullScreen() {
        final Activity goals = AnalysisScreens.open("admin@example.com", R.id.statistics_selase_chart_goal, AnalysisSalesGoalChartActivity.class);
        // There is no row to wait for yet, since the row's title combines the rep and year picked
        // below.
        AppHost.idle(500);
        AnalysisScreens.period(goals, R.id.sales_chart_functionbar, "2024年");
        AnalysisScreens.person(goals, R.id.sales_chart_functionbar, "王销售");
        assertTrue(AppHost.until(() -> AnalysisScreens.row(goals, R.id.sales_chart_text, "王销售2024年销售任务") != null, 8000));
        // The goal request must ask for the picked year, sent as "2024".
        assertEquals("2024", AccountAreaHost.lastRequest("analysis/sales-goal").get("year").getAsString());

        // tap reports whether it hit the title text; the screen it opens must be ChartActivity.
        assertTrue(AppHost.tap(AnalysisScreens.row(goals, R.id.sales_chart_text, "王销售2024年销售任务"), "王销售2024年销售任务"));
        Activity full = AppHost.next(5000);
        assertNotNull(full);
        assertEquals(ChartActivity.class, full.getClass());
    }
}
