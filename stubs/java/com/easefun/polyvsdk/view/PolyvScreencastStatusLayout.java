// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// The bar shown while the video is cast to a TV. Nothing is ever cast here, so it stays hidden.
package com.easefun.polyvsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvScreencastStatusLayout extends FrameLayout {

    private PolyvScreencastSearchLayout screencastSearchLayout;
    private PolyvScreencastSearchLayout landScreencastSearchLayout;
    private PolyvVideoView videoView;
    private PolyvPlayerMediaController mediaController;

    public PolyvScreencastStatusLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public PolyvScreencastStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public PolyvScreencastStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public void setScreencastSearchLayout(PolyvScreencastSearchLayout layout) {
        this.screencastSearchLayout = layout;
    }

    public void setLandScreencastSearchLayout(PolyvScreencastSearchLayout layout) {
        this.landScreencastSearchLayout = layout;
    }

    public void setVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setMediaController(PolyvPlayerMediaController mediaController) {
        this.mediaController = mediaController;
    }

    /** Stops casting (withAnimation: slide the bar out). */
    public void hide(boolean withAnimation) {
        setVisibility(GONE);
    }
}
