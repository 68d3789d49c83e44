/*
 * Holds only an OptionsBean list with no model; the list is null until set from outside.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetNew {
    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }
}
