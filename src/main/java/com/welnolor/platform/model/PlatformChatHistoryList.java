/*
 * Wraps a list of PlatformChatBean items, which stays null until setList is called.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformChatHistoryList {
    private List<PlatformChatBean> list;

    public List<PlatformChatBean> getList() {
        return list;
    }

    public void setList(List<PlatformChatBean> list) {
        this.list = list;
    }
}
