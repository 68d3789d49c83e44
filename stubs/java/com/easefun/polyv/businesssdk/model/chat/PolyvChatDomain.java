// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree (LiveLauncher and the SDK files under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player). A live-video service, so a plain
// stand-in; no live service is reachable here.
// What the login check answers for a channel.
package com.easefun.polyv.businesssdk.model.chat;

public class PolyvChatDomain {

    private final String channelId;

    public PolyvChatDomain(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
