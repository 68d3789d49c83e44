// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// The cover shown while an audio source plays. Hidden until shown.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvPlayerAudioCoverView extends FrameLayout {

    private boolean animating;

    public PolyvPlayerAudioCoverView(Context context) {
        super(context);
        init();
    }

    public PolyvPlayerAudioCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolyvPlayerAudioCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVisibility(GONE);
    }

    /** Shows the cover only (no animation) for the video view's audio source. */
    public void onlyShowCover(PolyvVideoView videoView) {
        animating = false;
        setVisibility(VISIBLE);
    }

    /** Shows the cover when the player switched to audio ("audio"), hides it for "video". */
    public void changeModeFitCover(PolyvVideoView videoView, String mode) {
        setVisibility("audio".equals(mode) ? VISIBLE : GONE);
    }

    public void startAnimation() {
        animating = true;
    }

    public void stopAnimation() {
        animating = false;
    }

    public void hide() {
        animating = false;
        setVisibility(GONE);
    }
}
