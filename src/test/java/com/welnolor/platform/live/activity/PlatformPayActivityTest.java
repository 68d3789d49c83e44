/*
 * Robolectric tests of buying a course from the player's buy bar. Paying by WeChat needs its app
 * installed and leaves an unpaid order until the server marks it paid. The WeChat choice must
 * survive leaving the pay screen and returning to it. Other tests cover a lesson of an unbought
 * course that prompts a purchase, a balance below the price that opens the wallet, a taken-down
 * course that cannot be bought, and a signed-out user sent to sign in. The buy bar shows the third
 * argument of newCourse: 199 and 99 read ¥99.00.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.utils.PromptDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Buy a course from the player's buy bar; the purchase stays unpaid until the payment is made. */
@RunWith(RobolectricTestRunner.class)
public class PlatformPayActivityTest {

    @Test
    public void buyingByWeChatCreatesAnUnpaidOrderAndAPaidOneShowsPurchased() {
        int course = CourseSteps.newCourse("微信购买课", 199, 99);
        Activity home = CourseSteps.signedInHome();
        Activity player = CourseSteps.openCourse(home, "微信购买课");
        CourseSteps.waitForText(player, "¥99.00 立即购买");
        player.findViewById(R.id.buy).performClick();
        Activity pay = AppHost.next(5000);
        assertEquals(PlatformPayActivity.class, pay.getClass());
        assertTrue(CourseSteps.shows(pay, "微信购买课"));

        // Without WeChat the commit only shows the install toast, which is read right after the
        // click.
        pay.findViewById(R.id.commit).performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        CourseSteps.installWeChat();
        // After installing, the count taken before commit picks out the purchase request this tap
        // sends, which must name wechat.
        int before = CourseSteps.count("course/purchase");
        pay.findViewById(R.id.commit).performClick();
        JsonObject sent = CourseSteps.waitForRequest("course/purchase", before);
        assertEquals("wechat", sent.get("pay_method").getAsString());
        // For WeChat the pay screen must close once the order is sent.
        assertTrue("the pay screen closes for WeChat", AppHost.until(pay::isFinishing, 5000));

        JsonObject order = null;
        // Keeps the last stored purchase of this course made by user 1.
        for (JsonObject p : AppHost.server().records("platform", "purchases")) {
            if (p.get("resource_id").getAsInt() == course && p.get("created_by").getAsInt() == 1) {
                order = p;
            }
        }
        assertNotNull("no order was stored", order);
        assertEquals("the order stays unpaid", 1, order.get("purchase_status").getAsInt());

        // The payment is made (outside the app); the course then reads purchased.
        assertTrue(AppHost.server().markPurchasePaid(order.get("uuid").getAsString()));
        // The first player is closed and the course opened again, so the buy bar is loaded after
        // the payment.
        player.finish();
        Activity again = CourseSteps.openCourse(home, "微信购买课");
        CourseSteps.waitForText(again, "已购买");
        assertEquals("已购买", ((TextView) again.findViewById(R.id.buy_price)).getText().toString());
    }

    @Test
    public void afterLeavingToInstallWeChatABalanceBelowThePriceStillPaysByWeChat() {
        CourseSteps.newCourse("装好微信再买课", 99, 99);
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "装好微信再买课");
        CourseSteps.waitForText(player, "¥99.00 立即购买");
        player.findViewById(R.id.buy).performClick();
        // A one-element array lets the lambda store the intent it catches, because captured locals
        // must be effectively final.
        Intent[] started = new Intent[1];
        assertTrue(AppHost.until(() -> (started[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null, 5000));
        // The pay screen is built from the caught intent through an ActivityController rather than
        // AppHost, so the test can drive its lifecycle below.
        ActivityController<PlatformPayActivity> screen = Robolectric.buildActivity(PlatformPayActivity.class, started[0]).setup();
        Activity pay = screen.get();
        CourseSteps.waitForText(pay, "装好微信再买课");
        pay.findViewById(R.id.commit).performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        // the user leaves to install WeChat and comes back to the pay screen, WeChat still chosen
        CourseSteps.installWeChat();
        // Runs the leave-and-return lifecycle; afterwards WeChat must still be chosen and the
        // button must read 确认支付.
        screen.pause().stop().restart().resume();
        assertTrue(pay.findViewById(R.id.wechat_pay_choose).isSelected());
        assertEquals("确认支付", ((TextView) pay.findViewById(R.id.commit)).getText().toString());
        int before = CourseSteps.count("course/purchase");
        pay.findViewById(R.id.commit).performClick();
        JsonObject sent = CourseSteps.waitForRequest("course/purchase", before);
        assertEquals("wechat", sent.get("pay_method").getAsString());
    }

    @Test
    public void aLessonOfAnUnpaidCourseAsksToBuyItFirst() {
        CourseSteps.newCourse("先买后看课", 50, 50);
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "先买后看课");
        CourseSteps.waitForText(player, "¥50.00 立即购买");
        CourseSteps.clickText(player, "先买后看课第一节");
        // PromptDialogs holds the shown dialog and its primary button in static fields, which the
        // test reads and then taps.
        assertTrue("no purchase dialog", PromptDialogs.dialog != null && PromptDialogs.dialog.isShowing());
        // Tapping the lesson must not lead the player to load its video.
        assertFalse("the video was loaded", CourseSteps.shows(player, "视频加载失败"));
        PromptDialogs.primaryButton.performClick();
        Activity pay = AppHost.next(5000);
        assertEquals(PlatformPayActivity.class, pay.getClass());
    }

    @Test
    public void payingByABalanceBelowThePriceOpensTheWallet() {
        CourseSteps.newCourse("余额购买课", 30, 30);
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "余额购买课");
        CourseSteps.waitForText(player, "¥30.00 立即购买");
        player.findViewById(R.id.buy).performClick();
        Activity pay = AppHost.next(5000);
        assertFalse(pay.findViewById(R.id.balance_pay_choose).isSelected());
        // A finger on the balance text must choose the balance row and unchoose WeChat; with a
        // balance below the price the button reads 余额不足.
        CourseSteps.touch(pay.findViewById(R.id.balance_pay_text));
        assertTrue("a finger on the balance row does not choose it", pay.findViewById(R.id.balance_pay_choose).isSelected());
        assertFalse(pay.findViewById(R.id.wechat_pay_choose).isSelected());
        assertEquals("余额不足", ((TextView) pay.findViewById(R.id.commit)).getText().toString());
        int before = CourseSteps.count("course/purchase");
        // Commit must then open the wallet and send no purchase request.
        pay.findViewById(R.id.commit).performClick();
        assertEquals(PlatformWalletActivity.class, AppHost.next(5000).getClass());
        assertEquals("no order for a balance too low", before, CourseSteps.count("course/purchase"));
    }

    @Test
    public void aTakenDownCourseCannotBeBought() {
        // This course is made with one more argument, and the player must label it 已下架; the buy
        // tap must open no screen within a second.
        CourseSteps.newCourse("已下架的课", 80, 80, -1);
        Activity player = CourseSteps.openCourse(CourseSteps.signedInHome(), "已下架的课");
        CourseSteps.waitForText(player, "已下架");
        player.findViewById(R.id.buy).performClick();
        assertEquals("no pay screen", null, AppHost.next(1000));
    }

    @Test
    public void aSignedOutUserIsSentToSignInFromTheBuyBar() {
        // The home starts without any sign-in, so the buy tap must toast 请先登录 and open the login
        // screen.
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        Activity player = CourseSteps.openCourse(home, "渗透测试进阶");
        CourseSteps.waitForText(player, "¥299.00 立即购买");
        player.findViewById(R.id.buy).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(PlatformLoginActivity.class, AppHost.next(5000).getClass());
    }
}
