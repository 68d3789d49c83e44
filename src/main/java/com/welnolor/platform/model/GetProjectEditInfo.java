/*
 * Pairs a ProjectInfo model with an OptionsBean list; both read null until filled in.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetProjectEditInfo {
    private ProjectInfo model;
    private List<OptionsBean> options;

    public ProjectInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
