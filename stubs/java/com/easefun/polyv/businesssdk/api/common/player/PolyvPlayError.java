// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree: the SDK files that the first commit holds under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player (DefinitionSwitchHandler,
// ForwardingVideoViewNotifyer, ShowViewConsumer, VideoGestureListener, NetworkChangeReceiver), which
// are helpers of PolyvBaseVideoView. Nothing in the app uses this video view; it is here so that those
// files build. A live-video service, so a plain stand-in.
// A playback error with its code and description.
package com.easefun.polyv.businesssdk.api.common.player;

public class PolyvPlayError {

    public final int errorCode;
    public final String errorDescribe;

    public PolyvPlayError(int errorCode, String errorDescribe) {
        this.errorCode = errorCode;
        this.errorDescribe = errorDescribe;
    }
}
