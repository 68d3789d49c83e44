/*
 * Opens the system share sheet with the app's label as both the shared text and the chooser title.
 */
package com.welnolor.platform.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares the app through the system share sheet.
 */
public class ShareUtils {

    public static void share(Context context) {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, appName);
        Intent chooser = Intent.createChooser(intent, appName);
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
