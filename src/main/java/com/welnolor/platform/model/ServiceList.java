/*
 * One page of ServiceInfo entries with its PagenationBean; both getters return null until the
 * fields are populated.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ServiceList {
    private List<ServiceInfo> list;
    private PagenationBean pagenation;

    public List<ServiceInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }
}
