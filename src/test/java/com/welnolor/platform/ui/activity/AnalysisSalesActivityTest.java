/*
 * Opens the sales performance tiles as the admin, narrows them to one year and one sales rep, then
 * checks the signed figures and the project list that the signed-projects tile opens. The wait
 * keys on the signed amount reaching "300000.00", because both picks reload the screen and earlier
 * figures may still show.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sales performance tiles of the chosen period; a tile opens the project list with its filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnalysisSalesActivityTest {

    @Test
    public void tilesShowThePeriodsFiguresAndOpenTheirProjects() {
        final Activity sales = AnalysisScreens.open("admin@example.com", R.id.statistics_selase_rep, AnalysisSalesActivity.class);
        assertTrue(AppHost.until(() -> AnalysisScreens.tile(sales, "签约金额") != null, 8000));
        AnalysisScreens.period(sales, R.id.analysis_sales_functionbar, "2024年");
        AnalysisScreens.person(sales, R.id.analysis_sales_functionbar, "王销售");
        assertTrue(AppHost.until(() -> "300000.00".equals(AnalysisScreens.text(AnalysisScreens.tile(sales, "签约金额"), R.id.item_architets_count)), 8000));
        View signed = AnalysisScreens.tile(sales, "签约项目");
        assertEquals("1", AnalysisScreens.text(signed, R.id.item_architets_count));
        // The count and its unit are separate views inside the tile.
        assertEquals("个", AnalysisScreens.text(signed, R.id.item_architets_unit));

        AccountAreaHost.tap(signed);
        Intent projects = AccountAreaHost.startedFor(ProjectActivity.class);
        assertNotNull("the tile opened no project list", projects);
        // The project list receives its filter as extras: status "3", the picked year as its first
        // and last day, and the rep as creator "3".
        assertEquals("3", projects.getStringExtra("Projects[project_status]"));
        assertEquals("2024-01-01", projects.getStringExtra("from"));
        assertEquals("2024-12-31", projects.getStringExtra("to"));
        assertEquals("3", projects.getStringExtra("Projects[created_by]"));
    }
}
