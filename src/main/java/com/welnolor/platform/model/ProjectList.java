/*
 * Pairs one page of ProjectInfo records with its PagenationBean; neither field has a setter.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ProjectList {
    private List<ProjectInfo> list;
    private PagenationBean pagenation;

    public List<ProjectInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }
}
