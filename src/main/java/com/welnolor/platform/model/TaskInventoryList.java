/*
 * Holds one page of task inventory entries, a list of TaskInventoryInfo with its PagenationBean,
 * as a mutable bean with plain accessors.
 */
package com.welnolor.platform.model;

import java.util.List;

public class TaskInventoryList {
    private List<TaskInventoryInfo> list;
    private PagenationBean pagenation;


    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<TaskInventoryInfo> getList() {
        return list;
    }

    public void setList(List<TaskInventoryInfo> list) {
        this.list = list;
    }



}
