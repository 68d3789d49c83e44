/*
 * Reads and writes strings and booleans in one private SharedPreferences file that is reached
 * through the application context. Each call fetches the preferences again, so any code that calls
 * these methods, from any screen, sees the same values.
 */
package com.welnolor.platform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnolor.platform.WelnoLorApplication;

/**
 * SharedPreferences 工具，所有键值存在同一个文件里
 */
public class SpUtils {

    private static final String FILE_NAME = "welnolor_prefs";

    private static SharedPreferences getPreferences() {
        return WelnoLorApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 未保存时返回 ""
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        // defValue is returned only when the key was never saved.
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回 false
     */
    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // Like putString, the write is asynchronous but visible to reads at once.
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
