/*
 * Pairs a list of ImplementInfo entries with one PagenationBean. Both fields are read-only here,
 * with no setters or constructor.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ImplementList {
    private List<ImplementInfo> list;
    private PagenationBean pagenation;

    public List<ImplementInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }
}
