/*
 * Returns the status bar height in pixels from the framework's dimension resource.
 */
package com.welnolor.platform.utils;

import android.content.Context;

/**
 * Height of the system status bar.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0, and the height is then 0.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
