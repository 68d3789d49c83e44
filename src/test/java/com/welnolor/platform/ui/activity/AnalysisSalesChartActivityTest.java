/*
 * Opens the sales trend charts as the admin, picks a year and a sales rep, waits for the
 * signed-amount chart to peak at 300000 and follows that chart to full screen.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sales trend charts of a person and period; a chart opens full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnalysisSalesChartActivityTest {

    @Test
    public void theSignedAmountChartShowsThePersonsYearAndOpensFullScreen() {
        final Activity charts = AnalysisScreens.open("admin@example.com", R.id.statistics_selase_chart, AnalysisSalesChartActivity.class);
        assertTrue(AppHost.until(() -> AnalysisScreens.row(charts, R.id.sales_chart_text, "签约金额") != null, 8000));
        AnalysisScreens.period(charts, R.id.sales_chart_functionbar, "2024年");
        AnalysisScreens.person(charts, R.id.sales_chart_functionbar, "王销售");
        // maxY takes the largest point of the row's line chart, and the row is fetched anew on
        // each poll.
        assertTrue(AppHost.until(() -> AnalysisScreens.maxY((LineChart) AnalysisScreens.row(charts, R.id.sales_chart_text, "签约金额")
                .findViewById(R.id.sales_chart)) == 300000f, 8000));
        // The last analysis/get-sales request must name the picked rep as user_id "3".
        assertEquals("3", AccountAreaHost.lastRequest("analysis/get-sales").get("user_id").getAsString());

        View amount = AnalysisScreens.row(charts, R.id.sales_chart_text, "签约金额");
        // tap must report that it hit the label text inside the row; the next activity is the
        // full-screen chart, which shows the same title.
        assertTrue(AppHost.tap(amount, "签约金额"));
        Activity full = AppHost.next(5000);
        assertNotNull(full);
        assertEquals(ChartActivity.class, full.getClass());
        assertTrue(AppHost.texts(full).contains("签约金额"));
    }
}
