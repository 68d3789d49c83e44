/*
 * Robolectric tests for the monthly punch records screen. day builds dates relative to the current
 * month, so seeded punches fall in this month or an earlier one on any day the tests run.
 * openRecords reaches PunchInfoActivity through the punch screen's statistics text. The tests seed
 * punches straight into the server, then check the month's rows and late count, the limits of the
 * month arrows, the month sent when stepping back, and the colleague search popup.
 * PunchEditActivityTest also uses day and openRecords.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PunchInfoActivityTest {

    /** The given day of this month (offset 0) or of an earlier month, as "yyyy-MM-dd". */
    static String day(int monthsBack, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // The day is set to the 1st before the month step, so the step starts from a day every
        // month has. For example, on day 31 with monthsBack 1, the date goes to day 1, back to day
        // 1 of the month before, and then to dayOfMonth.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsBack);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The result is zero-padded, so its first seven characters are the year and month that
        // other checks compare.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Opens attendance from its home icon, then the user's month of records. */
    static Activity openRecords(String email) {
        Activity punch = PunchActivityTest.openPunch(email);
        // The statistics text on the punch screen is what opens the records.
        OfficeScreens.press(punch.findViewById(R.id.punch_in_statistical_text));
        Activity records = AppHost.next(5000);
        assertEquals(PunchInfoActivity.class, records.getClass());
        return records;
    }

    @Test
    public void recordsShowTheMonthAndItsCounts() {
        String late = day(0, 1);
        OfficeScreens.seed("punch", "user_id", "2", "day_at", late, "in_at", late + " 09:20:00", "in_status", "1",
                "out_at", late + " 18:10:00", "out_status", "0", "created_by", "2");
        Activity records = openRecords("engineer@example.com");
        View row = OfficeScreens.row((RecyclerView) records.findViewById(R.id.recyclerView), "迟到");
        assertNotNull(OfficeScreens.find(row, "09:20"));
        // The month's late count must count only the one seeded late punch.
        assertEquals("1", ((TextView) records.findViewById(R.id.punch_record_late)).getText().toString());
        assertEquals("李工", ((TextView) records.findViewById(R.id.punch_name)).getText().toString());
    }

    @Test
    public void monthsStepBackButNotPastTheCurrentMonth() {
        String earlier = day(1, 2);
        OfficeScreens.seed("punch", "user_id", "2", "day_at", earlier, "in_at", earlier + " 08:50:00", "in_status", "0",
                "out_at", earlier + " 17:30:00", "out_status", "1", "created_by", "2");
        Activity records = openRecords("engineer@example.com");
        // Waits for the user's name, which shows that the first month has loaded before the arrows
        // are pressed.
        AppHost.until(() -> ((TextView) records.findViewById(R.id.punch_name)).getText().length() > 0, 5000);

        // The forward arrow in the current month is refused with a toast and sends no request.
        OfficeScreens.press(records.findViewById(R.id.next_text));
        assertEquals("当前已是最后一月", ShadowToast.getTextOfLatestToast());
        AppHost.idle(100);

        int before = OfficeScreens.count("punch/list");
        OfficeScreens.press(records.findViewById(R.id.last_text));
        // The years differ only when the current month is January.
        if (!earlier.startsWith(day(0, 1).substring(0, 4))) {
            // in January the previous month lies before the first year the server offers
            assertEquals("当前已是最早一月", ShadowToast.getTextOfLatestToast());
            return;
        }
        // The date is sent in seconds since the epoch, so it is multiplied by 1000 into
        // milliseconds before formatting. Its year and month must equal the first seven characters
        // of the seeded day.
        long asked = Long.parseLong(OfficeScreens.await("punch/list", before).get("date").getAsString());
        assertEquals(earlier.substring(0, 7), new SimpleDateFormat("yyyy-MM").format(new java.util.Date(asked * 1000)));
        // The earlier month's row is found by "早退" and must hold the seeded 17:30 punch-out.
        View row = OfficeScreens.row((RecyclerView) records.findViewById(R.id.recyclerView), "早退");
        assertNotNull(OfficeScreens.find(row, "17:30"));
    }

    /** A typed name lists the matching colleagues; picking one shows that colleague's month. */
    @Test
    public void searchSuggestsColleaguesAndPicksOne() {
        Activity records = openRecords("admin@example.com");
        TextView name = records.findViewById(R.id.punch_name);
        // Waits for the signed-in user's own name before searching.
        AppHost.until(() -> "张经理".equals(name.getText().toString()), 5000);
        records.findViewById(R.id.punch_functionbar).findViewById(R.id.fb_ll_two).performClick();
        // The popup's first child is the name field and its second is the list of matches.
        ViewGroup popup = (ViewGroup) Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.getChildAt(0)).setText("李");
        ListView list = (ListView) popup.getChildAt(1);
        // Typing "李" must narrow the list to a single colleague.
        AppHost.until(() -> list.getAdapter().getCount() == 1, 5000);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李工", ((TextView) row).getText().toString());
        // The click goes through the list with position 0 and id 0, as a tap on the first match
        // would.
        list.performItemClick(row, 0, 0);
        AppHost.until(() -> "李工".equals(name.getText().toString()), 5000);
        assertEquals("李工", name.getText().toString());
    }
}
