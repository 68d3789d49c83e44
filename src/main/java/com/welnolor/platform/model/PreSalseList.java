/*
 * Pairs one page of PreSalesInfo entries with its PagenationBean; both fields are exposed only
 * through getters.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PreSalseList {
    private List<PreSalesInfo> list;
    private PagenationBean pagenation;

    public List<PreSalesInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }
}
