// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree: the SDK files that the first commit holds under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player (DefinitionSwitchHandler,
// ForwardingVideoViewNotifyer, ShowViewConsumer, VideoGestureListener, NetworkChangeReceiver), which
// are helpers of PolyvBaseVideoView. Nothing in the app uses this video view; it is here so that those
// files build. A live-video service, so a plain stand-in.
// The player events a video view hands on (see ForwardingVideoViewNotifyer).
package com.easefun.polyv.businesssdk.api.common.player.listener;

import com.easefun.polyv.businesssdk.api.common.player.PolyvPlayError;

public interface IPolyvVideoViewNotifyer {

    boolean notifyOnInfo(int what, int extra);

    boolean notifyOnError(int what, int extra);

    boolean notifyOnError(PolyvPlayError playError);

    void notifyOnSeekComplete();

    void notifyOnVideoSizeChanged(int videoWidth, int videoHeight, int sarNum, int sarDen);

    void notifyOnBufferingUpdate(int bufferPercentage);

    void notifyOnCompletion();

    void notifyOnPrepared();

    void notifyOnPreparing();
}
