/*
 * Relays each player event from IPolyvVideoViewNotifyer to the view's polyvListener, and logs it
 * first under the tag PolyvBaseVideoView. Error, completion, prepared and preparing events also
 * update the view's prepared-or-preparing flag before the listener runs. Buffering updates are
 * also stored on the view. No method here null-checks polyvListener, so it must be set before the
 * first event arrives.
 */
package com.easefun.polyv.businesssdk.api.common.player;

import com.easefun.polyv.businesssdk.api.common.player.listener.IPolyvVideoViewNotifyer;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;

/**
 * Forwards player callbacks to the video view's polyvListener and logs each one.
 */
final class ForwardingVideoViewNotifyer implements IPolyvVideoViewNotifyer {

    /**
     * The view whose listener and state every notification uses. It is fixed at construction.
     */
    final PolyvBaseVideoView videoView;

    ForwardingVideoViewNotifyer(PolyvBaseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean notifyOnInfo(int what, int extra) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnInfo");
        videoView.polyvListener.notifyOnInfo(what, extra);
        // Always false here, whatever the listener returns.
        return false;
    }

    @Override
    public final boolean notifyOnError(int what, int extra) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnError");
        // Error and completion pass false to setPreparedOrPreparing, while preparing and prepared pass true.
        videoView.setPreparedOrPreparing(false, "notifyOnError");
        videoView.polyvListener.notifyOnError(what, extra);
        // The listener's answer is dropped here, as it is in notifyOnInfo.
        return false;
    }

    @Override
    public final boolean notifyOnError(PolyvPlayError PolyvPlayError) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnError");
        // The flag is cleared before the listener is asked, so whatever the listener returns, the
        // view is already marked as not prepared.
        videoView.setPreparedOrPreparing(false, "notifyOnError");
        // Unlike the int overload, this one returns the listener's result.
        return videoView.polyvListener.notifyOnError(PolyvPlayError);
    }

    @Override
    public final void notifyOnSeekComplete() {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnSeekComplete");
        videoView.polyvListener.notifyOnSeekComplete();
    }

    @Override
    public final void notifyOnVideoSizeChanged(int videoWidth, int videoHeight, int sarNum, int sarDen) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnVideoSizeChanged");
        videoView.polyvListener.notifyOnVideoSizeChanged(videoWidth, videoHeight, sarNum, sarDen);
    }

    @Override
    public final void notifyOnBufferingUpdate(int bufferPercentage) {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnBufferingUpdate");
        // Stored on the view before forwarding, so listeners that read mCurrentBufferPercentage
        // see the new value.
        videoView.mCurrentBufferPercentage = bufferPercentage;
        videoView.polyvListener.notifyOnBufferingUpdate(bufferPercentage);
    }

    @Override
    public final void notifyOnCompletion() {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnCompletion");
        // Cleared before forwarding, so a completion listener already sees the view as neither
        // prepared nor preparing.
        videoView.setPreparedOrPreparing(false, "notifyOnCompletion");
        videoView.polyvListener.notifyOnCompletion();
    }

    @Override
    public final void notifyOnPrepared() {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnPrepared");
        // Set before forwarding, so code in the prepared listener sees the flag already true. The
        // second argument names the calling event.
        videoView.setPreparedOrPreparing(true, "notifyOnPrepared");
        videoView.polyvListener.notifyOnPrepared();
    }

    @Override
    public final void notifyOnPreparing() {
        PolyvCommonLog.d("PolyvBaseVideoView", "notifyOnPreparing");
        // Preparing sets the same flag as prepared, so the flag alone can't tell the two states
        // apart.
        videoView.setPreparedOrPreparing(true, "notifyOnPreparing");
        videoView.polyvListener.notifyOnPreparing();
    }

}
