package com.welnolor.platform.utils;

import android.os.Environment;

/**
 * External storage root; the app's folders (StoragePaths.PathConstants) are appended to it.
 */
public class SdCardUtils {

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
