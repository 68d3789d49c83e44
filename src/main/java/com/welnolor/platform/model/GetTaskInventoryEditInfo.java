/*
 * Pairs a TaskInventoryInfo model with an OptionsBean list; both read null until filled in.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetTaskInventoryEditInfo {
    private TaskInventoryInfo model;
    private List<OptionsBean> options;

    public TaskInventoryInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
