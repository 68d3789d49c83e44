/*
 * Checks reserving an upcoming live from PlatformLiveNoStartListActivity, reached through the live
 * home's live tab and the "more" of its upcoming section. moreUpcomingRooms first adds four
 * upcoming copies so that "more" shows, and the soonest room, 云主机选型答疑, stays in the first row. A
 * signed-in user's tap on that row's reserve label flips the label between 预约 and 已预约. Each tap
 * adds or removes one of that user's records in the server's reserves table, so two taps restore
 * both. A signed-out user gets a toast, and the label stays 预约.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformLiveNoStartListActivityTest {

    /** More upcoming rooms than the live home shows (4), all after the first one. */
    private static void moreUpcomingRooms() {
        // The first room with live_status 0 becomes the template, and there must be one. The loop
        // also returns early once a 年度展望 copy exists, so a second call adds nothing.
        JsonObject upcoming = null;
        for (JsonObject l : AppHost.server().records("platform", "lives")) {
            if (l.get("live_status").getAsInt() == 0 && upcoming == null) {
                upcoming = l;
            }
            if (l.get("live_title").getAsString().startsWith("年度展望")) {
                return;
            }
        }
        for (int i = 1; i <= 4; i++) {
            JsonObject copy = upcoming.deepCopy();
            copy.remove("id");
            copy.addProperty("live_title", "年度展望" + i);
            copy.addProperty("live_description", "年度展望");
            copy.addProperty("tag", "展望");
            // Each copy gets a distinct start month and its own title and tag, so the copies have
            // a fixed order among themselves.
            copy.addProperty("start_at", "2031-0" + i + "-01 20:00:00");
            AppHost.server().insert("platform", "lives", copy);
        }
    }

    /** The live home's upcoming section → "more" → PlatformLiveNoStartListActivity. */
    private static Activity openUpcoming(Activity home) {
        home.findViewById(R.id.platform_tab_live).performClick();
        AppHost.idle(1000);
        View more = home.findViewById(R.id.fragment_no_start).findViewById(R.id.more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Activity list = AppHost.next(5000);
        assertEquals(PlatformLiveNoStartListActivity.class, list.getClass());
        return list;
    }

    /**
     * Polls until the list has a row, then returns the first attached child, the soonest upcoming
     * live.
     */
    private static View firstRow(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(AppHost.until(() -> rows.getChildCount() > 0, 5000));
        return rows.getChildAt(0);
    }

    /**
     * Counts all reserve records of the user, across every live, and compares by the string value
     * of user_id.
     */
    private static int reservesOf(String userId) {
        int n = 0;
        for (JsonObject r : AppHost.server().records("platform", "reserves")) {
            if (userId.equals(r.get("user_id").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void reservingTheSoonestUpcomingLiveTogglesItsReservation() {
        AppHost.server();
        moreUpcomingRooms();
        Activity list = openUpcoming(AppHost.platformSignIn("13800000001", "platform123"));
        View row = firstRow(list);
        assertTrue(((TextView) row.findViewById(R.id.reserves_video_name)).getText().toString().contains("云主机选型答疑"));
        TextView reserve = row.findViewById(R.id.reserves);
        String userId = SpUtils.getString("platform_user_id");
        // The starting state is read rather than assumed. The first tap must give the other label
        // and one record more or fewer, and the second tap must give back the first label and
        // count.
        boolean wasReserved = "已预约".equals(reserve.getText().toString());
        int before = reservesOf(userId);
        reserve.performClick();
        String toggled = wasReserved ? "预约" : "已预约";
        assertTrue(AppHost.until(() -> toggled.equals(reserve.getText().toString()), 5000));
        assertEquals(before + (wasReserved ? -1 : 1), reservesOf(userId));
        // The idle lets the first toggle finish before the second tap.
        AppHost.idle(500);
        reserve.performClick();
        String back = wasReserved ? "已预约" : "预约";
        assertTrue(AppHost.until(() -> back.equals(reserve.getText().toString()), 5000));
        assertEquals(before, reservesOf(userId));
    }

    @Test
    public void aSignedOutUserCannotReserve() {
        AppHost.server();
        moreUpcomingRooms();
        Activity list = openUpcoming(AppHost.start(new Intent(AppHost.app(), PlatformActivity.class)));
        TextView reserve = firstRow(list).findViewById(R.id.reserves);
        reserve.performClick();
        // Without sign-in, the tap only toasts 请先登录 and the label is left as 预约.
        assertTrue(AppHost.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("预约", reserve.getText().toString());
    }
}
