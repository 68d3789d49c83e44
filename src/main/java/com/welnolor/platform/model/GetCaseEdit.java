/*
 * Pairs a CaseInfo model with a list of options, both returned by reference.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetCaseEdit {
    private CaseInfo model;
    private List<OptionsBean> options;

    public CaseInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
