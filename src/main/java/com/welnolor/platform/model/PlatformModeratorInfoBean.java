/*
 * Wraps one PlatformModeratorBean as its model, which is null until it is set.
 */
package com.welnolor.platform.model;

public class PlatformModeratorInfoBean {
    private PlatformModeratorBean model;

    public PlatformModeratorBean getModel() {
        return model;
    }

    public void setModel(PlatformModeratorBean model) {
        this.model = model;
    }
}
