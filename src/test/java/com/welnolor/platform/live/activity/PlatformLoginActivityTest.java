/*
 * Robolectric tests of the platform sign-in screen against the test server reached through
 * AppHost. They cover password and SMS-code sign-in, the login button's enabled state, a
 * wrong-password answer, and WeChat and Weibo sign-in with and without their apps. They also cover
 * a session that a later sign-in with the same account replaces. Each test opens its screens
 * through AppHost, then reads the outcome from SpUtils preferences, toasts, the latest dialog and
 * the requests that PlatformSteps records. setUp touches the server before any screen opens.
 */
package com.welnolor.platform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welnolor.platform.AppHost;
import com.google.gson.JsonObject;
import com.welnolor.platform.R;
import com.welnolor.platform.live.CourseSteps;
import com.welnolor.platform.live.PlatformSteps;
import com.welnolor.platform.net.subscriber.ApiClient;
import com.welnolor.platform.utils.SpUtils;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformLoginActivityTest {

    /**
     * Touches the test server before each test, ahead of any screen that sends requests.
     */
    @Before
    public void setUp() {
        AppHost.server();
    }

    /**
     * Starts PlatformLoginActivity directly, not from the me page, and returns the started
     * activity.
     */
    private static Activity openLogin() {
        return AppHost.start(new Intent(AppHost.app(), PlatformLoginActivity.class));
    }

    @Test
    public void passwordSignInFromTheMePageStoresTheUserAndSignsIntoIm() {
        // platformSignIn drives the password sign-in and returns the screen that follows; the next
        // assertion treats null as a failed sign-in.
        Activity home = AppHost.platformSignIn("13800000001", "platform123");
        assertNotNull("the sign-in did not succeed", home);
        assertEquals(PlatformActivity.class, home.getClass());
        assertEquals("13800000001", SpUtils.getString("platform_user_mobile"));
        // Only a non-empty token is required, since its value comes from the server.
        assertTrue(SpUtils.getString("platform_access_token").length() > 0);
        // A short idle lets the IM sign-in that follows the platform sign-in complete; the IM user
        // name must then equal the stored platform user id.
        AppHost.idle(100);
        assertEquals(SpUtils.getString("platform_user_id"), JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void smsCodeSignInOpensThePlatformHome() {
        Activity login = openLogin();
        // Switches to the code tab, whose header must then be selected; the idle lets the switch
        // settle before the fields are filled.
        CourseSteps.clickText(login, "验证码登录");
        assertTrue(login.findViewById(R.id.login_code).isSelected());
        AppHost.idle(1000);
        ((TextView) login.findViewById(R.id.code_username)).setText("13800000002");
        // askCode taps the get-code button for this number and returns the code the server sent;
        // the assertion treats null as no SMS sent.
        String code = PlatformSteps.askCode(login.findViewById(R.id.password_get_code), "13800000002");
        assertNotNull("no SMS code was sent", code);
        TextView getCode = login.findViewById(R.id.password_get_code);
        // Once the countdown runs, the button's label no longer contains 获取; until polls for up to
        // five seconds.
        assertTrue("the countdown did not start", AppHost.until(() -> !getCode.getText().toString().contains("获取"), 5000));
        ((TextView) login.findViewById(R.id.code_password)).setText(code);
        login.findViewById(R.id.login).performClick();
        // Waits up to ten seconds for the next activity, which must be the platform home with the
        // signed-in flag and mobile stored.
        Activity next = AppHost.next(10000);
        assertNotNull(next);
        assertEquals(PlatformActivity.class, next.getClass());
        assertTrue(SpUtils.getBoolean("platform_is_login"));
        assertEquals("13800000002", SpUtils.getString("platform_user_mobile"));
    }

    @Test
    public void loginButtonIsEnabledOnlyWhenBothFieldsAreFilled() {
        Activity login = openLogin();
        // Checks empty fields, username only, both fields, and then username cleared again, so
        // that either field alone being empty must disable the button.
        assertFalse(login.findViewById(R.id.login).isEnabled());
        ((TextView) login.findViewById(R.id.username)).setText("13800000001");
        assertFalse(login.findViewById(R.id.login).isEnabled());
        ((TextView) login.findViewById(R.id.password)).setText("x");
        assertTrue(login.findViewById(R.id.login).isEnabled());
        ((TextView) login.findViewById(R.id.username)).setText("");
        assertFalse(login.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServerErrorAndStaysSignedOut() {
        Activity login = openLogin();
        ((TextView) login.findViewById(R.id.username)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password)).setText("wrong-password");
        login.findViewById(R.id.login).performClick();
        // The toast must carry the server's wrong-credentials message, the screen must stay open
        // and no signed-in flag may be stored.
        assertTrue(AppHost.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getBoolean("platform_is_login"));
    }

    @Test
    public void wechatAndWeiboSignInWithoutTheirAppsSendNothing() {
        Activity login = openLogin();
        // Neither app is installed in this test, so the third-login request count taken here must
        // not change, and each tap's wait dialog must be closed half a second later.
        int before = PlatformSteps.requests("login/third-login").size();
        CourseSteps.clickText(login, "微信");
        AppHost.idle(500);
        assertFalse("the wait dialog stayed up", ShadowDialog.getLatestDialog().isShowing());
        CourseSteps.clickText(login, "微博");
        AppHost.idle(500);
        assertFalse("the wait dialog stayed up", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, PlatformSteps.requests("login/third-login").size());
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getBoolean("platform_is_login"));
    }

    @Test
    public void wechatSignInWithItsAppSendsItsAccountAndAsksForAMobile() {
        // With WeChat installed and an account of its type holding a nickname, the sign-in must
        // send the account name as open_id and the nickname, then lead to the bind-mobile screen.
        CourseSteps.installWeChat();
        Bundle profile = new Bundle();
        profile.putString("nickname", "微信小王");
        AccountManager.get(AppHost.app()).addAccountExplicitly(new Account("wx_wang", "com.tencent.mm"), null, profile);
        Activity login = openLogin();
        CourseSteps.clickText(login, "微信");
        Activity bind = AppHost.next(5000);
        assertNotNull("no screen followed the sign-in", bind);
        assertEquals(PlatformLoginBindMobileActivity.class, bind.getClass());
        // Reads the first recorded third-login request.
        JsonObject sent = PlatformSteps.requests("login/third-login").get(0);
        assertEquals("wx_wang", sent.get("open_id").getAsString());
        assertEquals("微信小王", sent.get("nickname").getAsString());
    }

    @Test
    public void wechatSignInThatCannotReachTheServerClosesTheWaitDialog() {
        CourseSteps.installWeChat();
        // An account with an empty profile, since this test only concerns a server that cannot be
        // reached.
        AccountManager.get(AppHost.app()).addAccountExplicitly(new Account("wx_li", "com.tencent.mm"), null, new Bundle());
        Activity login = openLogin();
        // Set after the screen is open: the API client now aims at a local port where nothing
        // answers, so the request fails and the wait dialog must still close.
        ApiClient.debugBaseUrl = "http://127.0.0.1:1";
        CourseSteps.clickText(login, "微信");
        AppHost.idle(2000);
        assertFalse("the wait dialog stayed up", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SpUtils.getBoolean("platform_is_login"));
    }

    @Test
    public void aSessionReplacedByASignInElsewhereSendsTheUserBackToSignIn() {
        AppHost.platformSignIn("13800000001", "platform123");
        String thisDevice = SpUtils.getString("platform_access_token");
        // A second sign-in with the same account gets a newer token from the server, replacing the
        // first session.
        Activity home = AppHost.platformSignIn("13800000001", "platform123");
        // this device still holds its own, now replaced, session
        SpUtils.putString("platform_access_token", thisDevice);
        // Saving a changed name sends the replaced token; the answer must show the
        // signed-in-elsewhere toast, clear the signed-in flag and open the login screen.
        CourseSteps.clickText(home, "编辑资料");
        Activity info = AppHost.next(5000);
        assertEquals(PlatformMyInfoActivity.class, info.getClass());
        AppHost.idle(500);
        ((TextView) info.findViewById(R.id.my_name).findViewById(R.id.tv_tei_edit)).setText("改个名字");
        info.findViewById(R.id.my_account_save).performClick();
        assertTrue(AppHost.until(() -> "您的账号在另一台设备登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(SpUtils.getBoolean("platform_is_login"));
        Activity next = AppHost.next(5000);
        assertNotNull(next);
        assertEquals(PlatformLoginActivity.class, next.getClass());
    }
}
