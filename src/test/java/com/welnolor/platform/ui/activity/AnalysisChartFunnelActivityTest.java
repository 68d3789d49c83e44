/*
 * Opens the sales funnel chart as the admin and checks both the filled chart and the answer for a
 * colleague with no projects. Both tests wait until the chart holds entries before asserting, and
 * the second counts sales-funnel requests before filtering so that await returns the request the
 * filter caused.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The sales funnel: a bar per stage (the last stage on top), the projects' amounts stacked, the axis in 万. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnalysisChartFunnelActivityTest {

    @Test
    public void stagesAreBarsOfTheirProjectsAmountsInWan() {
        Activity funnel = AnalysisScreens.open("admin@example.com", R.id.statistics_sales_funnel, AnalysisChartFunnelActivity.class);
        final HorizontalBarChart chart = (HorizontalBarChart) funnel.findViewById(R.id.chart);
        assertTrue(AppHost.until(() -> chart.getData() != null && chart.getData().getEntryCount() > 0, 8000));
        // Four entries means four stages; maxY sums each stacked bar's values, so 300000 is the
        // largest stage total.
        assertEquals(4, chart.getData().getEntryCount());
        assertEquals(300000f, AnalysisScreens.maxY(chart), 0f);
        assertEquals("合同签订", chart.getXAxis().getValueFormatter().getFormattedValue(0f, chart.getXAxis()));
        assertEquals("初步接洽", chart.getXAxis().getValueFormatter().getFormattedValue(3f, chart.getXAxis()));
        // 300000 is written as "30万", so the right axis shows amounts in units of ten thousand:
        // 300000 / 10000 = 30.
        assertEquals("30万", chart.getAxisRight().getValueFormatter().getFormattedValue(300000f, chart.getAxisRight()));
    }

    /** A colleague who owns no projects gets one series of zeros, which the screen takes without failing and clears its chart. */
    @Test
    public void aColleagueWithoutProjectsIsAnsweredWithZeros() {
        Activity funnel = AnalysisScreens.open("admin@example.com", R.id.statistics_sales_funnel, AnalysisChartFunnelActivity.class);
        final HorizontalBarChart chart = (HorizontalBarChart) funnel.findViewById(R.id.chart);
        assertTrue(AppHost.until(() -> chart.getData() != null && chart.getData().getEntryCount() > 0, 8000));
        int before = OfficeScreens.count("sales-funnel");
        CrmJobs.filter(funnel, R.id.chart_functionbar, "员工", "李工");
        // The filter must send the chosen colleague as user_id "2".
        assertEquals("2", OfficeScreens.await("sales-funnel", before).get("user_id").getAsString());
        AppHost.idle(300);
        // The zeros leave the chart with no data rather than empty bars, and any log line
        // containing the method's failure text fails the test with that line as its message.
        assertNull(chart.getData());
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("getSalesFunnelChart 失败"));
        }
    }
}
