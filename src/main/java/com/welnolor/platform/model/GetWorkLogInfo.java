/*
 * Pairs a WorkLogInfo model with a list of OptionsWorkLogBean, not the OptionsBean that sibling
 * models use.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetWorkLogInfo {
    private WorkLogInfo model;
    private List<OptionsWorkLogBean> options;

    public WorkLogInfo getModel() {
        return model;
    }

    public List<OptionsWorkLogBean> getOptions() {
        return options;
    }
}
