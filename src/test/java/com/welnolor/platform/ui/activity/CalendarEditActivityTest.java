/*
 * Checks editing a calendar entry that is already linked to a device event. The entry is seeded on
 * the server with system_calendar_id "1_43", and a matching JSON item is written into the
 * CALENDAR_SYSTEM preference. The entry is then opened through its detail screen, retitled and
 * saved. The test checks the update request, the server record, an update on the provider's event
 * URI and the refreshed preference copy.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.provider.CalendarContract;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalendarEditActivityTest {

    @Test
    public void editSavesTheEntryAndUpdatesItsDeviceEvent() {
        // The number after "1_" in system_calendar_id, here 43, is the event row id expected in
        // the provider update URI further down.
        String id = OfficeScreens.seed("calendar", "title", "月度例会", "start_at", CalendarActivityTest.TODAY + " 13:00:00",
                "end_at", CalendarActivityTest.TODAY + " 14:00:00", "alarm_before", "00:15:00", "is_public", "1",
                "created_by", "1", "system_calendar_id", "1_43");
        // The preference holds a JSON array of systemCalendarId and title pairs; seeding it to
        // match the record lets the edit find and rewrite the kept copy.
        SpUtils.putString("CALENDAR_SYSTEM", "[{\"systemCalendarId\":\"1_43\",\"title\":\"月度例会\"}]");
        Activity info = CalendarInfoActivityTest.openInfo("月度例会");
        OfficeScreens.operation(info, R.id.calendar_info_operation, "编辑");
        Activity edit = AppHost.next(5000);
        assertEquals(CalendarEditActivity.class, edit.getClass());
        // Waits until the loaded title is shown, so the new title is typed into a form that
        // already holds the entry.
        assertTrue(AppHost.until(() -> OfficeScreens.shows(edit, "月度例会"), 5000));

        OfficeScreens.type(edit.findViewById(R.id.calendar_title), "月度例会（改期）");
        int before = OfficeScreens.count("calendar/update");
        edit.findViewById(R.id.calendar_save).performClick();

        JsonObject sent = OfficeScreens.await("calendar/update", before);
        assertEquals(id, sent.get("id").getAsString());
        // The alarm was not touched, so the seeded "00:15:00" must be sent back unchanged.
        assertEquals("00:15:00", sent.get("Calendars[alarm_before]").getAsString());
        // The toast and record checks run only after the edit screen is finishing or the wait runs
        // out.
        AppHost.until(edit::isFinishing, 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("月度例会（改期）", OfficeScreens.record("calendar", id).get("title").getAsString());
        // the device event is changed in place and the kept copy follows
        ShadowContentResolver resolver = shadowOf(AppHost.app().getContentResolver());
        // The first recorded update must target Events.CONTENT_URI with id 43 appended, which
        // shows the device event was changed in place.
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 43), resolver.getUpdateStatements().get(0).getUri());
        assertEquals("月度例会（改期）", resolver.getUpdateStatements().get(0).getContentValues().getAsString(CalendarContract.Events.TITLE));
        assertTrue(SpUtils.getString("CALENDAR_SYSTEM").contains("月度例会（改期）"));
    }
}
