/*
 * Pairs a list of course rooms with the pagination data for that page. Both are plain references
 * that stay null until set.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformCourseList {
    private PagenationBean pagenation;
    private List<PlatformCourseRoomBean> list;

    public List<PlatformCourseRoomBean> getList() {
        return list;
    }

    public void setList(List<PlatformCourseRoomBean> list) {
        this.list = list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }
}
