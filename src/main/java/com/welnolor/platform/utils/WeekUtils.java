/*
 * Computes "yyyy-MM-dd" start and end dates for the filters from the current time: weeks run from
 * Monday to Sunday, months come from the first day plus the month's actual length, and years are
 * fixed strings. Separately, it moves timestamps in seconds by whole months and reduces time
 * strings to their date part. All results use the default time zone.
 */
package com.welnolor.platform.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Start and end dates ("yyyy-MM-dd") of the filter periods: weeks start on Monday, the fiscal year
 * is the calendar year. Month steps work on timestamps in seconds, like DateTimeHelper.
 */
public class WeekUtils {

    private static String format(Calendar calendar) {
        // A new formatter for each call means no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static Calendar weekStart(int weekOffset) {
        Calendar calendar = Calendar.getInstance();
        // The first day of the week is set before DAY_OF_WEEK, so a Sunday resolves to the Monday
        // six days earlier, not to the next day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // A weekOffset of -1 moves back one week from that Monday, which gives last week's start.
        calendar.add(Calendar.WEEK_OF_YEAR, weekOffset);
        return calendar;
    }

    private static Calendar monthStart(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        // Going to day 1 first keeps the month step from landing on a day that the target month
        // lacks.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        return calendar;
    }

    private static String monthEnd(int monthOffset) {
        Calendar calendar = monthStart(monthOffset);
        // getActualMaximum knows the month's length, so in March 2024 monthEnd(-1) starts from
        // 2024-02-01 and gives "2024-02-29".
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar);
    }

    public static String thisWeekStart() {
        return format(weekStart(0));
    }

    public static String thisWeekEnd() {
        Calendar calendar = weekStart(0);
        // Monday plus six days is the week's Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return format(calendar);
    }

    public static String lastWeekStart() {
        return format(weekStart(-1));
    }

    public static String lastWeekEnd() {
        Calendar calendar = weekStart(-1);
        // Last Monday plus six days is the Sunday before this week began.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return format(calendar);
    }

    public static String thisMonthStart() {
        return format(monthStart(0));
    }

    public static String thisMonthEnd() {
        return monthEnd(0);
    }

    public static String lastMonthStart() {
        return format(monthStart(-1));
    }

    public static String lastMonthEnd() {
        return monthEnd(-1);
    }

    public static String nextMonthStart() {
        return format(monthStart(1));
    }

    public static String nextMonthEnd() {
        return monthEnd(1);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String thisFiscalYearStart() {
        // The fiscal year starts with the calendar year, so in 2024 this gives "2024-01-01".
        return yearStart("" + getCurrentYear());
    }

    public static String thisFiscalYearEnd() {
        return yearEnd("" + getCurrentYear());
    }

    /**
     * 例如 "2023" 为 "2023-01-01"
     */
    public static String yearStart(String year) {
        return year + "-01-01";
    }

    public static String yearEnd(String year) {
        // A year's last day is always the 31st of December, so "2023" gives "2023-12-31".
        return year + "-12-31";
    }

    /**
     * 时间戳（秒）后移一个月
     */
    public static long nextMonth(Long seconds) {
        // Calendar clamps the day when needed, so January 31 moves to February 28 or 29, with the
        // time of day kept.
        return addMonths(seconds, 1);
    }

    /**
     * 时间戳（秒）前移一个月
     */
    public static long previousMonth(Long seconds) {
        return addMonths(seconds, -1);
    }

    private static long addMonths(Long seconds, int months) {
        Calendar calendar = Calendar.getInstance();
        // The boxed seconds value is unboxed here, so it must not be null.
        calendar.setTimeInMillis(seconds * 1000);
        calendar.add(Calendar.MONTH, months);
        // Dividing by 1000 drops any milliseconds, so the result is in seconds like the input.
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 解析 "yyyy-MM-dd" 开头的时间，解析失败时返回当前时间
     */
    public static Date parseDate(String time) {
        try {
            // parse reads only from the start of the string, so "2023-05-06 12:30:00" gives
            // midnight of May 6 and the time part is ignored.
            return new SimpleDateFormat("yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing fails, the current time is returned instead of an error.
        return new Date();
    }

    /**
     * 时间的日期部分 "yyyy-MM-dd"
     */
    public static class DateFormatter {
        public static String format(String time) {
            // For example, "2023-05-06 12:30" gives "2023-05-06", and text that can't be parsed
            // gives today's date.
            return new SimpleDateFormat("yyyy-MM-dd").format(parseDate(time));
        }
    }
}
