/*
 * Robolectric tests of how WXPayEntryActivity handles WeChat's pay result. rechargeOrder creates a
 * recharge of 18 through the recharge screen and reads its uuid back from the fake server.
 * weChatAnswers starts the entry screen and feeds it a PayResp with the given error code. The paid
 * case expects the success screen and the entry finishing. The unpaid case expects a
 * recharge-check request for that uuid and no success screen. The cancel case expects a toast.
 */
package com.welnolor.platform.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.activity.PlatformPayRechargeActivity;
import com.welnolor.platform.live.activity.PlatformPaySuccessActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A payment's last leg: WeChat hands the pay result to WXPayEntryActivity, which checks the order by its uuid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private WXPayEntryActivity pay;

    /** The wallet's recharge screen pays 18 by WeChat: the app creates the order and posts its uuid. */
    private static String rechargeOrder() {
        CourseSteps.signedInHome();
        Activity recharge = AppHost.start(new Intent(AppHost.app(), PlatformPayRechargeActivity.class).putExtra("amount", "18"));
        // WeChat is marked installed before the commit, so the commit path finds it present.
        CourseSteps.installWeChat();
        recharge.findViewById(R.id.commit).performClick();
        assertTrue("the recharge screen hands over to WeChat", AppHost.until(recharge::isFinishing, 5000));
        String uuid = null;
        // The uuid of the last recharge created by user 1 wins; if there is none, it stays null.
        for (JsonObject r : AppHost.server().records("platform", "recharges")) {
            if (r.get("created_by").getAsInt() == 1) {
                uuid = r.get("uuid").getAsString();
            }
        }
        return uuid;
    }

    /** WeChat starts the pay entry screen and its SDK hands it the pay result. */
    private void weChatAnswers(int errCode) {
        pay = (WXPayEntryActivity) AppHost.start(new Intent(AppHost.app(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // onResp is called directly, in place of the WeChat SDK's callback.
        pay.onResp(resp);
        AppHost.idle(300);
    }

    /** Robolectric never destroys a finished screen: forgotten, so that it can't take the next test's uuid. */
    @After
    public void forgetScreen() {
        org.simple.eventbus.EventBus.getDefault().unregister(pay);
    }

    @Test
    public void aPaidRechargeOpensTheSuccessScreenWithTheAmount() {
        String uuid = rechargeOrder();
        // The order is marked paid on the fake server before the result arrives, so the check
        // finds it paid.
        assertTrue(AppHost.server().markRechargePaid(uuid));
        weChatAnswers(0);
        Activity success = AppHost.next(5000);
        assertEquals(PlatformPaySuccessActivity.class, success.getClass());
        assertEquals("¥18.00", ((TextView) success.findViewById(R.id.pay_amount)).getText().toString());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aRechargeStillUnpaidShowsNoSuccess() {
        String uuid = rechargeOrder();
        // Counting requests first lets waitForRequest wait for one sent after this point.
        int before = CourseSteps.count("payment/recharge-check");
        weChatAnswers(0);
        assertEquals(uuid, CourseSteps.waitForRequest("payment/recharge-check", before).get("uuid").getAsString());
        assertNull("no success screen for an unpaid order", AppHost.next(1000));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aCancelledPaymentToastsAndCloses() {
        AppHost.server();
        // -2 is the WeChat SDK's user-cancel code. No order is needed here, only a running fake
        // server.
        weChatAnswers(-2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }
}
