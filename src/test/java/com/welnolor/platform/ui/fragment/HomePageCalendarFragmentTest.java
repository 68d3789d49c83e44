/*
 * Robolectric tests of the home page's calendar card. A calendar row seeded for today is listed in
 * the card, and a tap on its title starts CalendarInfoActivity showing that title. The card's 新建
 * button starts CalendarCreatActivity. Once calendar permissions are granted, a stored
 * device-calendar link whose event the device no longer returns is removed from the
 * CALENDAR_SYSTEM preference, while another entry stays. Each test reaches the home screen through
 * OfficeScreens.home and then waits on AppHost's idle, next and until helpers.
 */
package com.welnolor.platform.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.provider.CalendarContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.CalendarCreatActivity;
import com.welnolor.platform.ui.activity.CalendarInfoActivity;
import com.welnolor.platform.ui.activity.OfficeScreens;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomePageCalendarFragmentTest {

    /**
     * Formatted once when the class loads, in the default time zone, so the seeded start and end
     * times fall on the day the card lists.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void homeCardListsTodaysEntriesAndOpensThem() {
        OfficeScreens.seed("calendar", "title", "供应商来访", "start_at", TODAY + " 10:00:00",
                "end_at", TODAY + " 11:00:00", "is_public", "1", "created_by", "1");
        Activity home = OfficeScreens.home("admin@example.com");
        RecyclerView card = (RecyclerView) home.findViewById(R.id.home_page_fragment3).findViewById(R.id.recyclerView);
        OfficeScreens.row(card, "供应商来访");
        // The layout pass plus a short idle lets the card bind its rows before the title is
        // searched for.
        card.requestLayout();
        AppHost.idle(100);
        // a finger scrolls the home page to the entry and puts itself on its title
        View title = AppHost.find(card, "供应商来访");
        // Passing the title's own bounds with immediate set to true asks its parents to scroll it
        // fully into view, so the touch lands on it.
        title.requestRectangleOnScreen(new Rect(0, 0, title.getWidth(), title.getHeight()), true);
        AppHost.idle(100);
        AppHost.touch(title);
        Activity info = AppHost.next(5000);
        assertEquals(CalendarInfoActivity.class, info.getClass());
        assertTrue(AppHost.until(() -> OfficeScreens.shows(info, "供应商来访"), 5000));
    }

    @Test
    public void cardCreateButtonOpensTheNewEntryScreen() {
        Activity home = OfficeScreens.home("admin@example.com");
        View create = AppHost.find(home.findViewById(R.id.home_page_fragment3), "新建");
        assertNotNull("the calendar card shows no 新建", create);
        OfficeScreens.press(create);
        assertEquals(CalendarCreatActivity.class, AppHost.next(5000).getClass());
    }

    @Test
    public void grantedCalendarPermissionDropsTheUsersEventsGoneFromTheDevice() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // the device calendar no longer has event 99
        RoboCursor none = new RoboCursor();
        // An empty cursor with only the _ID column, registered for the events URI, so any query
        // there returns no rows and event 99 counts as gone.
        none.setColumnNames(Collections.singletonList(CalendarContract.Events._ID));
        none.setResults(new Object[0][]);
        shadowOf(AppHost.app().getContentResolver()).setCursor(CalendarContract.Events.CONTENT_URI, none);
        SpUtils.putString("CALENDAR_SYSTEM", "[{\"systemCalendarId\":\"1_99\",\"title\":\"已删除的日程\"},"
                + "{\"systemCalendarId\":\"2_5\",\"title\":\"同事的日程\"}]");

        OfficeScreens.home("admin@example.com");
        // Polls for up to eight seconds because the check runs after the home screen is up. The
        // second entry must survive even though the device returned no events at all.
        assertTrue(AppHost.until(() -> !SpUtils.getString("CALENDAR_SYSTEM").contains("1_99"), 8000));
        assertTrue(SpUtils.getString("CALENDAR_SYSTEM").contains("2_5"));
    }
}
