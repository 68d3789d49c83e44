/*
 * Describes one calendar entry: a title, start and end times both raw and display-ready, an alarm
 * offset with its display text, a public flag, a system calendar id, a creator and client, and two
 * permission flags. CalendarList carries a list of these.
 */
package com.welnolor.platform.model;

public class CalendarInfo {
    private CreatedByBean createdBy;
    private ClientBean client;
    private String alarm_before;
    private String alarm_before_display;
    private String end_at_display;
    private String start_at_display;
    private String id;
    private String title;
    private String start_at;
    private String end_at;
    /**
     * Text rather than boolean, unlike can_delete and can_update, so callers must compare its
     * string value.
     */
    private String is_public;
    private String system_calendar_id;
    /**
     * Primitive boolean, so an unset value reads as false and never as null.
     */
    private boolean can_delete;
    private boolean can_update;

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public ClientBean getClient() {
        return client;
    }

    public String getAlarm_before() {
        return alarm_before;
    }

    public String getAlarm_before_display() {
        return alarm_before_display;
    }

    public String getEnd_at_display() {
        return end_at_display;
    }

    public String getStart_at_display() {
        return start_at_display;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getIs_public() {
        return is_public;
    }

    public String getSystem_calendar_id() {
        return system_calendar_id;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public static class ClientBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
