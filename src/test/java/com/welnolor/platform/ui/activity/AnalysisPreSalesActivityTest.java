/*
 * Checks the engineer's pre-sales tiles and charts for a year picked in the function bar. Each
 * test first waits for its tile or chart row, then picks the period and polls until the figure
 * matches, since the pick reloads the screen after the first load.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pre-sales figures of an engineer and period (tiles opening the case list) and the pre-sales charts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnalysisPreSalesActivityTest {

    @Test
    public void theEngineersPreSalesAreCountedAndATileOpensTheirCases() {
        final Activity tiles = AnalysisScreens.open("engineer@example.com", R.id.statistics_pre_salse, AnalysisPreSalesActivity.class);
        assertTrue(AppHost.until(() -> AnalysisScreens.tile(tiles, "售前次数") != null, 8000));
        AnalysisScreens.period(tiles, R.id.analysis_sales_functionbar, "2024年");
        // The tile is fetched again on each poll rather than kept, and its count must read "1"
        // once the year's figures have loaded.
        assertTrue(AppHost.until(() -> "1".equals(AnalysisScreens.text(AnalysisScreens.tile(tiles, "售前次数"), R.id.item_architets_count)), 8000));
        AccountAreaHost.tap(AnalysisScreens.tile(tiles, "售前次数"));
        Intent cases = AccountAreaHost.startedFor(CaseActivity.class);
        assertNotNull("the tile opened no case list", cases);
        // Tapping the tile opens the case list filtered by the engineer, passed as
        // CaseSearch[last_engineer] "2".
        assertEquals("2", cases.getStringExtra("CaseSearch[last_engineer]"));
    }

    @Test
    public void thePreSalesChartsShowTheEngineersYear() {
        final Activity charts = AnalysisScreens.open("engineer@example.com", R.id.statistics_pre_salse_chart, AnalysisPreSalesChartActivity.class);
        assertTrue(AppHost.until(() -> AnalysisScreens.row(charts, R.id.sales_chart_text, "售前次数") != null, 8000));
        AnalysisScreens.period(charts, R.id.sales_chart_functionbar, "2024年");
        // maxY returns the largest point of the chart's data sets, so 1 means the year's busiest
        // point holds one pre-sales case.
        assertTrue(AppHost.until(() -> AnalysisScreens.maxY((com.github.mikephil.charting.charts.LineChart) AnalysisScreens
                .row(charts, R.id.sales_chart_text, "售前次数").findViewById(R.id.sales_chart)) == 1f, 8000));
    }
}
