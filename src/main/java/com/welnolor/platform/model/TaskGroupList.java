/*
 * Holds one page of task groups, a list of TaskGroupInfo with its PagenationBean, as a mutable
 * bean with plain accessors.
 */
package com.welnolor.platform.model;

import java.util.List;

public class TaskGroupList {
    private List<TaskGroupInfo> list;
    private PagenationBean pagenation;


    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<TaskGroupInfo> getList() {
        return list;
    }

    public void setList(List<TaskGroupInfo> list) {
        this.list = list;
    }

}
