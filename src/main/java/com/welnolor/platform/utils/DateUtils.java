package com.welnolor.platform.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Display forms of the server's "yyyy-MM-dd HH:mm:ss" times, number texts, and the phone and
 * e-mail checks of the edit forms.
 */
public class DateUtils {

    /**
     * 服务器时间 "yyyy-MM-dd HH:mm:ss" 显示为 "yyyy-MM-dd HH:mm"
     */
    public static String formatDate(String time) {
        return truncate(time, 16);
    }

    /**
     * 截取前 length 位，例如 19 位为 "yyyy-MM-dd HH:mm:ss"，16 位为 "yyyy-MM-dd HH:mm"。
     * null 返回 ""，较短的原样返回。
     */
    public static String truncate(String time, int length) {
        if (time == null) {
            return "";
        }
        if (time.length() > length) {
            return time.substring(0, length);
        }
        return time;
    }

    /**
     * 今天的时间只显示 "HH:mm"
     */
    public static String formatForToday(String time) {
        String text = formatDate(time);
        if (text.length() > 11) {
            return text.substring(11);
        }
        return text;
    }

    /**
     * 更早的时间只显示日期 "yyyy-MM-dd"
     */
    public static String formatForEarlierDay(String time) {
        return truncate(time, 10);
    }

    /**
     * 聊天时间：今天的消息只显示 "HH:mm"；更早的 withTime 为 true 时显示 "yyyy-MM-dd HH:mm"，否则只显示日期
     */
    public static String formatRelative(String time, boolean withTime) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (time != null && time.startsWith(today)) {
            return formatForToday(time);
        }
        return withTime ? formatDate(time) : formatForEarlierDay(time);
    }

    public static String formatScore(float score) {
        return String.valueOf(score);
    }

    public static String toText(Object value) {
        return String.valueOf(value);
    }

    /**
     * 手机号：去掉非数字后为 1 开头的 11 位数字，例如 "139 1234 5678"
     */
    public static boolean isMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        String digits = mobile.replaceAll("[\\D]", "");
        return Pattern.matches("^1\\d{10}$", digits);
    }

    /**
     * 区号：可不填，填写时为 0 开头的 3 - 4 位数字
     */
    public static boolean isAreaCode(String areaCode) {
        return TextUtils.isEmpty(areaCode) || Pattern.matches("^0\\d{2,3}$", areaCode);
    }

    /**
     * 座机号码：可不填，填写时为 6 - 8 位数字
     */
    public static boolean isTelephone(String telephone) {
        return TextUtils.isEmpty(telephone) || Pattern.matches("^\\d{6,8}$", telephone);
    }

    /**
     * 分机号码：可不填，填写时为数字
     */
    public static boolean isExtensionNumber(String extension) {
        return TextUtils.isEmpty(extension) || Pattern.matches("^\\d+$", extension);
    }

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
