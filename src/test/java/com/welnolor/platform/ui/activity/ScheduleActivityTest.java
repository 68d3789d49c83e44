/*
 * Tests the schedule list that opens from the office home's "待办日程" tile. The list sends its
 * request filtered by the signed-in account, so another user's schedule does not appear. A
 * schedule can be reported finished from its own row through a popup. An account with no schedules
 * gets the empty view. The openList helper opens the list and checks that the tile led to
 * ScheduleActivity.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    /**
     * The list is opened under the same account each time, so the created_by filter is 3 in these
     * tests.
     */
    private static Activity openList() {
        Activity list = OfficeScreens.tile(OfficeScreens.home("sales@example.com"), "待办日程");
        assertEquals(ScheduleActivity.class, list.getClass());
        return list;
    }

    @Test
    public void homeTileListsTheUsersOwnSchedules() {
        // This schedule belongs to created_by 1, a different user, so it should be filtered out of
        // the list checked below.
        OfficeScreens.seed("schedule", "description", "张经理的日程", "start_at", "2030-01-01 09:00:00", "created_by", "1");
        Activity list = openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // This row comes from fixture data rather than from this test's seed. Its client name and
        // the "30分钟" reminder are checked inside it.
        View row = OfficeScreens.row(rows, "拜访东方制造");
        assertTrue(OfficeScreens.find(row, "东方制造有限公司") != null);
        assertTrue(OfficeScreens.find(row, "30分钟") != null);
        // by default the list asks for the user's own schedules only
        JsonObject sent = OfficeScreens.sent("schedule/index");
        assertEquals("3", sent.get("Schedules[created_by]").getAsString());
        // The schedule seeded for user 1 must be absent, because the request asked only for
        // created_by 3.
        assertNull(OfficeScreens.find(rows, "张经理的日程"));
    }

    @Test
    public void rowReportFinishesAScheduleInHand() {
        // seed returns the new record's id, which the report request must carry.
        String id = OfficeScreens.seed("schedule", "description", "整理投标资料", "start_at", "2030-02-01 09:00:00",
                "end_at", "2030-02-01 18:00:00", "created_by", "3");
        Activity list = openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        View row = OfficeScreens.row(rows, "整理投标资料");
        View report = row.findViewById(R.id.schedule_report_rl);
        // The report area is enabled while the schedule is still unreported.
        assertTrue(report.isEnabled());
        // The loop touches the row's report label repeatedly until the app shows a popup window,
        // giving up after 3000 ms.
        View label = CrmJobs.rowAt(rows, rows.getChildAdapterPosition(row)).findViewById(R.id.schedule_report);
        AppHost.until(() -> {
            CrmJobs.touch(label);
            return shadowOf(AppHost.app()).getLatestPopupWindow() != null;
        }, 3000);
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        ((RadioButton) OfficeScreens.find(popup.getContentView(), "已完成")).setChecked(true);
        OfficeScreens.type(popup.getContentView(), "资料已提交");
        // Requests are counted first, so await waits for a report sent after this count rather
        // than an earlier one.
        int before = OfficeScreens.count("schedule/report");
        OfficeScreens.find(popup.getContentView(), "提交").performClick();

        JsonObject sent = OfficeScreens.await("schedule/report", before);
        assertEquals(id, sent.get("id").getAsString());
        // Ticking "已完成" sends a status of "1".
        assertEquals("1", sent.get("Schedules[status]").getAsString());
        // After the report, the row is looked up again by its report text, and its report area is
        // now disabled.
        row = OfficeScreens.row(rows, "资料已提交");
        assertFalse(row.findViewById(R.id.schedule_report_rl).isEnabled());
    }

    @Test
    public void aUserWithoutSchedulesSeesTheEmptyState() {
        // This account has no schedules of its own, so the list comes back empty.
        Activity list = OfficeScreens.tile(OfficeScreens.home("engineer@example.com"), "待办日程");
        // the loading frame's last child is its "nothing here" view
        android.view.ViewGroup frame = (android.view.ViewGroup) list.findViewById(R.id.loading_fv);
        // This lookup depends on the empty view being the last child of the loading frame. If a
        // child were added after it, the lookup would pick the wrong view.
        final View nothing = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(AppHost.until(() -> nothing.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, list.findViewById(R.id.refresh_view).getVisibility());
        // This account's filter value is 2, not 3.
        assertEquals("2", OfficeScreens.sent("schedule/index").get("Schedules[created_by]").getAsString());
    }
}
