/*
 * Holds one page of work logs, a list of WorkLogInfo with its PagenationBean and a ThisUserBean,
 * as a mutable bean whose accessors store references as given.
 */
package com.welnolor.platform.model;

import java.util.List;

public class WorkLogList {
    private List<WorkLogInfo> list;
    private PagenationBean pagenation;
    /**
     * The fully qualified name is the same ThisUserBean type the accessors use by simple name,
     * since both are in this package.
     */
    private com.welnolor.platform.model.ThisUserBean thisUser;

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<WorkLogInfo> getList() {
        return list;
    }

    public void setList(List<WorkLogInfo> list) {
        this.list = list;
    }

}
