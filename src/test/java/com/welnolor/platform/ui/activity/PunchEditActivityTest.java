package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PunchEditActivityTest {

    @Test
    public void theOwnerAnnotatesADaysPunch() {
        String day = PunchInfoActivityTest.day(0, 1);
        String id = OfficeScreens.seed("punch", "user_id", "1", "day_at", day, "in_at", day + " 09:40:00", "in_status", "1",
                "out_at", day + " 18:00:00", "out_status", "0", "created_by", "1");
        Activity records = PunchInfoActivityTest.openRecords("admin@example.com");
        // Waits for the 09:40 row to be listed before pressing the date-and-time text it shows.
        OfficeScreens.row((RecyclerView) records.findViewById(R.id.recyclerView), "09:40");
        OfficeScreens.press(records, day + " 09:40");
        Activity edit = AppHost.next(5000);
        assertEquals(PunchEditActivity.class, edit.getClass());
        assertTrue(AppHost.until(() -> OfficeScreens.shows(edit, "迟到"), 5000));
        assertTrue(edit.findViewById(R.id.punch_in_save).isShown());

        ((EditText) edit.findViewById(R.id.punch_in_edit)).setText("地铁故障");
        int before = OfficeScreens.count("punch/update");
        edit.findViewById(R.id.punch_in_save).performClick();

        // Waits for the first update request sent after the count read above.
        JsonObject sent = OfficeScreens.await("punch/update", before);
        assertEquals(id, sent.get("id").getAsString());
        assertEquals("地铁故障", sent.get("Punches[in_description]").getAsString());
        // Waits for the screen to finish before the stored record is read.
        AppHost.until(edit::isFinishing, 5000);
        assertEquals("地铁故障", OfficeScreens.record("punch", id).get("in_description").getAsString());
    }
}
