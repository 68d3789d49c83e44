/*
 * Tests the calendar entry detail screen: showing a seeded entry, and deleting one that is linked
 * to a device event. openInfo is shared with CalendarEditActivityTest. It opens today's calendar,
 * taps the entry's row by its title and waits until the detail shows that title. The delete test
 * seeds the server record and the CALENDAR_SYSTEM preference with key "1_42". It then checks the
 * delete request, the removed record, a provider delete on event 42 and that the key is gone from
 * the preference.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.provider.CalendarContract;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalendarInfoActivityTest {

    /** Opens today's calendar from its home icon and the detail of the entry with the given title. */
    static Activity openInfo(String title) {
        Activity calendar = CalendarActivityTest.openToday();
        // The row lookup runs first; the tap that follows is asserted, so a missing title fails
        // here and not later on the detail screen.
        OfficeScreens.row((RecyclerView) calendar.findViewById(R.id.recyclerView), title);
        assertTrue(CrmJobs.tapText((RecyclerView) calendar.findViewById(R.id.recyclerView), title));
        final Activity info = AppHost.next(5000);
        // The activity that opens next must be the detail screen, which then gets up to 5000 ms to
        // show the title.
        assertEquals(CalendarInfoActivity.class, info.getClass());
        assertTrue(AppHost.until(() -> OfficeScreens.shows(info, title), 5000));
        return info;
    }

    @Test
    public void detailShowsTheEntry() {
        // client_id 1 is what makes the client name appear on the detail. The alarm "00:30:00"
        // must show as thirty minutes, and the start time must show without seconds.
        OfficeScreens.seed("calendar", "client_id", "1", "title", "合同评审", "start_at", CalendarActivityTest.TODAY + " 16:00:00",
                "end_at", CalendarActivityTest.TODAY + " 17:00:00", "alarm_before", "00:30:00", "is_public", "0", "created_by", "1");
        Activity info = openInfo("合同评审");
        assertTrue(OfficeScreens.shows(info, "东方制造有限公司"));
        assertTrue(OfficeScreens.shows(info, "30分钟"));
        assertTrue(OfficeScreens.shows(info, CalendarActivityTest.TODAY + " 16:00"));
    }

    @Test
    public void deleteRemovesTheEntryAndItsDeviceEvent() {
        String id = OfficeScreens.seed("calendar", "title", "取消的拜访", "start_at", CalendarActivityTest.TODAY + " 08:00:00",
                "end_at", CalendarActivityTest.TODAY + " 08:30:00", "is_public", "1", "created_by", "1", "system_calendar_id", "1_42");
        SpUtils.putString("CALENDAR_SYSTEM", "[{\"systemCalendarId\":\"1_42\",\"title\":\"取消的拜访\"}]");
        Activity info = openInfo("取消的拜访");
        // Choosing delete from the operation menu brings up a prompt, whose primary button
        // confirms the delete below.
        OfficeScreens.operation(info, R.id.calendar_info_operation, "删除");
        int before = OfficeScreens.count("calendar/delete");
        PromptDialogs.primaryButton.performClick();

        // Waits for a delete request newer than the count taken just before the confirmation.
        OfficeScreens.await("calendar/delete", before);
        AppHost.until(info::isFinishing, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(OfficeScreens.record("calendar", id));
        ShadowContentResolver resolver = shadowOf(AppHost.app().getContentResolver());
        // The last recorded delete statement is compared, not the first; it must be the Events URI
        // with id 42 from the "1_42" key.
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 42),
                resolver.getDeleteStatements().get(resolver.getDeleteStatements().size() - 1).getUri());
        assertFalse(SpUtils.getString("CALENDAR_SYSTEM").contains("1_42"));
    }
}
