/*
 * Robolectric tests of the reservations list from the me page. A reservation by user 1 of live 2
 * must show that live's title, and a refused first load must end the loading view.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.live.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My reservations of upcoming lives, from "预约" on the "me" page. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMyReservesActivityTest {

    @Test
    public void aReservedLiveIsListed() {
        // Adds the reservation only when the server lacks it, so a rerun stores no duplicate; |=
        // keeps a match once one is found.
        boolean reserved = false;
        for (JsonObject r : AppHost.server().records("platform", "reserves")) {
            reserved |= r.get("user_id").getAsInt() == 1 && r.get("live_id").getAsInt() == 2;
        }
        if (!reserved) {
            JsonObject reserve = new JsonObject();
            reserve.addProperty("user_id", 1);
            reserve.addProperty("live_id", 2);
            AppHost.server().insert("platform", "reserves", reserve);
        }
        Activity reserves = CourseSteps.openFromMe(CourseSteps.signedInHome(), "预约");
        assertEquals(PlatformMyReservesActivity.class, reserves.getClass());
        CourseSteps.waitForText(reserves, "云主机选型答疑");
    }

    @Test
    public void aRefusedFirstLoadEndsTheLoadingView() {
        assertTrue("the loading view stays after a non-success answer", CourseSteps.loadingEndsWhenRefused(PlatformMyReservesActivity.class));
    }
}
