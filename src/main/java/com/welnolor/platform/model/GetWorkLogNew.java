/*
 * Holds only an OptionsWorkLogBean list with no model; the list is null until set.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetWorkLogNew {
    private List<OptionsWorkLogBean> options;

    public List<OptionsWorkLogBean> getOptions() {
        return options;
    }
}
