package com.welnolor.platform.live;

import android.view.View;

import com.google.gson.JsonObject;
import com.welnolor.platform.AppHost;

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
}
