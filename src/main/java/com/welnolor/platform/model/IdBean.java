/*
 * Holds two string ids, one for a calendar entry and one plain id; both read null until set.
 */
package com.welnolor.platform.model;

public class IdBean {
    private String calendar_id;
    private String id;

    public String getCalendar_id() {
        return calendar_id;
    }

    public String getId() {
        return id;
    }
}
