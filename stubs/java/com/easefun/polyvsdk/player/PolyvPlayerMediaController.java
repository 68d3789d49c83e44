// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// The player's controls: a portrait bar and a landscape bar, each with the title, download, share
// and cast buttons (the cast buttons carry the ids R.id.iv_screencast_search / _land that the
// player screen looks up in here), and the share panels of both orientations. The player screen
// sets what the buttons do. changeToLandscape / changeToPortrait turn the screen and the bars.
package com.easefun.polyvsdk.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.fragment.PolyvPlayerDanmuFragment;
import com.easefun.polyvsdk.util.PolyvNetworkDetection;
import com.easefun.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.welnolor.platform.R;

/**
 * Builds its bars and share panels in code and starts with the landscape bar, both share panels
 * and the whole control container hidden. show and hide toggle that one container, which holds all
 * four rows, and nothing in this class ever makes a share panel visible, since resetShareLayout
 * hides both whatever type it gets. After disable, show does nothing until preparedView sets
 * enabled again; resetView clears the lock flag and hides the controls. changeToPortrait resizes
 * the video layout only when the context is an Activity, whereas changeToLandscape always sets it
 * to match the parent. playOrPause pauses or starts the inherited videoView and does nothing while
 * it is null.
 */
public class PolyvPlayerMediaController extends PolyvBaseMediaController {

    public interface ScreenChangeListener {
        void onLandscape();

        void onPortrait();
    }

    private LinearLayout controls;
    private LinearLayout portraitBar;
    private LinearLayout landBar;
    private LinearLayout sharePanel;
    private LinearLayout shareLandPanel;
    private TextView titleView;
    private TextView landTitleView;
    private ImageView downLoadView;
    private ImageView downLoadLandView;
    private ImageView shareView;
    private ImageView shareLandView;
    private TextView shareWechat;
    private TextView sharePengyouquan;
    private TextView shareWeibo;
    private TextView shareDingding;
    private TextView shareWechatLind;
    private TextView sharePengyouquanLind;
    private TextView shareWeiboLind;
    private TextView shareDingdingLind;

    private ViewGroup videoLayout;
    private PolyvPlayerAudioCoverView audioCoverView;
    private PolyvPlayerDanmuFragment danmuFragment;
    private PolyvNetworkDetection networkDetection;
    private View flowPlayLayout;
    private View flowPlayButton;
    private View cancelFlowPlayButton;
    private int fileType;
    private ScreenChangeListener screenChangeListener;
    private int playMode;
    private boolean locked;
    private boolean showing;
    private boolean enabled = true;

    public PolyvPlayerMediaController(Context context) {
        super(context);
        init();
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        controls = new LinearLayout(getContext());
        controls.setOrientation(LinearLayout.VERTICAL);

        portraitBar = bar();
        titleView = new TextView(getContext());
        portraitBar.addView(titleView);
        downLoadView = button("下载", View.NO_ID);
        portraitBar.addView(downLoadView);
        shareView = button("分享", View.NO_ID);
        portraitBar.addView(shareView);
        portraitBar.addView(button("投屏", R.id.iv_screencast_search));

        landBar = bar();
        landTitleView = new TextView(getContext());
        landBar.addView(landTitleView);
        downLoadLandView = button("下载", View.NO_ID);
        landBar.addView(downLoadLandView);
        shareLandView = button("分享", View.NO_ID);
        landBar.addView(shareLandView);
        landBar.addView(button("投屏", R.id.iv_screencast_search_land));

        sharePanel = bar();
        shareWechat = shareButton(sharePanel, "微信");
        sharePengyouquan = shareButton(sharePanel, "朋友圈");
        shareWeibo = shareButton(sharePanel, "微博");
        shareDingding = shareButton(sharePanel, "钉钉");

        shareLandPanel = bar();
        shareWechatLind = shareButton(shareLandPanel, "微信");
        sharePengyouquanLind = shareButton(shareLandPanel, "朋友圈");
        shareWeiboLind = shareButton(shareLandPanel, "微博");
        shareDingdingLind = shareButton(shareLandPanel, "钉钉");

        controls.addView(portraitBar);
        controls.addView(landBar);
        controls.addView(sharePanel);
        controls.addView(shareLandPanel);
        addView(controls);

        landBar.setVisibility(GONE);
        resetShareLayout(0);
        hide();
    }

    private LinearLayout bar() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        return bar;
    }

    private ImageView button(String description, int id) {
        ImageView button = new ImageView(getContext());
        button.setContentDescription(description);
        if (id != View.NO_ID) {
            button.setId(id);
        }
        return button;
    }

    private TextView shareButton(LinearLayout panel, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        panel.addView(button);
        return button;
    }

    /** The layout holding the video, resized when the screen turns. */
    public void initConfig(ViewGroup videoLayout) {
        this.videoLayout = videoLayout;
    }

    /** 3 landscape only, 4 portrait (the player screen's PlayMode values). */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setAudioCoverView(PolyvPlayerAudioCoverView audioCoverView) {
        this.audioCoverView = audioCoverView;
    }

    public void setDanmuFragment(PolyvPlayerDanmuFragment danmuFragment) {
        this.danmuFragment = danmuFragment;
    }

    public void setScreenChangeListener(ScreenChangeListener listener) {
        this.screenChangeListener = listener;
    }

    /** The views of the "play over mobile data?" prompt, which the player screen drives. */
    public void setPolyvNetworkDetetion(PolyvNetworkDetection networkDetection, View flowPlayLayout,
                                       View flowPlayButton, View cancelFlowPlayButton, int fileType) {
        this.networkDetection = networkDetection;
        this.flowPlayLayout = flowPlayLayout;
        this.flowPlayButton = flowPlayButton;
        this.cancelFlowPlayButton = cancelFlowPlayButton;
        this.fileType = fileType;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLandTitleView() {
        return landTitleView;
    }

    public View getDownLoadView() {
        return downLoadView;
    }

    public View getDownLoadLandView() {
        return downLoadLandView;
    }

    public View getShareView() {
        return shareView;
    }

    public View getShareLandView() {
        return shareLandView;
    }

    public View getShareWechat() {
        return shareWechat;
    }

    public View getSharePengyouquan() {
        return sharePengyouquan;
    }

    public View getShareWeibo() {
        return shareWeibo;
    }

    public View getShareDingding() {
        return shareDingding;
    }

    public View getShareWechatLind() {
        return shareWechatLind;
    }

    public View getSharePengyouquanLind() {
        return sharePengyouquanLind;
    }

    public View getShareWeiboLind() {
        return shareWeiboLind;
    }

    public View getShareDingdingLind() {
        return shareDingdingLind;
    }

    public void changeToLandscape() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setVideoLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        portraitBar.setVisibility(GONE);
        landBar.setVisibility(VISIBLE);
        resetShareLayout(0);
        if (screenChangeListener != null) {
            screenChangeListener.onLandscape();
        }
    }

    public void changeToPortrait() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setVideoLayoutHeight(PolyvScreenUtils.generateHeight16_9(activity));
        }
        landBar.setVisibility(GONE);
        portraitBar.setVisibility(VISIBLE);
        resetShareLayout(0);
        if (screenChangeListener != null) {
            screenChangeListener.onPortrait();
        }
    }

    private void setVideoLayoutHeight(int height) {
        if (videoLayout != null && videoLayout.getLayoutParams() != null) {
            videoLayout.getLayoutParams().height = height;
            videoLayout.requestLayout();
        }
    }

    /** Hides the share panels. */
    public void resetShareLayout(int type) {
        sharePanel.setVisibility(GONE);
        shareLandPanel.setVisibility(GONE);
    }

    @Override
    public void show() {
        if (!enabled) {
            return;
        }
        showing = true;
        controls.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        showing = false;
        controls.setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    public boolean isLocked() {
        return locked;
    }

    public void playOrPause() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause(true);
        } else {
            videoView.start();
        }
    }

    /** The video is ready: the controls may show. */
    public void preparedView() {
        enabled = true;
    }

    /** The video's subtitles are ready. */
    public void preparedSRT(PolyvVideoView videoView) {
    }

    /** Hides the tips shown at the progress marks. */
    public void hideTickTips() {
    }

    /** Back to the state before a video was loaded. */
    public void resetView() {
        locked = false;
        resetShareLayout(0);
        hide();
    }

    /** The screen is paused. */
    public void pause() {
    }

    /** The screen is resumed. */
    public void resume() {
    }

    /** The player is closing: the controls no longer show. */
    public void disable() {
        enabled = false;
        hide();
    }
}
