/*
 * Wraps a list of IdNameBean entries, which stays null until it is set.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformLiveChooseHotCity {
    private List<IdNameBean> list;

    public List<IdNameBean> getList() {
        return list;
    }

    public void setList(List<IdNameBean> list) {
        this.list = list;
    }
}
