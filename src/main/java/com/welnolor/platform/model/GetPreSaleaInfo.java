/*
 * Pairs a PreSalesInfo model with an OptionsBean list; both read null until filled in.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetPreSaleaInfo {
    private PreSalesInfo model;
    private List<OptionsBean> options;

    public PreSalesInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
