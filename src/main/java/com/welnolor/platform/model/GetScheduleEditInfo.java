/*
 * Pairs a ScheduleInfo model with an OptionsBean list; both read null until filled in.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetScheduleEditInfo {
    private ScheduleInfo model;
    private List<OptionsBean> options;

    public ScheduleInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
