/*
 * A plain holder whose fields are all strings and are set only through its setters.
 */
package com.welnolor.platform.ui.activity;

// 写入系统日历的日历/日程，列表存在 SpUtils "CALENDAR_SYSTEM"。日历用 setCalendarId、日程用 setCalendarEventId，
// 都是 "用户id_事件id"，读取时用 getSystemCalendarId；提醒秒数由 setReminderSeconds、setDuration、setAlarmSeconds 写入。
public class SystemCalendarItem {
    /**
     * setCalendarId and setCalendarEventId both write this field, so whichever is called last
     * decides the id.
     */
    private String systemCalendarId;
    private String title;
    private String startTime;
    private String endTime;
    /**
     * setReminderSeconds, setDuration and setAlarmSeconds all write this one field, and the last
     * call wins.
     */
    private String reminderSeconds;

    public String getSystemCalendarId() {
        return systemCalendarId;
    }

    public void setCalendarId(String systemCalendarId) {
        this.systemCalendarId = systemCalendarId;
    }

    public void setCalendarEventId(String systemCalendarId) {
        this.systemCalendarId = systemCalendarId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setReminderSeconds(String reminderSeconds) {
        this.reminderSeconds = reminderSeconds;
    }

    public void setDuration(String reminderSeconds) {
        this.reminderSeconds = reminderSeconds;
    }

    public void setAlarmSeconds(String reminderSeconds) {
        this.reminderSeconds = reminderSeconds;
    }
}
