/*
 * Reads the display size and a density scale for an Activity. Width and height are fetched
 * together on the first call to either getter and kept in static fields. Later calls return those
 * first values for every activity and orientation. getScreenDensity reads densityDpi afresh each
 * time and maps it to a fixed scale.
 */
package com.welnolor.platform.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {
    /**
     * A value of 0 means the size is not loaded yet. A display reporting 0 would be queried again
     * on every call.
     */
    private static int screenHeight = 0;
    private static int screenWidth = 0;

    public static int getScreenWidth(Activity activity) {
        if (screenWidth == 0) {
            loadScreenMetrics(activity);
        }
        return screenWidth;
    }

    public static int getScreenHeight(Activity activity) {
        if (screenHeight == 0) {
            loadScreenMetrics(activity);
        }
        return screenHeight;
    }

    private static void loadScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Maps densityDpi into scale buckets; for example, 160 gives 1.0 and 420 falls in [320, 480)
     * and gives 2.0. Values below 120 or above 800 also give 2.0.
     */
    public static final Double getScreenDensity(Activity activity) {

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int nowDpi = dm.densityDpi;
        LogUtils.logWithTag("", "计算dpi ; " + nowDpi);
        // These getter calls fill the size cache as a side effect if it is still empty.
        LogUtils.logWithTag("", "计算dpi ; " + getScreenHeight(activity));
        LogUtils.logWithTag("", "计算dpi ; " + getScreenWidth(activity));
        // The ranges include their lower bound and exclude their upper one, except the last. 800
        // maps to 4.0, while 801 falls through to the 2.0 default.
        if (nowDpi >= 120 && nowDpi < 160) {
            return 0.75;
        } else if (nowDpi >= 160 && nowDpi < 240) {
            return 1.0;
        } else if (nowDpi >= 240 && nowDpi < 320) {
            return 1.5;
        } else if (nowDpi >= 320 && nowDpi < 480) {
            return 2.0;
        } else if (nowDpi >= 480 && nowDpi < 640) {
            return 3.0;
        } else if (nowDpi >= 640 && nowDpi <= 800) {
            return 4.0;
        } else {
            //不在表格之内,这里折中给了个默认值
            return 2.0;
        }
    }


}
