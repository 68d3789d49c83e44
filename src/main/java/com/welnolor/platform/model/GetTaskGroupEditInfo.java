/*
 * Pairs a TaskGroupInfo model with an OptionsBean list; both read null until filled in.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetTaskGroupEditInfo {
    private TaskGroupInfo model;
    private List<OptionsBean> options;

    public TaskGroupInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
