/*
 * Maps String keys to lists of live rooms and carries pagination data. The code gives no meaning
 * to the keys, and the map is null until set, so callers must null-check it before iterating its
 * entries.
 */
package com.welnolor.platform.model;

import java.util.List;
import java.util.Map;

public class PlatformMyReservesMap {
    private Map<String, List<PlatformLiveRoomBean>> list;
    private PagenationBean pagenation;

    public Map<String, List<PlatformLiveRoomBean>> getList() {
        return list;
    }

    public void setList(Map<String, List<PlatformLiveRoomBean>> list) {
        this.list = list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }
}
