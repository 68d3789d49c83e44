package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /** The day as the month view hands it on ("yyyy-M-d"). */
    static final String PICKED = new SimpleDateFormat("yyyy-M-d").format(new Date());

    /**
     * Opens the calendar from its home icon (which first lists all of the user's entries, "部门周会" among them) and
     * picks today on the month view.
     */
    static Activity openToday() {
        Activity calendar = OfficeScreens.icon(OfficeScreens.home("admin@example.com"), "日历");
        assertEquals(CalendarActivity.class, calendar.getClass());
        RecyclerView list = (RecyclerView) calendar.findViewById(R.id.recyclerView);
        OfficeScreens.row(list, "部门周会");
        calendar.findViewById(R.id.calendar_today).performClick();
        assertTrue(OfficeScreens.gone(list, "部门周会"));
        return calendar;
    }

    @Test
    public void calendarIconShowsTheDaysEntriesMarksAndFreeColleagues() {
        OfficeScreens.seed("calendar", "client_id", "1", "title", "季度评审会", "start_at", TODAY + " 14:00:00",
                "end_at", TODAY + " 15:00:00", "alarm_before", "00:15:00", "is_public", "1", "created_by", "1");
        Activity calendar = openToday();

        OfficeScreens.row((RecyclerView) calendar.findViewById(R.id.recyclerView), "季度评审会");
        assertEquals(PICKED, OfficeScreens.sent("calendar/index").get("date").getAsString());
        assertEquals("1", OfficeScreens.sent("calendar/index").get("CalendarSearch[created_by]").getAsString());
        // the day is marked as used and as alarmed on the month view
        assertTrue(DPCManager.getInstance().hasDecorBG(PICKED));
        assertTrue(DPCManager.getInstance().hasDecorTL(PICKED));
        // colleagues with nothing on that day are listed as free; the organiser is not
        RecyclerView free = (RecyclerView) calendar.findViewById(R.id.calendar_free);
        assertNotNull(OfficeScreens.find(OfficeScreens.row(free, "王销售"), "王销售"));
        assertNull(OfficeScreens.find(free, "张经理"));
    }

    /** The month picker hands on "yyyy-MM-dd HH:mm": the picked month goes to the header. */
    @Test
    public void theMonthPickerShowsThePickedMonth() {
        Activity calendar = OfficeScreens.icon(OfficeScreens.home("admin@example.com"), "日历");
        calendar.findViewById(R.id.calendar_date).performClick();
        AppHost.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker year = CrmJobs.first(dialog.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(2019);
        ((NumberPicker) ((ViewGroup) year.getParent()).getChildAt(1)).setValue(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertEquals("2019年3月", ((TextView) calendar.findViewById(R.id.calendar_date)).getText().toString());
    }

    /** The department the filter posts on the bus reaches the search pop-up's requests. */
    @Test
    public void theSearchPopupSearchesInThePostedDepartment() {
        Activity calendar = OfficeScreens.icon(OfficeScreens.home("admin@example.com"), "日历");
        org.simple.eventbus.EventBus.getDefault().postSticky("9", "department_id");
        calendar.findViewById(R.id.fb_ll_two).performClick();
        AppHost.idle(100);
        int before = OfficeScreens.count("calendar/index");
        OfficeScreens.type(org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), "周会");
        assertEquals("9", OfficeScreens.await("calendar/index", before).get("CalendarSearch[department_id]").getAsString());
    }

    /** The calendar's search button opens the search pop-up. */
    private static View openSearchPopup() {
        Activity calendar = OfficeScreens.icon(OfficeScreens.home("admin@example.com"), "日历");
        calendar.findViewById(R.id.fb_ll_two).performClick();
        AppHost.idle(100);
        return org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
    }

    /** A found entry whose creator has no avatar still names the creator. */
    @Test
    public void theSearchPopupNamesTheCreatorWithoutAvatar() {
        View popup = openSearchPopup();
        OfficeScreens.type(popup, "部门周会");
        View row = OfficeScreens.row((RecyclerView) popup.findViewById(R.id.listview), "部门周会");
        assertEquals("张经理", ((TextView) row.findViewById(R.id.my_name)).getText().toString());
    }

    /** A new search whose first entry falls on the day the former search ended with still heads it with that day. */
    @Test
    public void theSearchPopupHeadsANewSearchWithItsDate() {
        View popup = openSearchPopup();
        OfficeScreens.type(popup, "部门周");
        OfficeScreens.row((RecyclerView) popup.findViewById(R.id.listview), "部门周会");
        OfficeScreens.type(popup, "部门周会");
        AppHost.idle(100);
        View row = OfficeScreens.row((RecyclerView) popup.findViewById(R.id.listview), "部门周会");
        assertEquals(View.VISIBLE, row.findViewById(R.id.date_rl).getVisibility());
    }

    /** The answer for a former keyword, coming back after the answer for the keyword typed last, is not shown. */
    @Test
    public void theSearchPopupShowsTheLastKeywordsAnswer() {
        View popup = openSearchPopup();
        java.util.List<Runnable> requests = new java.util.ArrayList<>();
        rx.functions.Func1<rx.Scheduler, rx.Scheduler> io = rx.plugins.RxJavaHooks.getOnIOScheduler();
        rx.plugins.RxJavaHooks.setOnIOScheduler(s -> rx.schedulers.Schedulers.from(requests::add));
        try {
            OfficeScreens.type(popup, "部门周会");
            OfficeScreens.type(popup, "部门周会纪要");
        } finally {
            rx.plugins.RxJavaHooks.setOnIOScheduler(io);
        }
        requests.get(1).run();
        requests.get(0).run();
        AppHost.idle(100);
        assertEquals(0, ((RecyclerView) popup.findViewById(R.id.listview)).getAdapter().getItemCount());
    }

    @Test
    public void createButtonNeedsTheCalendarPermission() {
        Activity calendar = OfficeScreens.icon(OfficeScreens.home("admin@example.com"), "日历");
        assertTrue(calendar.findViewById(R.id.calendar_new).isShown());
        // the engineer has no calendar permission: the home shows no calendar icon at all
        Activity home = OfficeScreens.home("engineer@example.com");
        assertFalse(OfficeScreens.shows(home, "日历"));
    }
}
