// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree: the SDK files that the first commit holds under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player (DefinitionSwitchHandler,
// ForwardingVideoViewNotifyer, ShowViewConsumer, VideoGestureListener, NetworkChangeReceiver), which
// are helpers of PolyvBaseVideoView. Nothing in the app uses this video view; it is here so that those
// files build. A live-video service, so a plain stand-in.
// The second (advertisement / teaser) video view laid over the main one.
package com.easefun.polyv.businesssdk.api.common.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvSubVideoView extends FrameLayout {

    public PolyvSubVideoView(Context context) {
        super(context);
    }

    public PolyvSubVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    /** A tap on it (type 6 = single tap). */
    public void notifyClick(int type, boolean start, boolean end) {
    }
}
