/*
 * Describes a page of results using a total count, the current page and a page size. totalcount
 * and pagesize are boxed Double values that stay null until set, while thispage is a primitive int
 * that defaults to 0, so callers that unbox the two Doubles must handle null.
 */
package com.welnolor.platform.model;

public class PagenationBean {
    private Double totalcount;
    private int thispage;
    private Double pagesize;

    public Double getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(Double totalcount) {
        this.totalcount = totalcount;
    }

    public int getThispage() {
        return thispage;
    }

    public void setThispage(int thispage) {
        this.thispage = thispage;
    }

    public Double getPagesize() {
        return pagesize;
    }

    public void setPagesize(Double pagesize) {
        this.pagesize = pagesize;
    }
}
