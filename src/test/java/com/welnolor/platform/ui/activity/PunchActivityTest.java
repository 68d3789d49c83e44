/*
 * Robolectric tests for the attendance punch screen. deviceAt grants the location permissions and
 * feeds one GPS fix to the shadow LocationManager; openPunch opens attendance from the office home
 * and waits for today's date. Each test reads a request count before pressing a punch button, so
 * it can then wait for that request or prove that none was sent. The cases cover a punch-in in
 * range, one far from the office spot, a punch-out with no punch-in, and a punch with no fix.
 * openPunch is also used by the records tests.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PunchActivityTest {

    /** Puts the device at the given place, with the location permission granted. */
    static void deviceAt(double lat, double lng) {
        // Both fine and coarse are granted here; the no-position test grants only fine and sends
        // no fix.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        // The fix is stamped with the current wall and elapsed-realtime clocks, so it is no older
        // than the moment it is sent.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    static Activity openPunch(String email) {
        Activity punch = OfficeScreens.icon(OfficeScreens.home(email), "考勤");
        assertEquals(PunchActivity.class, punch.getClass());
        // today's record (with its date) has arrived
        assertTrue(AppHost.until(() -> ((TextView) punch.findViewById(R.id.punch_in_date)).getText().length() > 0, 5000));
        return punch;
    }

    @Test
    public void punchInAtTheOfficeIsRecordedAndShown() {
        Activity punch = openPunch("sales@example.com");
        // The device is placed after the screen has opened.
        deviceAt(31.2036, 121.5907);
        int before = OfficeScreens.count("punch/punch-in");
        // the button shows the strategy's on-duty time
        OfficeScreens.press(punch, "09:00");

        // Waits for the first punch-in request made after the count read above.
        JsonObject sent = OfficeScreens.await("punch/punch-in", before);
        // The sent coordinates must be exactly the ones given to deviceAt.
        assertEquals("31.2036", sent.get("latitude").getAsString());
        assertEquals("121.5907", sent.get("longitude").getAsString());
        assertTrue(AppHost.until(() -> "上班打卡成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After a successful punch-in its button is hidden.
        assertEquals(View.GONE, punch.findViewById(R.id.btn_punch_in).getVisibility());
        // the screen shows what the server recorded: 1 is late, 0 on time
        JsonObject stored = null;
        // The loop keeps the last stored punch with user_id "3"; the test takes that to be the
        // record just made.
        for (JsonObject p : AppHost.server().records("crm", "punch")) {
            if ("3".equals(p.get("user_id").getAsString())) {
                stored = p;
            }
        }
        String shown = ((TextView) punch.findViewById(R.id.punch_in_msg)).getText().toString();
        assertEquals(stored.get("in_status").getAsInt() == 1 ? "迟到" : "正常", shown);
        // The stored location is an object whose lat holds the sent latitude.
        assertEquals("31.2036", stored.getAsJsonObject("in_location").get("lat").getAsString());
    }

    @Test
    public void punchingAwayFromEveryPunchPointIsRefused() {
        Activity punch = openPunch("engineer@example.com");
        // This latitude lies 0.0464° north of the first test's spot, about 5 km, while the
        // longitude is almost the same.
        deviceAt(31.2500, 121.5906);
        int before = OfficeScreens.count("punch/punch-in");
        OfficeScreens.press(punch, "09:00");
        AppHost.idle(500);
        // The refusal shows as the title of the shared prompt dialog, read through its static
        // field.
        assertEquals("您不在考勤打卡范围内! ", PromptDialogs.titleView.getText().toString());
        assertEquals(before, OfficeScreens.count("punch/punch-in"));
    }

    @Test
    public void punchingOutWithoutPunchingInAsksFirst() {
        Activity punch = openPunch("admin@example.com");
        // This spot is 0.0001° from the first test's spot, so only the missing punch-in stops the
        // punch-out.
        deviceAt(31.2035, 121.5906);
        int before = OfficeScreens.count("punch/punch-out");
        OfficeScreens.press(punch, "18:00");
        AppHost.idle(500);
        assertEquals("您未签到，确定要签退吗？", PromptDialogs.titleView.getText().toString());
        // Pressing the dialog's secondary button must leave the punch-out count unchanged.
        PromptDialogs.secondaryButton.performClick();
        AppHost.idle(300);
        assertEquals(before, OfficeScreens.count("punch/punch-out"));
    }

    @Test
    public void withoutAPositionThePunchSaysLocatingFailed() {
        Activity punch = openPunch("admin@example.com");
        // Only the fine permission is granted and no fix is simulated, so there is no position to
        // report.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int before = OfficeScreens.count("punch/punch-in");
        OfficeScreens.press(punch, "09:00");
        AppHost.idle(500);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定位失败 :"));
        // The loading dialog must have been shown and then dismissed after the failure.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, OfficeScreens.count("punch/punch-in"));
    }
}
