package com.welnolor.platform.utils;

/**
 * The one helper instance the brand and city screens keep next to their pinyin comparators.
 */
public class AppHelper {

    private static final AppHelper instance = new AppHelper();

    public static AppHelper getInstance() {
        return instance;
    }
}
