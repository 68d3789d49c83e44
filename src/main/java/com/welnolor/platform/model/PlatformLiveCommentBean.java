/*
 * Wraps one PlatfromCommentList as its model. The model is null until it is set.
 */
package com.welnolor.platform.model;

public class PlatformLiveCommentBean {

    private PlatfromCommentList model;

    public PlatfromCommentList getModel() {
        return model;
    }

    public void setModel(PlatfromCommentList model) {
        this.model = model;
    }


}
