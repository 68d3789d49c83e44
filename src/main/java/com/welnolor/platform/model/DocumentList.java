/*
 * One page of documents: a list of DocumentInfo and its pagination object, both returned by
 * reference.
 */
package com.welnolor.platform.model;

import java.util.List;

public class DocumentList {
    private List<DocumentInfo> list;
    private PagenationBean pagenation;

    public List<DocumentInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }
}
