/*
 * Walks from the me tab to the wallet, checks the shown balance against the first users record,
 * picks an amount and submits a recharge. The payment screen must send a recharge request with
 * that amount and the wechat method, then finish. After that the server's recharge record for user
 * 1 must stay at status 1 and the balance must be unchanged, since no payment completes.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Top up the wallet from the "me" page; the recharge order stays unpaid and the balance unchanged. */
@RunWith(RobolectricTestRunner.class)
public class PlatformWalletActivityTest {

    @Test
    public void aChosenAmountBecomesAWeChatRechargeOrderThatStaysUnpaid() {
        Activity home = CourseSteps.signedInHome();
        home.findViewById(R.id.platform_tab_my).performClick();
        CourseSteps.waitForText(home, "钱包");
        CourseSteps.clickText(home, "钱包");
        Activity wallet = AppHost.next(5000);
        assertEquals(PlatformWalletActivity.class, wallet.getClass());
        double balance = AppHost.server().records("platform", "users").get(0).get("user_balance").getAsDouble();
        // The screen shows the balance as a float's string, so the record's double is narrowed the
        // same way before comparing; 100.0 shows as "100.0".
        assertEquals(String.valueOf((float) balance), ((TextView) wallet.findViewById(R.id.wallet_balance)).getText().toString());

        CourseSteps.clickText(wallet, "18元");
        wallet.findViewById(R.id.commit).performClick();
        Activity recharge = AppHost.next(5000);
        assertEquals(PlatformPayRechargeActivity.class, recharge.getClass());
        assertEquals("¥18", ((TextView) recharge.findViewById(R.id.pay_price)).getText().toString());

        // Called before the click so that the recharge screen finds the app it hands the payment
        // over to.
        CourseSteps.installWeChat();
        int before = CourseSteps.count("payment/recharge");
        recharge.findViewById(R.id.commit).performClick();
        JsonObject sent = CourseSteps.waitForRequest("payment/recharge", before);
        assertEquals("18", sent.get("amount").getAsString());
        assertEquals("wechat", sent.get("method").getAsString());
        assertTrue("the recharge screen hands over to WeChat", AppHost.until(recharge::isFinishing, 5000));

        JsonObject order = null;
        // The last recharge record created by user 1 is kept, which is the order just placed when
        // records are listed in creation order.
        for (JsonObject r : AppHost.server().records("platform", "recharges")) {
            if (r.get("created_by").getAsInt() == 1) {
                order = r;
            }
        }
        assertNotNull(order);
        assertEquals("the recharge stays unpaid", 1, order.get("recharge_status").getAsInt());
        JsonObject viewer = AppHost.server().records("platform", "users").get(0);
        // The 0.001 delta absorbs floating-point rounding in the stored balance.
        assertEquals("the balance is unchanged", balance, viewer.get("user_balance").getAsDouble(), 0.001);
    }
}
