/*
 * Robolectric tests of the purchased list opened from the me page. Of two stored orders, only the
 * one marked paid is listed, and its row opens the course player reading 已购买. A refused first load
 * must still end the loading view. order puts an order for the viewer straight into the server's
 * purchases table and returns its uuid.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.live.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Purchased courses, from "已购买" on the "me" page: only paid orders show, and a row opens the player. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMyPurchasedActivityTest {

    @Test
    public void onlyAPaidCourseIsListedAndOpensThePlayer() {
        // Both orders start unpaid and only the first is marked paid, so the second course must
        // not be listed.
        String paid = order(CourseSteps.newCourse("已付款的课", 40, 40));
        order(CourseSteps.newCourse("未付款的课", 40, 40));
        assertTrue(AppHost.server().markPurchasePaid(paid));

        Activity purchased = CourseSteps.openFromMe(CourseSteps.signedInHome(), "已购买");
        assertEquals(PlatformMyPurchasedActivity.class, purchased.getClass());
        CourseSteps.waitForText(purchased, "已付款的课");
        assertFalse(CourseSteps.shows(purchased, "未付款的课"));

        CourseSteps.clickText(purchased, "已付款的课");
        Activity player = AppHost.next(5000);
        assertEquals(PolyvCoursePlayerActivity.class, player.getClass());
        CourseSteps.waitForText(player, "已购买");
    }

    @Test
    public void aRefusedFirstLoadEndsTheLoadingView() {
        assertTrue("the loading view stays after a non-success answer", CourseSteps.loadingEndsWhenRefused(PlatformMyPurchasedActivity.class));
    }

    /** An order of the viewer for the course, unpaid as the server stores a new one; returns its uuid. */
    private static String order(int course) {
        JsonObject order = new JsonObject();
        // System.nanoTime in the uuid keeps each order's key distinct, even for two orders of one
        // course.
        order.addProperty("uuid", "order-" + course + "-" + System.nanoTime());
        order.addProperty("resource_type", 2);
        order.addProperty("resource_id", course);
        order.addProperty("purchase_amount", "40.00");
        order.addProperty("orig_price", "40.00");
        order.addProperty("paid_price", "40.00");
        order.addProperty("pay_method", 1);
        order.addProperty("purchase_status", 1);
        order.addProperty("created_by", 1);
        // Returns the uuid as the server stored it, the key that markPurchasePaid takes.
        return AppHost.server().insert("platform", "purchases", order).get("uuid").getAsString();
    }
}
