/*
 * Holds one page of live rooms with its pagination data and a followNewLive counter. The counter
 * defaults to 0, and the list and pagination stay null until set.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformMyLive {
    private int followNewLive;
    private PagenationBean pagenation;
    private List<PlatformLiveRoomBean> list;

    public int getFollowNewLive() {
        return followNewLive;
    }

    public void setFollowNewLive(int followNewLive) {
        this.followNewLive = followNewLive;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<PlatformLiveRoomBean> getList() {
        return list;
    }

    public void setList(List<PlatformLiveRoomBean> list) {
        this.list = list;
    }
}
