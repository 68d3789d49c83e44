/*
 * Wraps a page of CaseInfo records with paging info and a list of KeyNameValueBean counts; all
 * three are read-only and may be null.
 */
package com.welnolor.platform.model;

import java.util.List;

public class CaseList {
    private List<CaseInfo> list;
    private PagenationBean pagenation;
    private List<KeyNameValueBean> countList;

    public List<CaseInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public List<KeyNameValueBean> getCountList() {
        return countList;
    }
}
