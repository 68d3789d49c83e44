/*
 * Opens the footprint map from the statistics tab as the admin and checks the month it shows and
 * how its previous and next buttons move through months. The current month's label must appear,
 * and the next button must refuse to go past it with a toast. Stepping back must send a new
 * punch/footprint request whose date falls in the previous calendar month, unless that month lies
 * in the prior year.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AmapFootPrintActivityTest {

    @Test
    public void statisticsFootprintShowsTheMonthAndStepsBack() {
        Activity home = OfficeScreens.home("admin@example.com");
        home.findViewById(R.id.main_tab_statistics).performClick();
        AppHost.idle(500);
        // Counting the punch/footprint requests first lets await return one sent after this point,
        // not an earlier one.
        int before = OfficeScreens.count("punch/footprint");
        home.findViewById(R.id.statistics_punch_map).findViewById(R.id.cl_rl_iti).performClick();
        Activity map = AppHost.next(5000);
        assertEquals(AmapFootPrintActivity.class, map.getClass());

        OfficeScreens.await("punch/footprint", before);
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        assertTrue(AppHost.until(() -> OfficeScreens.shows(map, month + "足迹"), 5000));
        assertTrue(OfficeScreens.shows(map, "张经理"));

        OfficeScreens.press(map.findViewById(R.id.next_text));
        assertEquals("当前已是最后一月", ShadowToast.getTextOfLatestToast());
        AppHost.idle(100);

        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        before = OfficeScreens.count("punch/footprint");
        OfficeScreens.press(map.findViewById(R.id.last_text));
        if (previous.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
            // in January the previous month lies before the first year the server offers
            assertEquals("当前已是最早一月", ShadowToast.getTextOfLatestToast());
            return;
        }
        JsonObject sent = OfficeScreens.await("punch/footprint", before);
        // The date parameter is a Unix time in seconds, so it is multiplied by 1000 before
        // building a Date, and only year and month are compared.
        long asked = Long.parseLong(sent.get("date").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM").format(previous.getTime()),
                new SimpleDateFormat("yyyy-MM").format(new Date(asked * 1000)));
    }
}
