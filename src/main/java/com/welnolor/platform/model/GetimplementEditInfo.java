/*
 * Pairs an ImplementInfo model with an OptionsBean list; both read null until filled in.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetimplementEditInfo {
    private ImplementInfo model;
    private List<OptionsBean> options;

    public ImplementInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
