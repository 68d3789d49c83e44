/*
 * Pairs a ClientInfo model with an OptionsBean list; nothing here assigns either field, so both
 * read null on a fresh instance.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetClientEditInfo {
    private ClientInfo model;
    private List<OptionsBean> options;

    public ClientInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
