/*
 * Holds one page of schedules, a list of ScheduleInfo with its PagenationBean and a ThisUserBean,
 * as a mutable bean whose accessors store and return references as they are, with no copying.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ScheduleListBean {
    private List<ScheduleInfo> list;
    private PagenationBean pagenation;
    private ThisUserBean thisUser;

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<ScheduleInfo> getList() {
        return list;
    }

    public void setList(List<ScheduleInfo> list) {
        this.list = list;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }

}
