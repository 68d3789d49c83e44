package com.easefun.polyv.businesssdk.api.common.player;

import com.easefun.polyv.businesssdk.api.common.player.listener.IPolyvVideoViewNotifyer;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;

/**
 * Forwards player callbacks to the video view's polyvListener and logs each one.
 */
final class b_2 implements IPolyvVideoViewNotifyer {

    final PolyvBaseVideoView a;

    b_2(PolyvBaseVideoView videoView) {
        this.a = videoView;
    }

    @Override
    public final boolean notifyOnInfo(int what, int extra) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnInfo");
        a.polyvListener.notifyOnInfo(what, extra);
        // Always false here, whatever the listener returns.
        return false;
    }

    @Override
    public final boolean notifyOnError(int what, int extra) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnError");
        // Error and completion call a(false, ...), while preparing and prepared call a(true, ...).
        a.a(false, "notifyOnError");
        a.polyvListener.notifyOnError(what, extra);
        return false;
    }

    @Override
    public final boolean notifyOnError(PolyvPlayError PolyvPlayError) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnError");
        a.a(false, "notifyOnError");
        // Unlike the int overload, this one returns the listener's result.
        return a.polyvListener.notifyOnError(PolyvPlayError);
    }

    @Override
    public final void notifyOnSeekComplete() {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnSeekComplete");
        a.polyvListener.notifyOnSeekComplete();
    }

    @Override
    public final void notifyOnVideoSizeChanged(int videoWidth, int videoHeight, int sarNum, int sarDen) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnVideoSizeChanged");
        a.polyvListener.notifyOnVideoSizeChanged(videoWidth, videoHeight, sarNum, sarDen);
    }

    @Override
    public final void notifyOnBufferingUpdate(int bufferPercentage) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnBufferingUpdate");
        // Stored on the view before forwarding, so listeners that read mCurrentBufferPercentage
        // see the new value.
        a.mCurrentBufferPercentage = bufferPercentage;
        a.polyvListener.notifyOnBufferingUpdate(bufferPercentage);
    }

    @Override
    public final void notifyOnCompletion() {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnCompletion");
        a.a(false, "notifyOnCompletion");
        a.polyvListener.notifyOnCompletion();
    }

    @Override
    public final void notifyOnPrepared() {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnPrepared");
        a.a(true, "notifyOnPrepared");
        a.polyvListener.notifyOnPrepared();
    }

    @Override
    public final void notifyOnPreparing() {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnPreparing");
        a.a(true, "notifyOnPreparing");
        a.polyvListener.notifyOnPreparing();
    }

}
