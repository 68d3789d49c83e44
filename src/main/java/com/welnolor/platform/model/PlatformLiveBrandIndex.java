/*
 * Wraps a list of PlatformLiveProductType.BrandBean entries. The list is null until it is set.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformLiveBrandIndex {
    private List<PlatformLiveProductType.BrandBean> list;

    public List<PlatformLiveProductType.BrandBean> getList() {
        return list;
    }

    public void setList(List<PlatformLiveProductType.BrandBean> list) {
        this.list = list;
    }
}
