// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree (LiveLauncher and the SDK files under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player). A live-video service, so a plain
// stand-in; no live service is reachable here.
package com.easefun.polyv.foundationsdk.log;

import android.util.Log;

public class PolyvCommonLog {

    private static final String TAG = "PolyvCommonLog";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void exception(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}
