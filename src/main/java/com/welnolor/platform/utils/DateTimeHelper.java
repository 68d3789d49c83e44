/*
 * Converts between Unix timestamps in seconds and formatted date strings, building a new
 * SimpleDateFormat in each method. Parsing returns 0 for empty input, and formatting turns 0 into
 * the not_set string resource, so 0 acts as the no-value marker in both directions.
 */
package com.welnolor.platform.utils;

import android.text.TextUtils;

import com.welnolor.platform.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeHelper {

    private static SimpleDateFormat formatter;


    /**
     * 返回当前时间戳
     */
    public static Long getCurrentTimestamp() {
        // Milliseconds are divided by 1000, so the value is in whole seconds, the unit
        // formatTimestamp and parseTimestamp use.
        return Calendar.getInstance().getTimeInMillis() / 1000;
    }

    /**
     * 格式化时间
     *
     * @param format
     */
    public static String formatTimestamp(long timestamp, String format) {
        if (timestamp == 0) {
            return ResourceHelper.getStringOrEmpty(R.string.not_set);
        }
        // The argument is in seconds and is scaled to the milliseconds Date expects; for example,
        // 90 becomes 90000 ms and is rendered in the device's default time zone.
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }


    /**
     * 格式化时间为 yyyy-MM-dd HH:mm
     */
    public static String formatTimestamp(long timestamp) {
        return formatTimestamp(timestamp, "yyyy-MM-dd HH:mm");
    }

    /**
     * 相减的时间
     *
     * @param time1
     * @param time2
     */
    public static Long timeDifference(String time1, String time2) {
        LogUtils.logWithTag("", "time1 : " + parseTimestamp(time1));
        LogUtils.logWithTag("", "time2 : " + parseTimestamp(time2));
        // Each side is parsed twice, once for the log and once here; the result is time1 minus
        // time2 in seconds, negative when time1 is earlier.
        return parseTimestamp(time1) - parseTimestamp(time2);
    }


    /**
     * 讲时间转换为时间戳。
     *
     * @param dateTime
     */
    public static long parseTimestamp(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        //如果出现 YYYY-MM-DD HH:MM   补全秒 YYYY-MM-DD HH:MM:ss
        if (dateTime.length() > 10 && dateTime.length() <= 16) {
            dateTime = dateTime + ":00";
        }
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, date still holds the current time from new Date(), so the current
        // timestamp is returned instead of 0.
        return date.getTime() / 1000;
    }

    /**
     * 返回当前时间
     */
    public static String currentDateTime() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * 返回当前日期 yyyy-MM-dd
     */
    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 耗时(秒)转换为与 parseTimestamp 相同单位的时长,空值为 0
     */
    public static Long parseSeconds(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return 0L;
        }
        // Rounds a decimal seconds string to whole seconds, so "2.5" gives 3 and "2.4" gives 2;
        // non-numeric text throws NumberFormatException.
        return Math.round(Double.parseDouble(seconds));
    }

    //根据 年-月-日 返回 星期

    public static String getChineseWeekday(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is mapped below to the
        // Chinese weekday characters; if parsing failed, the calendar keeps the current date and
        // today's weekday is returned.
        String weekDay = "" + cal.get(Calendar.DAY_OF_WEEK);
        if ("1".equals(weekDay)) {
            weekDay = "日";
        } else if ("2".equals(weekDay)) {
            weekDay = "一";
        } else if ("3".equals(weekDay)) {
            weekDay = "二";
        } else if ("4".equals(weekDay)) {
            weekDay = "三";
        } else if ("5".equals(weekDay)) {
            weekDay = "四";
        } else if ("6".equals(weekDay)) {
            weekDay = "五";
        } else if ("7".equals(weekDay)) {
            weekDay = "六";
        }
        return "星期" + weekDay;
    }
}
