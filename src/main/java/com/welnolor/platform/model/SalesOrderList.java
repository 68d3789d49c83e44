/*
 * Holds one page of sales orders, a list of SalesOrderInfo plus its PagenationBean, as a mutable
 * bean with plain accessors.
 */
package com.welnolor.platform.model;

import java.util.List;

public class SalesOrderList {
    private List<SalesOrderInfo> list;
    private PagenationBean pagenation;


    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<SalesOrderInfo> getList() {
        return list;
    }

    public void setList(List<SalesOrderInfo> list) {
        this.list = list;
    }

}
