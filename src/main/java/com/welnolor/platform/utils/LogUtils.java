/*
 * Writes debug-level logcat messages, turning any object into text with String.valueOf, so a null
 * message is logged as "null"; an empty or null tag falls back to defaultTag, which init replaces.
 */
package com.welnolor.platform.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具，tag 为空时使用默认 tag
 */
public class LogUtils {

    private static String defaultTag = "WelnoLor";

    /**
     * 默认 tag 设为应用包名
     */
    public static void init(Context context) {
        // Until this runs, messages go out under the fixed default tag.
        defaultTag = context.getPackageName();
    }

    public static void log(Object msg) {
        Log.d(defaultTag, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(TextUtils.isEmpty(tag) ? defaultTag : tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, Object msg) {
        log(tag, msg);
    }
}
