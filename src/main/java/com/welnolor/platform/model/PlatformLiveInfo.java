/*
 * Holds one live room as the model, the moderator for that room, and a list of related live rooms.
 * All three are set independently and start as null.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformLiveInfo {
    private PlatformLiveRoomBean model;

    private PlatformModeratorBean moderator;

    public PlatformModeratorBean getModerator() {
        return moderator;
    }

    public void setModerator(PlatformModeratorBean moderator) {
        this.moderator = moderator;
    }


    /**
     * Declared between the methods, this field still starts as null like the others. Nothing here
     * removes the model room from this list.
     */
    private List<PlatformLiveRoomBean> relatedLives;

    public PlatformLiveRoomBean getModel() {
        return model;
    }

    public void setModel(PlatformLiveRoomBean modelBean) {
        this.model = modelBean;
    }

    public List<PlatformLiveRoomBean> getRelatedLives() {
        return relatedLives;
    }

    public void setRelatedLives(List<PlatformLiveRoomBean> relatedLives) {
        this.relatedLives = relatedLives;
    }
}
