/*
 * Holds a PlatformUser model, an unread chat flag and a list of OptionsBean entries. Each is set
 * independently, and the flag defaults to false.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformUserInfo {

    private PlatformUser model;
    private boolean unreadChat;
    /**
     * The options list is null until setOptions is called, and no getter substitutes an empty
     * list.
     */
    private List<OptionsBean> options;
    public boolean isUnreadChat() {
        return unreadChat;
    }

    public void setUnreadChat(boolean unreadChat) {
        this.unreadChat = unreadChat;
    }

    public PlatformUser getModel() {
        return model;
    }

    public void setModel(PlatformUser modelBean) {
        this.model = modelBean;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> optionsBean) {
        this.options = optionsBean;
    }


}
