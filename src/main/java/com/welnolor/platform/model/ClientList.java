/*
 * One page of full client records with its pagination object. Both getters return the stored
 * references.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ClientList {
    private List<ClientInfo> list;
    private PagenationBean pagenation;

    public List<ClientInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }
}
