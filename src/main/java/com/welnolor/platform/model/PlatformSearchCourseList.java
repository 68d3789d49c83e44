/*
 * Holds search results as a page of course rooms, with pagination data and two totals, a live
 * count and a moderator count. The totals default to 0.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformSearchCourseList {
    /**
     * Both counts are stored independently of list, so they can describe matches outside the
     * current page, and nothing here keeps them in step with it.
     */
    private int countLive;
    private int countModerator;
    private PagenationBean pagenation;
    private List<PlatformCourseRoomBean> list;

    public int getCountLive() {
        return countLive;
    }

    public void setCountLive(int countLive) {
        this.countLive = countLive;
    }

    public int getCountModerator() {
        return countModerator;
    }

    public void setCountModerator(int countModerator) {
        this.countModerator = countModerator;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<PlatformCourseRoomBean> getList() {
        return list;
    }

    public void setList(List<PlatformCourseRoomBean> list) {
        this.list = list;
    }
}
