package com.welnolor.platform.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformActivity;

import java.util.ArrayList;
import java.util.List;

/** Steps the platform account and live tests share: what reached the server stand-in, and SMS codes. */
public final class PlatformSteps {

    private PlatformSteps() {
    }

    /** The parameters of every request the server stand-in got on the path (e.g. "login/login"), oldest first. */
    public static List<JsonObject> requests(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : AppHost.server().received()) {
            if (path.equals(r.get("path").getAsString())) {
                out.add(r.getAsJsonObject("params"));
            }
        }
        return out;
    }

    /** Taps a "get code" button and returns the SMS code the server then sent to the mobile (null if none). */
    public static String askCode(View getCode, String mobile) {
        final int before = sent(mobile);
        AppHost.idle(100);
        getCode.performClick();
        AppHost.until(() -> sent(mobile) > before, 5000);
        AppHost.idle(100);
        return AppHost.server().smsCode(mobile);
    }

    private static int sent(String mobile) {
        int n = 0;
        for (JsonObject p : requests("login/sms-send")) {
            if (p.has("mobile") && mobile.equals(p.get("mobile").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** A mobile number no account has yet. */
    public static String newMobile() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /**
     * Signs in a new account (by SMS code, which makes the account) as the app reaches it: PlatformActivity's
     * "me" tab → login → the code tab. Returns the PlatformActivity the app then opens.
     */
    public static Activity signInNewAccount(String mobile) {
        AppHost.server();
        Activity home = AppHost.start(new Intent(AppHost.app(), PlatformActivity.class));
        home.findViewById(R.id.platform_tab_my).performClick();
        AppHost.idle(100);
        home.findViewById(R.id.my_login).performClick();
        Activity login = AppHost.next(5000);
        login.findViewById(R.id.login_code).performClick();
        AppHost.idle(1000);
        ((TextView) login.findViewById(R.id.code_username)).setText(mobile);
        ((TextView) login.findViewById(R.id.code_password)).setText(askCode(login.findViewById(R.id.password_get_code), mobile));
        login.findViewById(R.id.login).performClick();
        return AppHost.next(10000);
    }

    /** The "me" tab of the platform home → its settings icon → PlatformSettingActivity. */
    public static Activity openSettings(Activity home) {
        home.findViewById(R.id.platform_tab_my).performClick();
        AppHost.idle(300);
        home.findViewById(R.id.setting).performClick();
        return AppHost.next(5000);
    }

    /** Taps a settings row (TextTextImage) as the user does: on the row itself. */
    public static void tapRow(Activity activity, int rowId) {
        activity.findViewById(rowId).findViewById(R.id.rl_tti_layout).performClick();
        AppHost.idle(100);
    }

    /** Whether the screen shows an edit bar action (清空, 全选, 删除) or a row's check box, as only edit mode may. */
    public static boolean showsEditControls(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (String action : new String[]{"清空", "全选", "删除"}) {
            if (AppHost.find(root, action) != null) {
                return true;
            }
        }
        return showsId(root, R.id.edit_choose);
    }

    private static boolean showsId(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getId() == id) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsId(((ViewGroup) view).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the "me" page of the home and, with a finger on its label, the counter (关注, 粉丝) with the label. */
    public static Activity openCounter(Activity home, String label) {
        CourseSteps.mePage(home);
        assertTrue("\"" + label + "\" is not shown", AppHost.tap(home.getWindow().getDecorView(), label));
        return AppHost.next(5000);
    }

    /**
     * Lets the time that a scroll takes pass and draws the window, as a device draws its frames (no frame is drawn
     * here by itself): a tab strip or pager that is still scrolling would take a finger's touch for its own.
     */
    public static void frame(Activity activity) {
        AppHost.idle(700);
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(canvas);
        root.draw(canvas);
    }

    /** Puts a finger on the tab with the title, and lets the page it shows scroll in. */
    public static void tab(Activity activity, String title) {
        frame(activity);
        CourseSteps.clickText(activity, title);
        frame(activity);
    }
}
