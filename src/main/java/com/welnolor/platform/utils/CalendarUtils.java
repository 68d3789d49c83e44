/*
 * Writes the app's schedules into the Android system calendar through the CalendarContract
 * provider, and keeps the locally saved list of those schedules in step with it. addEvent finds or
 * creates a calendar with getCalendarId, inserts the event built by eventValues, then adds a
 * reminder through addReminder. updateEvent rewrites the event and replaces its reminders.
 * syncCalendar reads the list kept in SpUtils under "CALENDAR_SYSTEM" and drops the current user's
 * entries whose event eventExists no longer finds.
 */
package com.welnolor.platform.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnolor.platform.WelnoLorApplication;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.ui.activity.SystemCalendarItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 系统日历：日程的新增、修改、删除。时间参数为秒（DateTimeHelper.parseTimestamp 的单位）。
 */
public class CalendarUtils {

    private static final String CALENDAR_NAME = "welnolor";

    /**
     * 新增日程，返回系统日历的事件 id，失败时返回 null
     *
     * @param reminderMinutes 提前提醒的分钟数，0 为不提醒
     */
    public static Long addEvent(Context context, String title, Long startAt, Long endAt, int reminderMinutes) {
        long calendarId = getCalendarId(context);
        // A negative id means no calendar could be read or created, so no event is inserted.
        if (calendarId < 0) {
            return null;
        }
        ContentValues values = eventValues(title, startAt, endAt, reminderMinutes);
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        // The provider needs a time zone for a timed event, so the device's default zone is used.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        // The new event id is the last path segment of the returned content URI.
        long eventId = ContentUris.parseId(uri);
        addReminder(context, eventId, reminderMinutes);
        return eventId;
    }

    public static void updateEvent(Context context, int eventId, String title, Long startAt, Long endAt, int reminderMinutes) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        context.getContentResolver().update(uri, eventValues(title, startAt, endAt, reminderMinutes), null, null);
        // Old reminders are deleted before addReminder runs, so updates don't pile up reminders;
        // with reminderMinutes 0 the event ends up with none.
        context.getContentResolver().delete(CalendarContract.Reminders.CONTENT_URI,
                CalendarContract.Reminders.EVENT_ID + "=?", new String[]{String.valueOf(eventId)});
        addReminder(context, eventId, reminderMinutes);
    }

    public static void deleteCalendarEvent(Context context, String eventId) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(eventId));
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * 是否为重复日程（有重复规则）
     */
    public static boolean isRepeated(String eventId) {
        Cursor cursor = WelnoLorApplication.getContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.RRULE}, CalendarContract.Events._ID + "=?", new String[]{eventId}, null);
        if (cursor == null) {
            return false;
        }
        try {
            // An event counts as repeated only when its row exists and its RRULE column is
            // non-empty.
            return cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0));
        } finally {
            cursor.close();
        }
    }

    /**
     * 同步本地保存的日程记录（SpUtils "CALENDAR_SYSTEM"）：去掉当前用户在系统日历中已不存在的日程
     */
    public static void syncCalendar() {
        Context context = WelnoLorApplication.getContext();
        String json = SpUtils.getString("CALENDAR_SYSTEM");
        // An empty or very short text, such as "[]", holds no items, so nothing is checked or
        // rewritten.
        if (TextUtils.isEmpty(json) || json.length() <= 5) {
            return;
        }
        Gson gson = new Gson();
        List<SystemCalendarItem> items = gson.fromJson(json, new TypeToken<List<SystemCalendarItem>>() {
        }.getType());
        List<SystemCalendarItem> kept = new ArrayList<>();
        // Stored ids have the form userId + "_" + system event id; for example, with user 42,
        // "42_105" is checked against event 105.
        String prefix = UserSession.UserManager.getUserId() + "_";
        for (SystemCalendarItem item : items) {
            String id = item.getSystemCalendarId();
            // Entries with no id, or belonging to another user, are kept unchecked; only the
            // current user's entries are dropped when their event is gone.
            if (id == null || !id.startsWith(prefix) || eventExists(context, id.substring(prefix.length()))) {
                kept.add(item);
            }
        }
        SpUtils.putString("CALENDAR_SYSTEM", gson.toJson(kept));
    }

    private static boolean eventExists(Context context, String eventId) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events._ID + "=? AND "
                        + CalendarContract.Events.DELETED + "=0", new String[]{eventId}, null);
        if (cursor == null) {
            // 读不到系统日历时保留记录
            return true;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static ContentValues eventValues(String title, Long startAt, Long endAt, int reminderMinutes) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        // Seconds become the milliseconds that DTSTART and DTEND hold, so 1000 s becomes 1000000
        // ms. startAt and endAt are unboxed here, so they must not be null.
        values.put(CalendarContract.Events.DTSTART, startAt * 1000);
        values.put(CalendarContract.Events.DTEND, endAt * 1000);
        // HAS_ALARM matches whether addReminder will insert a reminder row, which it does only for
        // a positive minute count.
        values.put(CalendarContract.Events.HAS_ALARM, reminderMinutes > 0 ? 1 : 0);
        return values;
    }

    private static void addReminder(Context context, long eventId, int reminderMinutes) {
        if (reminderMinutes <= 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventId);
        values.put(CalendarContract.Reminders.MINUTES, reminderMinutes);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
    }

    /**
     * 第一个系统日历账户，没有时新建本地账户
     */
    private static long getCalendarId(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // The first calendar returned is used, whatever account it belongs to.
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // A calendar can be inserted only through a sync-adapter URI that names the account, so
        // the new calendar is created under a local account named CALENDAR_NAME.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // Returns -1 when the insert fails, which addEvent treats as no calendar.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
