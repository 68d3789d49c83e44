package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My reservations of upcoming lives, from "预约" on the "me" page. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMyReservesActivityTest {

    @Test
    public void aReservedLiveIsListed() {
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
        AppHost.server();
        SpUtils.putString("platform_access_token", "");
        PlatformMyReservesActivity reserves = (PlatformMyReservesActivity) AppHost.start(
                new Intent(AppHost.app(), PlatformMyReservesActivity.class));
        assertTrue("the loading view stays after a non-success answer", AppHost.until(() -> {
            ViewGroup frame = reserves.loadingFv;
            for (int i = 0; i < frame.getChildCount(); i++) {
                View child = frame.getChildAt(i);
                if (child instanceof ProgressBar && child.getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        }, 5000));
    }
}
