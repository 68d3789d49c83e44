/*
 * Tests the new schedule form opened from the schedule list's "新建" button. The first test fakes a
 * device calendar with a single calendar and fills the form in order. It then checks what reaches
 * the server, what is inserted into the calendar, and the key that ties the two together. The
 * second test checks that the reminder and end times refuse input before a start is set, and that
 * saving without a time type sends no request.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.CalendarContract;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScheduleCreatActivityTest {

    /**
     * Returns whatever activity opens next within 5000 ms after "新建" is pressed.
     */
    private static Activity openCreate() {
        Activity list = OfficeScreens.tile(OfficeScreens.home("sales@example.com"), "待办日程");
        OfficeScreens.press(list, "新建");
        return AppHost.next(5000);
    }

    @Test
    public void newScheduleIsSavedAndAddedToTheDeviceCalendar() {
        // the device has one calendar (id 7); Robolectric records what the app inserts into it
        RoboCursor calendars = new RoboCursor();
        // A query on Calendars.CONTENT_URI now returns a single row whose _ID is 7. The event
        // inserted below must carry that id.
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{7L}});
        ShadowContentResolver resolver = shadowOf(AppHost.app().getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);

        Activity create = openCreate();
        // Typing part of the client name and picking the match sets client_id 1.
        OfficeScreens.search(create.findViewById(R.id.creat_schedule_search), "东方", "东方制造有限公司");
        OfficeScreens.type(create.findViewById(R.id.creat_schedule_description), "回访新设备");
        // The order matters: start is set before reminder and end. The second test shows that
        // reminder and end are rejected with a toast until a start exists.
        OfficeScreens.tapRow(create.findViewById(R.id.creat_schedule_time_type));
        OfficeScreens.option("具体时间");
        OfficeScreens.tapRow(create.findViewById(R.id.creat_schedule_start_at));
        OfficeScreens.confirmTime();
        OfficeScreens.tapRow(create.findViewById(R.id.creat_schedule_reminder_at));
        // A 30-minute reminder is sent as alarm_before "00:30:00" and inserted as a 30-minute
        // calendar reminder.
        OfficeScreens.option("30分钟");
        OfficeScreens.tapRow(create.findViewById(R.id.creat_schedule_end_at));
        OfficeScreens.confirmTime();
        int before = OfficeScreens.count("schedule/bind-calendar");
        create.findViewById(R.id.creat_schedule_save).performClick();

        // The test waits for bind-calendar rather than create. The create request is read without
        // waiting, so it is expected to have been sent by the time bind-calendar arrives.
        JsonObject bound = OfficeScreens.await("schedule/bind-calendar", before);
        JsonObject saved = OfficeScreens.sent("schedule/create");
        assertEquals("回访新设备", saved.get("Schedules[description]").getAsString());
        assertEquals("1", saved.get("Schedules[client_id]").getAsString());
        assertEquals("00:30:00", saved.get("Schedules[alarm_before]").getAsString());
        String start = saved.get("Schedules[start_at]").getAsString();
        String end = saved.get("Schedules[end_at]").getAsString();
        // compareTo is lexical, so this check holds only while both values share one fixed-width
        // layout.
        assertTrue("the end " + end + " falls before the start " + start, end.compareTo(start) >= 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());

        // The first insert must be the event and the second its reminder; the indexes assume that
        // order.
        ContentValues event = resolver.getInsertStatements().get(0).getContentValues();
        // The event title joins the description and the client name with "丨".
        assertEquals("回访新设备丨东方制造有限公司", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        ContentValues reminder = resolver.getInsertStatements().get(1).getContentValues();
        assertEquals(30, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
        // the server's calendar id is bound to "<user>_<device event id>", and the same key is kept on the device
        String eventKey = bound.get("system_calendar_id").getAsString();
        // The key starts with the signed-in user's id, 3.
        assertTrue(eventKey.startsWith("3_"));
        assertTrue(SpUtils.getString("CALENDAR_SYSTEM").contains(eventKey));
        String id = bound.get("id").getAsString();
        // This checks the server record with the bound id. If no record had that id, the loop
        // would check nothing.
        for (JsonObject rec : AppHost.server().records("crm", "schedule")) {
            if (id.equals(rec.get("id").getAsString())) {
                assertEquals(eventKey, rec.get("system_calendar_id").getAsString());
            }
        }
    }

    @Test
    public void descriptionAndTimeTypeAreRequiredAndTimesNeedAStartFirst() {
        Activity create = openCreate();
        int before = OfficeScreens.count("schedule/create");
        OfficeScreens.tapRow(create.findViewById(R.id.creat_schedule_reminder_at));
        // With no start time set, both taps are refused with this toast.
        assertEquals("请先设置开始时间", ShadowToast.getTextOfLatestToast());
        OfficeScreens.tapRow(create.findViewById(R.id.creat_schedule_end_at));
        assertEquals("请先设置开始时间", ShadowToast.getTextOfLatestToast());

        OfficeScreens.type(create.findViewById(R.id.creat_schedule_description), "只填描述");
        create.findViewById(R.id.creat_schedule_save).performClick();
        // There is no request to wait for here, so the test lets 500 ms pass before checking that
        // none was sent.
        AppHost.idle(500);
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());
        // An unchanged count means the missing time type stopped the create request.
        assertEquals(before, OfficeScreens.count("schedule/create"));
    }
}
