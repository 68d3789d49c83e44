/*
 * Shows toasts through AppManager's context, so the caller needs no context of its own. Every
 * public method ends in the private show, which uses a short or long duration.
 */
package com.welnolor.platform.utils;

import android.content.Context;
import android.widget.Toast;

import com.welnolor.platform.user.AppManager;

/**
 * Short toasts over the application context, so they can be shown from any screen.
 */
public class ToastUtils {

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The resource id is resolved to text before it is shown with the short duration.
        Context context = AppManager.getInstance().getContext();
        show(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // The context is fetched on each call instead of being kept in a field.
        Context context = AppManager.getInstance().getContext();
        Toast.makeText(context, msg, duration).show();
    }
}
