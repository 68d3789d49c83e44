/*
 * Robolectric tests for a project's row in a client page's projects tab, checked against the
 * requests the app sends and the server's stored records. One test seeds a client and a project as
 * the sales user, picks a new progress on the row, and checks the label, the sent fields, the
 * toast and the stored value. The other opens a seeded project as the engineer and checks that the
 * forecast label is disabled and its icon hidden. projectRow finds the row in the tab and asserts
 * it is shown before either test uses it.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Changing a project's progress and sales forecast from its row in the client page's projects tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProjectClientItemTest {

    @Test
    public void pickingAProgressShowsItAtOnceAndStoresIt() {
        Activity list = CrmJobs.open("sales@example.com", "客户");
        String clientId = CrmJobs.newClient("项目进度客户", "3", 0, 0);
        CrmJobs.newProject(clientId, "进度测试项目");
        View row = projectRow(CrmJobs.openClient(list, "项目进度客户"), "进度测试项目");
        View progress = row.findViewById(R.id.project_progress);
        // The count is taken before the click, so CrmJobs.sent reads the change-status request
        // made by this tap and not an earlier one.
        int sent = CrmJobs.count("project/change-status");
        progress.performClick();
        AppHost.idle(200);
        CrmJobs.choose("方案报价");
        // The label is checked before the request's fields, so the new progress must already show
        // on the row.
        assertTrue(CrmJobs.has(progress, "方案报价"));
        JsonObject fields = CrmJobs.sent("project/change-status", sent);
        assertEquals("3", fields.get("Projects[project_progress]").getAsString());
        // Only the progress was picked, yet the request also carries the row's forecast, expected
        // here as "2".
        assertEquals("2", fields.get("Projects[salesForecast]").getAsString());
        AppHost.idle(300);
        assertEquals("状态已更新", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ProjectCreatActivityTest.project("进度测试项目").get("project_progress").getAsString());
    }

    @Test
    public void withoutUpdateRightsTheLabelsDoNotOpen() {
        Activity list = CrmJobs.open("engineer@example.com", "客户");
        View row = projectRow(CrmJobs.openClient(list, "东方制造有限公司"), "东方制造网络改造");
        View forecast = row.findViewById(R.id.project_sales_forecast);
        assertFalse(forecast.isEnabled());
        assertEquals(View.GONE, row.findViewById(R.id.project_sales_forecast_iv).getVisibility());
    }

    private static View projectRow(Activity clientPage, String title) {
        // The projects tab is found by its string resource, so the lookup follows the app's own
        // label.
        RecyclerView projects = CrmJobs.tab(clientPage, clientPage.getString(R.string.project_title));
        View row = CrmJobs.row(projects, title);
        assertNotNull(row);
        assertTrue(row.isShown());
        return row;
    }
}
