/*
 * Gathers the data for a course landing view: an unread chat flag, an unread point count, carousel
 * entries, and groups that each pair one category with its course rooms. Every field is set
 * independently, and nothing here keeps the flags or counts consistent with the lists.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformCourseIndex {
    private boolean unreadChat;
    private int unreadPoint;
    /**
     * Both lists stay null until they are set, and no getter swaps in an empty list, so callers
     * should null-check them before iterating.
     */
    private List<CarouselListBean> carouselList;
    private List<GroupBean> group;

    public boolean isUnreadChat() {
        return unreadChat;
    }

    public void setUnreadChat(boolean unreadChat) {
        this.unreadChat = unreadChat;
    }

    public int getUnreadPoint() {
        return unreadPoint;
    }

    public void setUnreadPoint(int unreadPoint) {
        this.unreadPoint = unreadPoint;
    }

    public List<CarouselListBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<CarouselListBean> carouselList) {
        this.carouselList = carouselList;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    /**
     * This nested class is static, so instances need no enclosing PlatformCourseIndex. Each group
     * holds a single category and the list of rooms under it, and either one may be null if it is
     * not set.
     */
    public static class GroupBean {

        private PlatformCourseCategoryBean category;

        private List<PlatformCourseRoomBean> list;

        public PlatformCourseCategoryBean getCategory(){
            return category;
        }

        public void setCategory(PlatformCourseCategoryBean category){
            this.category = category;
        }

        public List<PlatformCourseRoomBean> getList() {
            return list;
        }

        public void setList(List<PlatformCourseRoomBean> list) {
            this.list = list;
        }


    }
}
