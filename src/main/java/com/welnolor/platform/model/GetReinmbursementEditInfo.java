/*
 * Pairs a ReinmbursementInfo model with an OptionsBean list; both read null until filled in.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetReinmbursementEditInfo {
    private ReinmbursementInfo model;
    private List<OptionsBean> options;

    public ReinmbursementInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
