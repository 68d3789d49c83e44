// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree: the SDK files that the first commit holds under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player (DefinitionSwitchHandler,
// ForwardingVideoViewNotifyer, ShowViewConsumer, VideoGestureListener, NetworkChangeReceiver), which
// are helpers of PolyvBaseVideoView. Nothing in the app uses this video view; it is here so that those
// files build. A live-video service, so a plain stand-in.
// Hands the video view's events on to the listeners registered with it. Nothing registers any in
// this tree, so each event is only passed by.
package com.easefun.polyv.businesssdk.api.common.player.listener;

import com.easefun.polyv.businesssdk.api.common.player.PolyvPlayError;

public class PolyvListenerNotifyer implements IPolyvVideoViewNotifyer {

    @Override
    public boolean notifyOnInfo(int what, int extra) {
        return false;
    }

    @Override
    public boolean notifyOnError(int what, int extra) {
        return false;
    }

    @Override
    public boolean notifyOnError(PolyvPlayError playError) {
        return false;
    }

    @Override
    public void notifyOnSeekComplete() {
    }

    @Override
    public void notifyOnVideoSizeChanged(int videoWidth, int videoHeight, int sarNum, int sarDen) {
    }

    @Override
    public void notifyOnBufferingUpdate(int bufferPercentage) {
    }

    @Override
    public void notifyOnCompletion() {
    }

    @Override
    public void notifyOnPrepared() {
    }

    @Override
    public void notifyOnPreparing() {
    }

    /** A touch gesture on the view (codes 0..7, see VideoGestureListener), with the steps a swipe moved. */
    public void notifyGestureAction(int type, boolean start, boolean end) {
    }

    public void notifyGestureAction(int type, boolean start, boolean end, int times) {
    }
}
