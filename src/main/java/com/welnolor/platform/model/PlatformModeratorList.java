/*
 * Holds one page of moderators together with pagination data and two totals, a live count and a
 * moderator count. The totals are plain ints that default to 0.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformModeratorList {
    /**
     * countLive and countModerator are stored as given, and nothing ties them to the size of list.
     * For example, a page of 10 moderators can carry a countModerator of 57.
     */
    private int countLive;
    private int countModerator;
    private PagenationBean pagenation;
    private List<PlatformModeratorBean> list;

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

    public List<PlatformModeratorBean> getList() {
        return list;
    }

    public void setList(List<PlatformModeratorBean> list) {
        this.list = list;
    }
}
