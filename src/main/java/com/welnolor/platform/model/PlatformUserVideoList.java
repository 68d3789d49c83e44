/*
 * Holds one page of a user's content as two separate lists, course rooms and live rooms, under a
 * single pagination object.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformUserVideoList {
    private PagenationBean pagenation;
    /**
     * course and live share the one pagination value, and nothing here says which list it counts.
     * Either list may be null when it is not set.
     */
    private List<PlatformCourseRoomBean> course;
    private List<PlatformLiveRoomBean> live;

    public List<PlatformCourseRoomBean> getCourse() {
        return course;
    }

    public void setCourse(List<PlatformCourseRoomBean> course) {
        this.course = course;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<PlatformLiveRoomBean> getLive() {
        return live;
    }

    public void setLive(List<PlatformLiveRoomBean> live) {
        this.live = live;
    }


}
