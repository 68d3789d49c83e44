package com.welnolor.platform.utils;

/**
 * Text helpers for the video lists.
 */
public class StringUtils {

    /**
     * 时长 "HH:mm:ss" 不足一小时时去掉 "00:"，例如 "00:05:12" 为 "05:12"，"01:05:12" 不变
     */
    public static String stripLeadingZeroTime(String duration) {
        if (duration != null && duration.length() > 5 && duration.startsWith("00:")) {
            return duration.substring(3);
        }
        return duration;
    }
}
