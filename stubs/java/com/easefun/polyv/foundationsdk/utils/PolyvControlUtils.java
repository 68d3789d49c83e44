// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree (LiveLauncher and the SDK files under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player). A live-video service, so a plain
// stand-in; no live service is reachable here.
// Screen measures used by the video view's gesture handling.
package com.easefun.polyv.foundationsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class PolyvControlUtils {

    public static int getStatusBarHeight(Context context) {
        return dimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimension(context, "navigation_bar_height");
    }

    /** Whether the device shows a navigation bar on screen. */
    public static boolean hasVirtualNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /** The real display width and height, in pixels. */
    public static int[] getDisplayWH(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    private static int dimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
