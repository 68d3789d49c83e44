/*
 * Holds a list of entries that each carry a single read-only title string.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformKeywordIndexList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
