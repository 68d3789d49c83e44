/*
 * Opens a seeded schedule's detail through ScheduleInfoActivityTest.openInfo and chooses "编辑". It
 * then changes only the description and saves. The update request must keep the schedule's id and
 * client. The stored record must show the new description with the other loaded fields, such as
 * the 15-minute reminder, unchanged.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleEditActivityTest {

    @Test
    public void editFromTheDetailSavesTheChangedSchedule() {
        // The client and the 00:15:00 reminder are seeded so the test can check that the edit form
        // sends them back without the user picking them again.
        String id = OfficeScreens.seed("schedule", "client_id", "1", "description", "准备季度汇报", "time_type", "1",
                "start_at", "2030-04-01 09:00:00", "end_at", "2030-04-01 10:00:00", "alarm_before", "00:15:00",
                "is_public", "1", "created_by", "3");
        Activity info = ScheduleInfoActivityTest.openInfo("准备季度汇报");
        // The detail's client name shows once it has loaded; the edit operation is chosen only
        // after that.
        AppHost.until(() -> OfficeScreens.shows(info, "东方制造有限公司"), 5000);
        OfficeScreens.operation(info, R.id.schedule_info_operation, "编辑");
        Activity edit = AppHost.next(5000);
        assertEquals(ScheduleEditActivity.class, edit.getClass());
        // The edit form fills itself from the schedule, so the test waits for the description
        // before typing over it.
        AppHost.until(() -> OfficeScreens.shows(edit, "准备季度汇报"), 5000);
        assertTrue(OfficeScreens.shows(edit, "东方制造有限公司"));

        OfficeScreens.type(edit.findViewById(R.id.creat_schedule_description), "准备季度汇报材料");
        int before = OfficeScreens.count("schedule/update");
        edit.findViewById(R.id.creat_schedule_save).performClick();

        JsonObject sent = OfficeScreens.await("schedule/update", before);
        assertEquals(id, sent.get("id").getAsString());
        // The client was not picked again on the form, yet its loaded id is still sent.
        assertEquals("1", sent.get("Schedules[client_id]").getAsString());
        AppHost.until(edit::isFinishing, 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = OfficeScreens.record("schedule", id);
        assertEquals("准备季度汇报材料", stored.get("description").getAsString());
        // The reminder was not touched and keeps its seeded value.
        assertEquals("00:15:00", stored.get("alarm_before").getAsString());
    }
}
