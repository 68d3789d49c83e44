/*
 * Tests the schedule detail reached from a row of the schedule list. The openInfo helper is shared
 * with the edit test. The tests check the displayed fields and the "报备" report popup with the
 * request it sends. They also check that deletion removes the record after a confirmation dialog,
 * and that a schedule photo opens the big picture viewer, which closes on a tap.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.PhotoView.Demo.ShowBigPictureActivity;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleInfoActivityTest {

    /** Opens the schedule list from the home tile and the detail from the row showing the given title. */
    static Activity openInfo(String title) {
        Activity list = OfficeScreens.tile(OfficeScreens.home("sales@example.com"), "待办日程");
        OfficeScreens.row((RecyclerView) list.findViewById(R.id.recyclerView), title);
        // tapText returns whether it found and tapped the title; false fails the test here.
        assertTrue(CrmJobs.tapText((RecyclerView) list.findViewById(R.id.recyclerView), title));
        Activity info = AppHost.next(5000);
        assertEquals(ScheduleInfoActivity.class, info.getClass());
        return info;
    }

    @Test
    public void detailShowsTheScheduleAndItsReportIsSent() {
        // is_public 0 is expected to show as "私有". alarm_before 00:15:00 is expected to show as
        // "15分钟".
        String id = OfficeScreens.seed("schedule", "client_id", "1", "description", "检查备件库存", "time_type", "1",
                "start_at", "2030-03-01 09:00:00", "end_at", "2030-03-01 10:00:00", "alarm_before", "00:15:00",
                "is_public", "0", "created_by", "3");
        Activity info = openInfo("检查备件库存");
        AppHost.until(() -> OfficeScreens.shows(info, "东方制造有限公司"), 5000);
        assertTrue(OfficeScreens.shows(info, "检查备件库存"));
        assertTrue(OfficeScreens.shows(info, "15分钟"));
        assertTrue(OfficeScreens.shows(info, "私有"));
        assertTrue("the time type", OfficeScreens.shows(info, "具体时间"));

        // Choosing "报备" from the operation menu opens the report popup, which is read back from
        // Robolectric's latest popup window.
        OfficeScreens.operation(info, R.id.schedule_info_operation, "报备");
        PopupWindow report = shadowOf(AppHost.app()).getLatestPopupWindow();
        ((RadioButton) OfficeScreens.find(report.getContentView(), "已完成")).setChecked(true);
        OfficeScreens.type(report.getContentView(), "备件齐全");
        // Counting first lets await pick out the report sent by the click below.
        int before = OfficeScreens.count("schedule/report");
        OfficeScreens.find(report.getContentView(), "提交").performClick();

        JsonObject sent = OfficeScreens.await("schedule/report", before);
        assertEquals(id, sent.get("id").getAsString());
        // "已完成" is sent as status "1", together with the typed text as report_content.
        assertEquals("1", sent.get("Schedules[status]").getAsString());
        assertEquals("备件齐全", sent.get("Schedules[report_content]").getAsString());
        // The detail closes after a successful report. The server record then holds the typed
        // text.
        AppHost.until(info::isFinishing, 5000);
        assertEquals("汇报成功", ShadowToast.getTextOfLatestToast());
        assertEquals("备件齐全", OfficeScreens.record("schedule", id).get("report_content").getAsString());
    }

    @Test
    public void deleteAfterConfirmRemovesTheSchedule() {
        // Only the fields this test needs are seeded; there is no client or end time.
        String id = OfficeScreens.seed("schedule", "description", "待删除的日程", "time_type", "1",
                "start_at", "2030-03-02 09:00:00", "is_public", "1", "created_by", "3");
        Activity info = openInfo("待删除的日程");
        OfficeScreens.operation(info, R.id.schedule_info_operation, "删除");
        int before = OfficeScreens.count("schedule/delete");
        // Confirms the dialog that the "删除" operation opened; nothing is sent before this click.
        PromptDialogs.primaryButton.performClick();

        OfficeScreens.await("schedule/delete", before);
        AppHost.until(info::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // record returns null once the schedule is gone from the server.
        assertNull(OfficeScreens.record("schedule", id));
    }

    /** A photo of the schedule opens in the big picture viewer, which a tap on the picture closes. */
    @Test
    public void aTapOnTheBigPictureClosesIt() {
        // A single attachment relation is seeded, so the detail has one photo for
        // feedback_photo_one.
        OfficeScreens.seed("schedule", "description", "巡检拍照", "time_type", "1", "start_at", "2030-03-03 09:00:00",
                "is_public", "1", "created_by", "3",
                "attachmentRelationships", "[{\"attachment_id\":\"7\",\"attachment\":{\"name\":\"/files/photo/site.png\"}}]");
        Activity info = openInfo("巡检拍照");
        // The photo view appears only after the detail loads, so the test waits for it to be shown
        // before clicking.
        AppHost.until(() -> info.findViewById(R.id.feedback_photo_one).isShown(), 5000);
        info.findViewById(R.id.feedback_photo_one).performClick();
        Activity viewer = AppHost.next(5000);
        assertEquals(ShowBigPictureActivity.class, viewer.getClass());
        // Touching the first page of the viewer's pager finishes the viewer.
        AppHost.touch(((ViewPager) viewer.findViewById(R.id.big_picture_pager)).getChildAt(0));
        assertTrue(viewer.isFinishing());
    }
}
