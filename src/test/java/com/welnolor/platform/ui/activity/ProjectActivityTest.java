/*
 * Tests for ProjectActivity, opened from the CRM home icon through CrmJobs.open as different
 * users. Each list action (search, filter, sort) is checked the same way. The test first counts
 * the project/index requests, then reads the first request sent after that count with
 * CrmJobs.sent, and finally looks at the rows shown. The last test shows the new button hidden for
 * a user without the right to create projects.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Finding projects from the CRM home's project icon: the list, keyword search, tag filter, sort and the create gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProjectActivityTest {

    @Test
    public void homeIconOpensTheProjectListWithTheStoredProjects() {
        Activity list = CrmJobs.open("admin@example.com", "项目");
        assertEquals(ProjectActivity.class, list.getClass());
        // The newest stored project is the last record, and it must be at adapter position 0, the
        // top of the list.
        List<JsonObject> stored = AppHost.server().records("crm", "project");
        View row = CrmJobs.row(CrmJobs.list(list), stored.get(stored.size() - 1).get("project_title").getAsString());
        assertNotNull(row);
        assertEquals(0, CrmJobs.list(list).getChildAdapterPosition(row));
        // The profit percentage and progress views must not overlap on screen; rect turns each
        // into its screen rectangle.
        assertFalse(Rect.intersects(rect(row.findViewById(R.id.project_profit_pct)), rect(row.findViewById(R.id.project_progress))));
        assertEquals(View.VISIBLE, list.findViewById(R.id.project_new).getVisibility());
        assertTrue(AppHost.texts(list).containsAll(java.util.Arrays.asList("筛选", "搜索", "排序")));
        assertTrue(AppHost.tap(list.findViewById(R.id.project_functionbar), "排序"));
        // Tapping the sort entry must open a popup window for choosing the sort.
        assertTrue(org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void keywordSearchShowsOnlyTheMatchingProjects() {
        Activity list = CrmJobs.open("admin@example.com", "项目");
        // Counting first makes sent return the request made by this search, not the list's initial
        // load.
        int asked = CrmJobs.count("project/index");
        CrmJobs.search(list, R.id.project_functionbar, "关键字搜索", "仓储");
        assertEquals("仓储", CrmJobs.sent("project/index", asked).get("keyword").getAsString());
        assertTrue(CrmJobs.gone(CrmJobs.list(list), "东方制造网络改造"));
        View row = CrmJobs.row(CrmJobs.list(list), "北辰仓储监控");
        // The matching row shows its single tag in the form that CrmJobs.texts gives for the tag
        // group.
        assertEquals("安防|", CrmJobs.texts(row.findViewById(R.id.tag_group)));
    }

    @Test
    public void theTagFilterKeepsTheProjectsWithThatTag() {
        Activity list = CrmJobs.open("sales@example.com", "项目");
        // Waits for the first load to show a row before counting requests, so the filter's request
        // is the one read back.
        CrmJobs.row(CrmJobs.list(list), "东方制造网络改造");
        int asked = CrmJobs.count("project/index");
        CrmJobs.filter(list, R.id.project_functionbar, "项目标签", "安防");
        JsonObject sent = CrmJobs.sent("project/index", asked);
        // The request carries the chosen tag's id together with a created_by restriction for this
        // user.
        assertEquals("2", sent.get("TermTaxonomies[id]").getAsString());
        assertEquals("3", sent.get("Projects[created_by]").getAsString());
        assertTrue(CrmJobs.gone(CrmJobs.list(list), "东方制造网络改造"));
        assertNotNull(CrmJobs.row(CrmJobs.list(list), "北辰仓储监控"));
    }

    @Test
    public void bargainDateSortsNewestFirstUnlessOnlyOpenProjectsAreShown() {
        Activity list = CrmJobs.open("admin@example.com", "项目");
        // Another sort is picked first, so choosing bargain date afterwards is a change that sends
        // its own request.
        CrmJobs.sort(list, R.id.project_functionbar, "预算");
        int asked = CrmJobs.count("project/index");
        CrmJobs.sort(list, R.id.project_functionbar, "成交日期");
        JsonObject sent = CrmJobs.sent("project/index", asked);
        assertEquals("bargain_date", sent.get("Filter[name]").getAsString());
        assertEquals("DESC", sent.get("Filter[sort]").getAsString());

        // With the status filter on 跟进中 (sent as 1), the same bargain-date choice sends ASC
        // instead of DESC.
        CrmJobs.filter(list, R.id.project_functionbar, "项目状态", "跟进中");
        CrmJobs.sort(list, R.id.project_functionbar, "预算");
        asked = CrmJobs.count("project/index");
        CrmJobs.sort(list, R.id.project_functionbar, "成交日期");
        sent = CrmJobs.sent("project/index", asked);
        assertEquals("1", sent.get("Projects[project_status]").getAsString());
        assertEquals("ASC", sent.get("Filter[sort]").getAsString());
    }

    @Test
    public void withoutCreateProjectTheNewButtonIsHidden() {
        Activity list = CrmJobs.open("engineer@example.com", "项目");
        assertEquals(ProjectActivity.class, list.getClass());
        assertEquals(View.GONE, list.findViewById(R.id.project_new).getVisibility());
    }

    /** Where the view stands on the screen. */
    private static Rect rect(View view) {
        // getLocationOnScreen fills x and y; adding width and height gives right and bottom, so a
        // view at (10, 20) sized 100×30 becomes Rect(10, 20, 110, 50).
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
