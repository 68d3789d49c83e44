/*
 * Drives the calendar create screen under Robolectric and checks two things: what the form posts
 * to the server, and what it writes into the device calendar provider. deviceCalendar stubs the
 * provider's calendar query with one calendar and returns the shadow resolver, so the inserts made
 * while saving can be read back afterwards. The first test fills the form and saves. It then
 * cross-checks the create request, the inserted event and reminder rows, the key sent to
 * bind-calendar, the CALENDAR_SYSTEM preference and the server record. The second test shows that
 * saving with no title is stopped before any create request is sent.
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
public class CalendarCreatActivityTest {

    /** The device has one calendar (id 3); Robolectric records what the app writes into it. */
    static ShadowContentResolver deviceCalendar() {
        // The cursor has a single _ID column and a single row holding 3L, so a calendar lookup on
        // the device finds exactly one calendar.
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{3L}});
        ShadowContentResolver resolver = shadowOf(AppHost.app().getContentResolver());
        // Queries against Calendars.CONTENT_URI on this shadow now return the stubbed cursor, and
        // the same shadow records every later insert for the assertions below.
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        return resolver;
    }

    @Test
    public void newEntryOnThePickedDayIsSavedAndAddedToTheDeviceCalendar() {
        // This must run before the save, so that the calendar lookup made during saving already
        // sees the stubbed calendar.
        ShadowContentResolver resolver = deviceCalendar();
        Activity calendar = CalendarActivityTest.openToday();
        OfficeScreens.press(calendar, "新建");
        Activity create = AppHost.next(5000);
        assertEquals(CalendarCreatActivity.class, create.getClass());
        // the new entry is pre-dated on the day picked in the calendar ("yyyy-MM-d")
        String day = new java.text.SimpleDateFormat("yyyy-MM-d").format(new java.util.Date());
        assertTrue(OfficeScreens.shows(create, day + " 09:00"));

        OfficeScreens.search(create.findViewById(R.id.calendar_search), "东方", "东方制造有限公司");
        OfficeScreens.type(create.findViewById(R.id.calendar_title), "产品演示");
        OfficeScreens.tapRow(create.findViewById(R.id.calendar_reminder_at));
        OfficeScreens.option("1小时");
        // Taking the count before the click lets await wait for a bind-calendar request newer than
        // any already received.
        int before = OfficeScreens.count("calendar/bind-calendar");
        create.findViewById(R.id.calendar_save).performClick();

        JsonObject bound = OfficeScreens.await("calendar/bind-calendar", before);
        JsonObject saved = OfficeScreens.sent("calendar/create");
        assertEquals("产品演示", saved.get("Calendars[title]").getAsString());
        assertEquals("1", saved.get("Calendars[client_id]").getAsString());
        assertEquals(day + " 09:00", saved.get("Calendars[start_at]").getAsString());
        assertEquals("01:00:00", saved.get("Calendars[alarm_before]").getAsString());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Insert 0 is taken as the event and insert 1 as the reminder. The reminder's 60 minutes
        // matches the one-hour option picked above and the "01:00:00" sent as alarm_before.
        ContentValues event = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("产品演示丨东方制造有限公司", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(60, (int) resolver.getInsertStatements().get(1).getContentValues().getAsInteger(CalendarContract.Reminders.MINUTES));
        // The key sent to bind-calendar must start with "1_", appear in the CALENDAR_SYSTEM
        // preference string and equal the server record's system_calendar_id, so all three stores
        // agree.
        String eventKey = bound.get("system_calendar_id").getAsString();
        assertTrue(eventKey.startsWith("1_"));
        assertTrue(SpUtils.getString("CALENDAR_SYSTEM").contains(eventKey));
        assertEquals(eventKey, OfficeScreens.record("calendar", bound.get("id").getAsString()).get("system_calendar_id").getAsString());
    }

    @Test
    public void titleIsRequired() {
        Activity calendar = OfficeScreens.icon(OfficeScreens.home("admin@example.com"), "日历");
        OfficeScreens.press(calendar, "新建");
        Activity create = AppHost.next(5000);
        // The create count is taken before the click; an equal count afterwards shows that
        // validation stopped the save on the client.
        int before = OfficeScreens.count("calendar/create");
        create.findViewById(R.id.calendar_save).performClick();
        // The idle gives the toast time to post before it is read.
        AppHost.idle(300);
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());
        assertEquals(before, OfficeScreens.count("calendar/create"));
    }
}
