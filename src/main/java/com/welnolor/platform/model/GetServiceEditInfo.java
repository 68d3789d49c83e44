/*
 * Pairs a ServiceInfo model with an OptionsBean list; both read null until filled in.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetServiceEditInfo {
    private ServiceInfo model;
    private List<OptionsBean> options;

    public ServiceInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
