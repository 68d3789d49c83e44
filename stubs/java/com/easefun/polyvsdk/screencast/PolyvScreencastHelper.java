// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// Casting the video to a TV on the network. No casting service is used here; it finds no devices.
package com.easefun.polyvsdk.screencast;

import android.content.Context;

public class PolyvScreencastHelper {

    private static PolyvScreencastHelper instance;

    private PolyvScreencastHelper() {
    }

    public static synchronized PolyvScreencastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PolyvScreencastHelper();
        }
        return instance;
    }

    public void release() {
    }
}
