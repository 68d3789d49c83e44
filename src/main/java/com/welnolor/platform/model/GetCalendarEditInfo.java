/*
 * Pairs a CalendarInfo model with a list of options, both returned as stored references.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetCalendarEditInfo {
    private CalendarInfo model;
    private List<OptionsBean> options;

    public CalendarInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
