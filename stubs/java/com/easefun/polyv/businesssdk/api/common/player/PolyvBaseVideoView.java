// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree: the SDK files that the first commit holds under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player (DefinitionSwitchHandler,
// ForwardingVideoViewNotifyer, ShowViewConsumer, VideoGestureListener, NetworkChangeReceiver), which
// are helpers of PolyvBaseVideoView. Nothing in the app uses this video view; it is here so that those
// files build. A live-video service, so a plain stand-in.
// Only the members those files use.
package com.easefun.polyv.businesssdk.api.common.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyv.businesssdk.api.common.player.listener.PolyvListenerNotifyer;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;

public class PolyvBaseVideoView extends FrameLayout {

    private static final String TAG = "PolyvBaseVideoView";

    final Context mContext;
    PolyvListenerNotifyer polyvListener = new PolyvListenerNotifyer();
    PolyvSubVideoView subVideoView;
    /** The scroll gesture locked in (see VideoGestureListener), -1 none. */
    int eventType = -1;
    float lastX;
    float lastY;
    int mCurrentBufferPercentage;
    /** Set while connectivity changes are to be handed to onNetworkChanged (see NetworkChangeReceiver). */
    boolean forwardNetworkChanges;
    private boolean preparedOrPreparing;
    private int defineErrorCode;

    public PolyvBaseVideoView(Context context) {
        super(context);
        mContext = context;
    }

    public PolyvBaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /** Notes whether the player is preparing/prepared (true) or stopped by an error or its end. */
    void setPreparedOrPreparing(boolean preparing, String event) {
        preparedOrPreparing = preparing;
        PolyvCommonLog.d(TAG, event + " preparing=" + preparing);
    }

    /** A failed switch of definition (code -1020, see DefinitionSwitchHandler). */
    void callOnDefineError(int code) {
        defineErrorCode = code;
        polyvListener.notifyOnError(new PolyvPlayError(code, "define error"));
    }

    /** Whether scroll gestures may change brightness, volume or position. */
    boolean canMove() {
        return preparedOrPreparing;
    }

    void toggleMediaControlsVisiblity() {
    }

    void onNetWorkRecover() {
        PolyvCommonLog.d(TAG, "onNetWorkRecover");
    }

    void onNetWorkError() {
        PolyvCommonLog.d(TAG, "onNetWorkError");
    }

    static void onNetworkChanged(PolyvBaseVideoView view) {
        PolyvCommonLog.d(TAG, "network changed");
    }
}
