// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// The advertisement or teaser picture shown over the video. Hidden until shown.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.easefun.polyvsdk.fragment.PolyvPlayerDanmuFragment;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;

public class PolyvPlayerAuxiliaryView extends FrameLayout {

    private ImageView imageView;
    private PolyvVideoView videoView;
    private PolyvPlayerDanmuFragment danmakuFragment;
    private String imageUrl;
    private PolyvADMatterVO adMatter;

    public PolyvPlayerAuxiliaryView(Context context) {
        super(context);
        init();
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        imageView = new ImageView(getContext());
        addView(imageView);
        setVisibility(GONE);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setDanmakuFragment(PolyvPlayerDanmuFragment danmakuFragment) {
        this.danmakuFragment = danmakuFragment;
    }

    /** Shows an advertisement. */
    public void show(PolyvADMatterVO adMatter) {
        this.adMatter = adMatter;
        this.imageUrl = null;
        setVisibility(VISIBLE);
    }

    /** Shows a teaser picture. */
    public void show(String imageUrl) {
        this.imageUrl = imageUrl;
        this.adMatter = null;
        setVisibility(VISIBLE);
    }

    /** Whether an advertisement shown on pause is up. */
    public boolean isPauseAdvert() {
        return getVisibility() == VISIBLE && adMatter != null;
    }

    public void hide() {
        adMatter = null;
        imageUrl = null;
        setVisibility(GONE);
    }
}
