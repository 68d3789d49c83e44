/*
 * Runs a player screen for a recorded course or a live replay. It wires a Polyv video view to its
 * media controller, overlay views, danmaku fragment, screencast layouts and the purchase, like,
 * favorite, share and download actions. onCreate reads the intent extras, runs initFragments,
 * initViews, initPlayer, initErrorViews, initRouteView and initScreencast in that order, then
 * starts playback through playVideo. The retry, mobile-data consent, Wi-Fi return,
 * screencast-switch and live-info paths all call back into playVideo. Course and live details
 * arrive through EventBus tags or the live-detail request and fill shared fields such as
 * courseRoom, liveRoom, roomId, imageUrl, the lecturer fields and isPaid, which the buttons and
 * download code read later. While a play id is known, a shared RepeatTimer pings the watching
 * endpoint; pausePlayback and finish cancel it.
 */
package com.welnolor.platform.live.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.fragment.PolyvPlayerDanmuFragment;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.player.PolyvPlayerAnswerView;
import com.easefun.polyvsdk.player.PolyvPlayerAudioCoverView;
import com.easefun.polyvsdk.player.PolyvPlayerAuditionView;
import com.easefun.polyvsdk.player.PolyvPlayerAuxiliaryView;
import com.easefun.polyvsdk.player.PolyvPlayerLightView;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.player.PolyvPlayerPlayErrorView;
import com.easefun.polyvsdk.player.PolyvPlayerPlayRouteView;
import com.easefun.polyvsdk.player.PolyvPlayerPreviewView;
import com.easefun.polyvsdk.player.PolyvPlayerProgressView;
import com.easefun.polyvsdk.player.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.screencast.PolyvScreencastHelper;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.util.PolyvNetworkDetection;
import com.easefun.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;
import com.easefun.polyvsdk.view.PolyvScreencastSearchLayout;
import com.easefun.polyvsdk.view.PolyvScreencastStatusLayout;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.fragment.PlatformModeratorInfoPlayBackCommentReplayFragment;
import com.welnolor.platform.live.fragment.PlatformModeratorInfoPlayBackFragment;
import com.welnolor.platform.live.fragment.PolyvPlayerTabFragment;
import com.welnolor.platform.live.fragment.PolyvPlayerViewPagerFragment;
import com.welnolor.platform.live.fragment.PolyvTalkReplayFragment;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformCourseContent;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.model.PlatformLiveInfo;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformWatching;
import com.welnolor.platform.model.PlatfromCommentList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.RepeatTimer;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PolyvCoursePlayerActivity extends FragmentActivity {
    private static final String TAG = PolyvCoursePlayerActivity.class.getSimpleName();



    /**
     * Views bound by initViews from R.layout.polyv_activity_player. Each stays null until
     * initViews runs, so any callback that touches them must fire after it.
     */
    private RelativeLayout viewLayout = null;
    private PolyvVideoView videoView = null;
    private PolyvMarqueeView marqueeView = null;
    private PolyvMarqueeItem marqueeItem = null;
    private PolyvPlayerMediaController mediaController = null;
    private TextView srtView = null;
    private TextView topSrtView = null;
    private PolyvPlayerAnswerView answerView = null;
    private PolyvPlayerAnswerView customAnswerView = null;
    private PolyvPlayerAuditionView auditionView = null;
    private PolyvAuxiliaryVideoView auxVideoView = null;
    private ProgressBar auxLoadingProgress = null;
    private PolyvPlayerAuxiliaryView auxView = null;
    private TextView countDownView = null;
    private PolyvPlayerPreviewView previewView = null;
    private PolyvPlayerLightView lightView = null;
    private PolyvPlayerVolumeView volumeView = null;
    private PolyvPlayerProgressView progressView = null;
    private PolyvPlayerAudioCoverView audioCoverView = null;
    private PolyvPlayerAudioCoverView sourceAudioCover = null;
    private ProgressBar loadingProgress = null;
    private PolyvPlayerPlayErrorView playErrorView = null;
    private PolyvPlayerPlayRouteView playRouteView = null;
    /**
     * Swipe-seek target in milliseconds. 0 means no drag is in progress, so the next swipe
     * callback seeds it from the playback position. -1 marks a left drag that has gone past the
     * start.
     */
    private int seekPosition = 0;
    /**
     * Set by pausePlayback from the value returned by videoView.onActivityStop(). onResume
     * restarts the video and danmaku only when this is true.
     */
    private boolean wasPlaying = false;
    /**
     * Never reassigned in this class. As a result onStop never pauses playback, and onResume
     * restores playback only after setPendingResume has set pendingResume.
     */
    private boolean backgroundPlay = true;

    /**
     * Play mode requested by the caller. Its int value travels in the playMode intent extra and is
     * handed to the media controller through setPlayMode in initViews.
     */
    public enum PlayMode {
        landScape(3), portrait(4);

        private final int value;


        PlayMode(int value) {
            this.value = value;
        }

        /**
         * Maps the intent int back to a mode. Any value other than 3 or 4 gives null, which
         * onCreate replaces with portrait.
         */
        public static PlayMode fromValue(int value) {
            switch (value) {
                case 3:
                    return landScape;
                case 4:
                    return portrait;
                default:
                    return null;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Created in setupNetworkDetection. playVideo reads it, so the first playVideo call in
     * onCreate must come after setupNetworkDetection.
     */
    private PolyvNetworkDetection networkDetection;
    private LinearLayout flowPlayLayout;
    private TextView flowPlayButton;
    private TextView cancelFlowPlayButton;
    private View.OnClickListener flowPlayClickListener;
    /**
     * Read from the isLive extra. When true, initFragments adds the replay panel and loads live
     * details, the course bottom bar stays hidden, and the watch ping reports type live instead of
     * course.
     */
    private boolean isLive;
    /**
     * Read by reflection from the video view once the status callback reports a normal status.
     * startWatchTimer runs only while it is non-empty.
     */
    private String playId = "";
    private PlayMode playMode;
    private PolyvPlayerViewPagerFragment viewPagerFragment;
    private PolyvPlayerDanmuFragment danmuFragment;
    private View courseBottomView;
    /**
     * Set through setPendingResume before opening another screen. onResume acts on it once and
     * then resets it to false.
     */
    private boolean pendingResume;
    private PolyvPlayerTabFragment tabFragment;
    private ImageView coverView;
    private String imageUrl;
    private PlatformCourseRoomBean courseRoom;
    private PlatformLiveRoomBean liveRoom;
    private PlatformModeratorInfoPlayBackFragment replayFragment;
    private String lecturerName;
    private String lecturerId;
    PlatformModeratorInfoPlayBackCommentReplayFragment commentReplayFragment;
    private PolyvTalkReplayFragment talkReplayFragment;
    private String title;
    private PlatformCourseContent courseContent;
    private String roomId;
    private ImmersionBar immersionBar;
    private TextView buyPriceView;
    /**
     * Whether playback of a live replay may start. onCreate copies isLive into it, and
     * notifyCourseInfo recomputes it from the purchase, status and price fields.
     */
    private boolean isPaid = false;
    private String lecturerAvatar;
    private LinearLayout buyLayout;
    /**
     * 0 selects video priority and 1 audio priority in playVideo. It also decides which local
     * copies the mobile-data check accepts.
     */
    private int fileType;
    private String titleText;
    private ImageView starIcon;
    private LikeView likeView;

    /**
     * Shortest overload; the bit rate defaults to the number of PolyvBitRate.ziDong. The next
     * overloads fill startNow, isMustFromLocal and fileType with false, false and 0 in turn.
     */
    public static Intent buildIntent(Context context, PlayMode playMode, String value, String imgUrl) {
        return buildIntent(context, playMode, value, imgUrl, PolyvBitRate.ziDong.getNum());
    }

    public static Intent buildIntent(Context context, PlayMode playMode, String value, String imgUrl, int bitRate) {
        return buildIntent(context, playMode, value, imgUrl, bitRate, false);
    }

    public static Intent buildIntent(Context context, PlayMode playMode, String value, String imgUrl, int bitRate, boolean startNow) {
        return buildIntent(context, playMode, value, imgUrl, bitRate, startNow, false);
    }

    public static Intent buildIntent(Context context, PlayMode playMode, String value, String imgUrl, int bitRate, boolean startNow, boolean isMustFromLocal) {
        return buildIntent(context, playMode, value, imgUrl, bitRate, startNow, isMustFromLocal, 0);
    }

    /**
     * All overloads end here. playMode must be non-null because its value is read at once.
     * onCreate reads back the keys playMode, id (stored as roomId), imagerUrl, bitrate, startNow,
     * isMustFromLocal and fileType.
     */
    public static Intent buildIntent(Context context, PlayMode playMode, String value,
                                     String imgUrl, int bitRate, boolean startNow, boolean isMustFromLocal, int fileType) {
        Intent intent = new Intent(context, PolyvCoursePlayerActivity.class);
        intent.putExtra("playMode", playMode.getValue());
        intent.putExtra("id", value);
        intent.putExtra("imagerUrl", imgUrl);
        intent.putExtra("bitrate", bitRate);
        intent.putExtra("startNow", startNow);
        intent.putExtra("isMustFromLocal", isMustFromLocal);
        intent.putExtra("fileType", fileType);
        return intent;
    }

    /**
     * Registers for connectivity changes once initViews has bound the flow-play views. fileType is
     * passed to the controller so that its own mobile-data prompt follows the same media kind.
     */
    private void setupNetworkDetection(final int fileType) {
        networkDetection = new PolyvNetworkDetection(this);
        mediaController.setPolyvNetworkDetetion(networkDetection, flowPlayLayout, flowPlayButton, cancelFlowPlayButton, fileType);
        networkDetection.setOnNetworkChangedListener(new PolyvNetworkDetection.IOnNetworkChangedListener() {

            @Override
            public void onChanged(int networkType) {
                // A local file needs no network, so changes are ignored while one is playing.
                if (videoView.isLocalPlay()) {
                    return;
                }
                // On mobile data without consent, a playing video is paused. The consent prompt is
                // shown with its cancel button hidden, so the only choice offered is to accept
                // mobile data.
                if (networkDetection.isMobileType()) {
                    if (!networkDetection.isAllowMobile()) {
                        if (videoView.isPlaying()) {
                            videoView.pause(true);
                            flowPlayLayout.setVisibility(View.VISIBLE);
                            cancelFlowPlayButton.setVisibility(View.GONE);
                        }
                    }

                } else if (networkDetection.isWifiType()) {
                    // Back on Wi-Fi, this acts only if the prompt is showing. A player already in
                    // a playback state simply restarts; otherwise the videoId, bitRate and
                    // mustFromLocal stored by the last playVideo call are loaded again.
                    if (flowPlayLayout.getVisibility() == View.VISIBLE) {
                        flowPlayLayout.setVisibility(View.GONE);
                        if (videoView.isInPlaybackState()) {
                            videoView.start();
                        } else {
                            playVideo(videoId, bitRate, true, mustFromLocal);
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run before initViews, which hands danmuFragment to the controller and the overlay
     * views. Everything is added in one transaction. A landscape-only screen gets just the danmaku
     * fragment. Portrait adds either the replay panel plus a live-detail request, or the tab and
     * pager fragments.
     */
    private void initFragments() {
        danmuFragment = new PolyvPlayerDanmuFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        // The early commit leaves tabFragment, viewPagerFragment and replayFragment null on
        // landscape-only screens. onActivityResult relies on that null check.
        if (playMode == PlayMode.landScape) {
            transaction.commit();
            return;
        }

        tabFragment = new PolyvPlayerTabFragment();
        viewPagerFragment = new PolyvPlayerViewPagerFragment();


        if (isLive) {
            replayFragment = new PlatformModeratorInfoPlayBackFragment();
            transaction.add(R.id.fl_replay, replayFragment);
            // Starts the live-detail request. Its handler later fills liveRoom, roomId, the cover
            // and lecturer fields, and may start the replay video.
            loadLiveInfo();
        } else {
            transaction.add(R.id.fl_tab, tabFragment, "tabFragment");
            transaction.add(R.id.fl_viewpager, viewPagerFragment, "viewPagerFragment");

        }
        transaction.commit();
    }

    private PolyvScreencastSearchLayout landScreencastSearchLayout;


    private PolyvScreencastStatusLayout screencastStatusLayout;
    private PolyvScreencastSearchLayout screencastSearchLayout;
    private PolyvScreencastHelper screencastHelper;
    private ImageView screencastIcon;
    private ImageView screencastIconLand;

    /**
     * Binds every view, attaches the button handlers, and links the controller, overlays and video
     * view. playMode and danmuFragment must already be set, because both are read here.
     */
    private void initViews() {
        viewLayout = (RelativeLayout) findViewById(R.id.view_layout);
        videoView = (PolyvVideoView) findViewById(R.id.polyv_video_view);
        marqueeView = (PolyvMarqueeView) findViewById(R.id.polyv_marquee_view);
        mediaController = (PolyvPlayerMediaController) findViewById(R.id.polyv_player_media_controller);
        srtView = (TextView) findViewById(R.id.srt);
        topSrtView = (TextView) findViewById(R.id.top_srt);
        answerView = (PolyvPlayerAnswerView) findViewById(R.id.polyv_player_question_view);
        customAnswerView = (PolyvPlayerAnswerView) findViewById(R.id.polyv_player_custom_question_view);
        auditionView = (PolyvPlayerAuditionView) findViewById(R.id.polyv_player_audition_view);
        auxVideoView = (PolyvAuxiliaryVideoView) findViewById(R.id.polyv_auxiliary_video_view);
        auxLoadingProgress = (ProgressBar) findViewById(R.id.auxiliary_loading_progress);
        auxView = (PolyvPlayerAuxiliaryView) findViewById(R.id.polyv_player_auxiliary_view);
        countDownView = (TextView) findViewById(R.id.count_down);
        previewView = (PolyvPlayerPreviewView) findViewById(R.id.polyv_player_first_start_view);
        lightView = (PolyvPlayerLightView) findViewById(R.id.polyv_player_light_view);
        volumeView = (PolyvPlayerVolumeView) findViewById(R.id.polyv_player_volume_view);
        progressView = (PolyvPlayerProgressView) findViewById(R.id.polyv_player_progress_view);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        audioCoverView = (PolyvPlayerAudioCoverView) findViewById(R.id.polyv_cover_view);
        sourceAudioCover = (PolyvPlayerAudioCoverView) findViewById(R.id.polyv_source_audio_cover);
        screencastSearchLayout = (PolyvScreencastSearchLayout) findViewById(R.id.fl_screencast_search);
        landScreencastSearchLayout = (PolyvScreencastSearchLayout) findViewById(R.id.fl_screencast_search_land);
        screencastStatusLayout = (PolyvScreencastStatusLayout) findViewById(R.id.fl_screencast_status);
        playErrorView = (PolyvPlayerPlayErrorView) findViewById(R.id.polyv_player_play_error_view);
        playRouteView = (PolyvPlayerPlayRouteView) findViewById(R.id.polyv_player_play_route_view);
        flowPlayLayout = (LinearLayout) findViewById(R.id.flow_play_layout);
        flowPlayButton = (TextView) findViewById(R.id.flow_play_button);
        cancelFlowPlayButton = (TextView) findViewById(R.id.cancel_flow_play_button);
        coverView = (ImageView) findViewById(R.id.iv_vlms_cover);
        courseBottomView = findViewById(R.id.polyv_course_bot);


        // playMode cannot be null here, because onCreate falls back to portrait before calling
        // this.
        mediaController.setPlayMode(playMode.getValue());
        // Live replays never show the course bottom bar; the portrait callback registered below
        // also leaves it hidden for them.
        if (isLive) {
            courseBottomView.setVisibility(View.GONE);

        }

        buyPriceView = (TextView) findViewById(R.id.buy_price);
        starIcon = (ImageView) findViewById(R.id.star_iv);

        likeView = findViewById(R.id.like_iv);


        // The star button asks the server to toggle the favorite. The icon changes only when the
        // response arrives in favorite(), not on tap.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite();
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });


        // The like state likewise changes only after the server answers in requestLike.
        likeView.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                requestLike();
            }
        });
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Collects downloadable entries: the child items of every chapter or, when no
                // chapter has children, the top-level list itself. Example: chapters A with 2
                // items and B with null items give 2 entries; chapters that all lack items give
                // the chapters themselves.
                List<PlatformCourseContent.ItemsBean> data = new ArrayList<>();

                // courseContent is set by notifyCourseContenetInfo. Until it arrives, an empty
                // list is posted.
                if (courseContent != null) {
                    for (int i = 0; i < courseContent.getList().size(); i++) {
                        if (courseContent.getList().get(i).getItems() != null) {
                            data.addAll(courseContent.getList().get(i).getItems());
                        }
                    }

                    if (data.size() == 0) {
                        data.addAll(courseContent.getList());
                    }
                }
                LogUtils.log("id=>>>>>+ " + roomId);

                // Stamps each entry with the cover, room and lecturer details gathered by
                // notifyCourseInfo or loadLiveInfo, so the download chooser can show and record
                // them.
                for (int j = 0; j < data.size(); j++) {
                    data.get(j).setImagerUrl(imageUrl);
                    data.get(j).setRoomId(roomId);
                    data.get(j).setLecturerId(lecturerId);
                    data.get(j).setLecturerName(lecturerName);
                    data.get(j).setLecturerAvatar(lecturerAvatar);
                }

                // Posted sticky, so the chooser activity opened next still receives the list under
                // the courseContent tag after it registers.
                EventBus.getDefault().postSticky(data, "courseContent");

                // With no courseRoom yet, nothing opens. An unpurchased course with a non-zero
                // price gets the purchase dialog. A purchased or free course opens the chooser
                // after a login check, and setPendingResume pauses playback so onResume can
                // restore it on return.
                if (courseRoom != null) {
                    if (courseRoom.getHavePurchased() == null && courseRoom.getSale_price() != 0) {
                        showPurchaseDialog();
                    } else {
                        if (BaseActivity.checkLogin()) {
                            BaseActivity.startActivity(PlatformDownloadChooseActivity.class);
                            setPendingResume(true);
                        }
                    }
                }

            }
        });
        buyLayout = (LinearLayout) findViewById(R.id.buy);
        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.checkLogin()) {
                    // Acts only while the label holds the purchase-prompt text that
                    // notifyCourseInfo sets for priced, unpurchased courses. The purchased,
                    // delisted and free labels set there do nothing.
                    if (buyPriceView.getText().toString().contains("立即购买")) {
                        openPayPage();
                    }
                }
            }
        });

        // Both screencast icons start hidden; initScreencast still wires their clicks.
        screencastIcon = (ImageView) mediaController.findViewById(R.id.iv_screencast_search);
        screencastIconLand = (ImageView) mediaController.findViewById(R.id.iv_screencast_search_land);
        screencastIcon.setVisibility(View.GONE);
        screencastIconLand.setVisibility(View.GONE);
        mediaController.initConfig(viewLayout);
        mediaController.setAudioCoverView(audioCoverView);
        mediaController.setDanmuFragment(danmuFragment);
        // Keeps the bottom bar in step with the controller's orientation changes: it is hidden in
        // landscape and shown in portrait only for courses, never for live replays.
        mediaController.setScreenChangeListener(new PolyvPlayerMediaController.ScreenChangeListener() {
            @Override
            public void onLandscape() {
                LogUtils.log("横屏============>>>>>>>>>>> ");
                courseBottomView.setVisibility(View.GONE);

            }

            @Override
            public void onPortrait() {
                LogUtils.log("竖屏============>>>>>>>>>>> ");
                if (isLive) {
                } else {
                    courseBottomView.setVisibility(View.VISIBLE);
                }


            }
        });

        // Portrait and landscape download buttons share one rule. An unpurchased course with a
        // non-zero price is blocked by the purchase dialog; otherwise the current video is
        // downloaded. With no courseRoom loaded, as for a live replay, the download goes ahead
        // after the login check in downloadCurrent.
        mediaController.getDownLoadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击下载");

                if (courseRoom != null) {
                    if (courseRoom.getHavePurchased() == null && courseRoom.getSale_price() != 0) {
                        showPurchaseDialog();
                    } else {
                        downloadCurrent();
                    }
                } else {
                    downloadCurrent();
                }

            }
        });

        // Same gate as the portrait download button.
        mediaController.getDownLoadLandView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击下载");
                if (courseRoom != null) {
                    if (courseRoom.getHavePurchased() == null && courseRoom.getSale_price() != 0) {
                        showPurchaseDialog();
                    } else {
                        downloadCurrent();
                    }
                } else {
                    downloadCurrent();
                }

            }
        });

        // Both of the controller's generic share icons open the same share dialog as the
        // bottom-bar share button.
        mediaController.getShareView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享11");
                showShare();
            }
        });
        mediaController.getShareLandView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享22");
                showShare();
            }
        });

        // The controller's direct share buttons skip the dialog and pass a platform name straight
        // to shareToPlatform. The portrait set here and the landscape set that follows map to the
        // same four platforms.
        mediaController.getShareWechat().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享33");

                shareToPlatform(Wechat.NAME);
            }
        });

        mediaController.getSharePengyouquan().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享44");

                shareToPlatform(WechatMoments.NAME);
            }
        });

        mediaController.getShareWeibo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享55");

                shareToPlatform(SinaWeibo.NAME);
            }
        });

        mediaController.getShareDingding().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享66");

                shareToPlatform(Dingding.NAME);
            }
        });

        mediaController.getShareWechatLind().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享77");
                shareToPlatform(Wechat.NAME);
            }
        });

        mediaController.getSharePengyouquanLind().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享88");
                shareToPlatform(WechatMoments.NAME);
            }
        });

        mediaController.getShareWeiboLind().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享99");

                shareToPlatform(SinaWeibo.NAME);

            }
        });

        mediaController.getShareDingdingLind().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享00");
                shareToPlatform(Dingding.NAME);

            }
        });


        // The overlays receive the video view and the danmaku fragment so they can pause, resume
        // or seek both together.
        answerView.setPolyvVideoView(videoView);
        answerView.setDanmuFragment(danmuFragment);
        customAnswerView.setPolyvVideoView(videoView);
        customAnswerView.setDanmuFragment(danmuFragment);
        auditionView.setPolyvVideoView(videoView);
        auxVideoView.setPlayerBufferingIndicator(auxLoadingProgress);
        auxView.setPolyvVideoView(videoView);
        auxView.setDanmakuFragment(danmuFragment);

        // Attaching the controller, the auxiliary view and the buffering indicator lets the video
        // view drive them during playback.
        videoView.setMediaController(mediaController);
        videoView.setAuxiliaryVideoView(auxVideoView);
        videoView.setPlayerBufferingIndicator(loadingProgress);

        // Builds the scrolling watermark drawn over the video. One colour resource serves both
        // text and stroke, each at alpha 70.
        marqueeItem = new PolyvMarqueeItem().setStyle(1)
                .setDuration(10000)
                .setText("视觉IT")
                .setSize(16)
                .setColor(ResourceHelper.getColorValue(R.color.c5c7fff))
                .setTextAlpha(70)
                .setInterval(1000)
                .setLifeTime(1000)
                .setTweenTime(1000)
                .setHasStroke(true)
                .setBlurStroke(true)
                .setStrokeWidth(3)
                .setStrokeColor(ResourceHelper.getColorValue(R.color.c5c7fff))
                .setReappearTime(3000)
                .setStrokeAlpha(70);
        videoView.setMarqueeView(marqueeView, marqueeItem);
    }

    /**
     * Opens the pay screen only when courseRoom is loaded and not yet purchased. The room is
     * posted sticky under notifyCoursePay first so the pay screen can read it after it starts; the
     * id extra carries roomId.
     */
    private void openPayPage() {
        if (courseRoom != null && courseRoom.getHavePurchased() == null) {
            EventBus.getDefault().postSticky(courseRoom, "notifyCoursePay");
            Intent intent = new Intent(PolyvCoursePlayerActivity.this, PlatformPayActivity.class);
            intent.putExtra("id", roomId);
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Turns on ads, teasers, questions, subtitles, preload, marquee, auto-continue and gesture
     * detection, then registers every player callback. initViews must have run first, because
     * these callbacks use the bound views and the controller.
     */
    private void initPlayer() {
        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2);
        videoView.setOpenMarquee(true);
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);
        videoView.setSeekType(1);
        videoView.setLoadTimeoutSecond(false, 60);
        videoView.setBufferTimeoutSecond(false, 30);
        videoView.disableScreenCAP(this, false);
        // MP3 sources show a static cover in place of video. Every preparation also refreshes the
        // controller and gives the swipe progress view the new duration as its maximum.
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                if (videoView.getVideo() != null && videoView.getVideo().isMp3Source()) {
                    sourceAudioCover.onlyShowCover(videoView);
                } else {
                    sourceAudioCover.hide();
                }
                mediaController.preparedView();
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });
        // When preloaded playback starts, the danmaku track starts with it.
        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {

            @Override
            public void onPlay() {
                danmuFragment.start();
            }

        });
        videoView.setOnInfoListener(new IPolyvOnInfoListener2() {

            @Override
            public boolean onInfo(int what, int extra) {
                // The danmaku freezes while the player buffers and resumes when buffering ends.
                // Other info codes are passed over.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        danmuFragment.pause(false);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        danmuFragment.resume(false);
                        break;
                }
                return true;
            }
        });
        // Keeps the audio cover animation, the danmaku and the error view in step with play and
        // pause. Completion stops the animation and resets the controller's share layout.
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {

            @Override
            public void onPause() {
                LogUtils.log("播放暂停=》》》》》》》》》》》》");
                audioCoverView.stopAnimation();
                danmuFragment.pause();
            }

            @Override
            public void onPlay() {
                LogUtils.log("播放开始=》》》》》》》》》》》》");
                playErrorView.hide();
                audioCoverView.startAnimation();
                danmuFragment.resume();
            }

            @Override
            public void onCompletion() {
                LogUtils.log("播放完成=》》》》》》》》》》》》");
                audioCoverView.stopAnimation();

                mediaController.resetShareLayout(0);

            }

        });
        videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {

            @Override
            public void onChangeMode(String message) {
                audioCoverView.changeModeFitCover(videoView, message);
            }
        });
        // A buffer timeout only shows a toast; playback is left to the player.
        videoView.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {

            @Override
            public void onBufferTimeout(int playMode, int times) {
                Toast.makeText(PolyvCoursePlayerActivity.this, "视频加载速度缓慢，请切换到低清晰度的视频或调整网络", Toast.LENGTH_LONG).show();
            }
        });
        // A status below 60 shows an error toast with the raw code. Otherwise the video view's
        // private playId field is read by reflection. If the field is missing or inaccessible, the
        // error is logged and playId keeps its previous value. The watch timer starts only when
        // playId is non-empty.
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {

            @Override
            public void onStatus(int videoStatus) {
                LogUtils.log("播放状态 ： setOnVideoStatusListener " + videoStatus);
                if (videoStatus < 60) {
                    Toast.makeText(PolyvCoursePlayerActivity.this, "状态错误 " + videoStatus, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", videoStatus));
                    Class clazz = videoView.getClass();

                    try {
                        Field filed = clazz.getDeclaredField("playId");
                        filed.setAccessible(true);
                        playId = (String) filed.get(videoView);
                        LogUtils.log("获取playId 2:" + playId);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                        LogUtils.log("获取playId e " + e);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        LogUtils.log("获取playId e " + e);
                    }
                    if (!TextUtils.isEmpty(playId)) {
                        startWatchTimer();

                    }
                }
            }
        });

        // Passes the reason to the error view, whose retry and route buttons are wired in
        // initErrorViews.
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {

            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playError) {
                playErrorView.show(playError, videoView);
                return true;
            }
        });
        // Ad images go to the auxiliary view. The countdown text shows the remaining seconds, and
        // when it ends both the text and the auxiliary view are hidden.
        videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(@NonNull PolyvADMatterVO polyvADMatterVO) {
                auxView.show(polyvADMatterVO);
            }
        });

        videoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {
            @Override
            public void onCountDown(int time) {
                countDownView.setText("广告也精彩：" + time + "秒");
                countDownView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                countDownView.setVisibility(View.GONE);
                auxView.hide();
            }
        });

        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO video) {
                Log.i(TAG, "开始播放视频广告");
            }

            // Only a non-empty address that parses as a java.net.URL is opened with ACTION_VIEW. A
            // malformed one is logged and ignored, so no intent is sent for it.
            @Override
            public void onClick(PolyvADMatterVO video) {
                if (!TextUtils.isEmpty(video.getAddrUrl())) {
                    try {
                        new URL(video.getAddrUrl());
                    } catch (MalformedURLException e) {
                        Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(video.getAddrUrl()));
                    startActivity(intent);
                }
            }

        });
        videoView.setOnQuestionOutListener(new IPolyvOnQuestionOutListener2() {

            @Override
            public void onOut(@NonNull PolyvQuestionVO polyvQuestionVO) {
                // Type 0 shows the question in answerView and type 1 in auditionView; any other
                // type is ignored.
                switch (polyvQuestionVO.getType()) {
                    case 0:
                        answerView.showAnswerContent(polyvQuestionVO);
                        break;
                    case 1:
                        auditionView.show(polyvQuestionVO);
                        break;
                }
            }
        });
        // Teaser images use the same auxiliary view as ads and are hidden when the teaser
        // countdown ends.
        videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {
            @Override
            public void onOut(@NonNull String imgUrl) {
                auxView.show(imgUrl);
            }
        });
        videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {

            @Override
            public void onEnd() {
                auxView.hide();
            }
        });
        // Both tip overloads resume the danmaku before showing the message; the second passes its
        // extra second argument on to the answer view.
        videoView.setOnQuestionAnswerTipsListener(new IPolyvOnQuestionAnswerTipsListener() {

            @Override
            public void onTips(@NonNull String message) {
                danmuFragment.resume();
                answerView.showAnswerTips(message);
            }

            @Override
            public void onTips(@NonNull String message, int second) {
                danmuFragment.resume();
                answerView.showAnswerTips(message, second);
            }
        });
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                LogUtils.log("播放状态 ： setOnCompletionListener ");
                danmuFragment.pause();
            }
        });
        videoView.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {
            @Override
            public void onVideoSRTPrepared() {
                LogUtils.log("播放状态 ： setOnVideoSRTPreparedListener ");
                mediaController.preparedSRT(videoView);
            }
        });
        // Both subtitle views are cleared first, so a null or empty list blanks them. Within one
        // list, a later item at the same position overwrites an earlier one, and items at neither
        // the top nor the bottom centre are dropped. Both views are made visible even when blank.
        videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {
            @Override
            public void onVideoSRT(@Nullable List<PolyvSRTItemVO> polyvSRTItemVOList) {
                LogUtils.log("播放状态 ： setOnVideoSRTListener ");
                srtView.setText("");
                topSrtView.setText("");
                if (polyvSRTItemVOList != null) {
                    for (PolyvSRTItemVO polyvSRTItemVO : polyvSRTItemVOList) {
                        if (polyvSRTItemVO.isBottomCenterSubTitle()) {
                            srtView.setText(polyvSRTItemVO.getSubTitle());
                        } else if (polyvSRTItemVO.isTopCenterSubTitle()) {
                            topSrtView.setText(polyvSRTItemVO.getSubTitle());
                        }
                    }
                }
                srtView.setVisibility(View.VISIBLE);
                topSrtView.setVisibility(View.VISIBLE);
            }
        });

        // Brightness rises by 5 per callback, capped at 100; for example, 97 becomes 100. The
        // gesture is ignored while controls are locked.
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {

            @Override
            public void callback(boolean isFinish, boolean isPortrait) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", isFinish, isPortrait, videoView.getBrightness(PolyvCoursePlayerActivity.this)));

                if (mediaController.isLocked()) {
                    return;
                }
                int light = videoView.getBrightness(PolyvCoursePlayerActivity.this) + 5;
                if (light > 100)
                    light = 100;
                videoView.setBrightness(PolyvCoursePlayerActivity.this, light);
                lightView.setViewLightValue(light, isPortrait);
            }
        });
        // Brightness falls by 5 with a floor of 0; for example, 3 becomes 0.
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {

            @Override
            public void callback(boolean isFinish, boolean isPortrait) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", isFinish, isPortrait, videoView.getBrightness(PolyvCoursePlayerActivity.this)));

                if (mediaController.isLocked()) {
                    return;
                }
                int light = videoView.getBrightness(PolyvCoursePlayerActivity.this) - 5;
                if (light < 0)
                    light = 0;
                videoView.setBrightness(PolyvCoursePlayerActivity.this, light);
                lightView.setViewLightValue(light, isPortrait);
            }
        });
        // Volume rises by 10 per callback, capped at 100; for example, 95 becomes 100.
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {

            @Override
            public void callback(boolean isFinish, boolean isPortrait) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", isFinish, isPortrait, videoView.getVolume()));

                if (mediaController.isLocked()) {
                    return;
                }
                int volume = videoView.getVolume() + 10;
                if (volume > 100)
                    volume = 100;
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isPortrait);
            }
        });
        // Volume falls by 10 with a floor of 0; for example, 4 becomes 0.
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {

            @Override
            public void callback(boolean isFinish, boolean isPortrait) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", isFinish, isPortrait, videoView.getVolume()));

                if (mediaController.isLocked()) {
                    return;
                }
                int volume = videoView.getVolume() - 10;
                if (volume < 0)
                    volume = 0;
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isPortrait);
            }
        });
        // During the drag, each callback subtracts seekToDuration seconds, converted to
        // milliseconds, from seekPosition. At 0 or below, -1 is stored so the next callback does
        // not mistake it for the idle value 0. Example: from 25000 ms with steps of 10, positions
        // go 15000, 5000, -1, and the finishing callback seeks to 0.
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {

            @Override
            public void callback(boolean isFinish, int seekToDuration, boolean isPortrait) {
                Log.d(TAG, String.format("SwipeLeft %b %b", isFinish, isPortrait));

                if (mediaController.isLocked()) {
                    return;
                }
                mediaController.hideTickTips();
                // 0 is the idle value, so the first callback of a drag seeds from the current
                // playback position.
                if (seekPosition == 0) {
                    seekPosition = videoView.getCurrentPosition();
                }
                if (isFinish) {
                    if (seekPosition < 0) {
                        seekPosition = 0;
                    }
                    videoView.seekTo(seekPosition);
                    danmuFragment.seekTo();
                    // 在播放完毕后滑动进度，自动开始播放
                    if (videoView.isCompletedState()) {
                        videoView.start();
                        danmuFragment.resume();
                    }
                    // Back to idle, so the next drag seeds afresh.
                    seekPosition = 0;
                } else {
                    // seekToDuration is in seconds, hence the factor of 1000.
                    seekPosition -= seekToDuration * 1000;
                    if (seekPosition <= 0) {
                        seekPosition = -1;
                    }
                }
                progressView.setViewProgressValue(seekPosition, videoView.getDuration(), isFinish, false);
            }
        });
        // Adds seekToDuration seconds per callback and clamps to the duration at every step.
        // Example: with a duration of 60000, starting at 50000 with a step of 20 gives 60000.
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {

            @Override
            public void callback(boolean isFinish, int seekToDuration, boolean isPortrait) {
                Log.d(TAG, String.format("SwipeRight %b %b", isFinish, isPortrait));

                if (mediaController.isLocked()) {
                    return;
                }
                mediaController.hideTickTips();
                if (seekPosition == 0) {
                    seekPosition = videoView.getCurrentPosition();
                }
                if (isFinish) {
                    if (seekPosition > videoView.getDuration()) {
                        seekPosition = videoView.getDuration();
                    }
                    // 在播放完毕后触发向前后滑动进度事件，自动开始播放
                    if (videoView.isCompletedState()) {
                        // After completion, the player seeks and restarts only when the target is
                        // before the end; a target equal to the duration leaves it stopped.
                        if (seekPosition != videoView.getDuration()) {
                            videoView.seekTo(seekPosition);
                            danmuFragment.seekTo();
                            videoView.start();
                            danmuFragment.resume();
                        }
                    } else {
                        videoView.seekTo(seekPosition);
                        danmuFragment.seekTo();
                    }
                    // Back to idle, so the next drag seeds afresh.
                    seekPosition = 0;
                } else {
                    seekPosition += seekToDuration * 1000;
                    if (seekPosition > videoView.getDuration()) {
                        seekPosition = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(seekPosition, videoView.getDuration(), isFinish, true);
            }
        });
        // A single tap toggles the controller, but only while the player is in a playback state or
        // has completed with an exception.
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {

            @Override
            public void callback(boolean isFinish, boolean isPortrait) {
                if ((videoView.isInPlaybackState() || videoView.isExceptionCompleted())
                        && mediaController != null) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
            }
        });
        // A double tap toggles play and pause under the same state check, and not while controls
        // are locked.
        videoView.setOnGestureDoubleClickListener(new IPolyvOnGestureDoubleClickListener() {

            @Override
            public void callback() {
                if ((videoView.isInPlaybackState() || videoView.isExceptionCompleted())
                        && mediaController != null && !mediaController.isLocked()) {
                    mediaController.playOrPause();
                }
            }
        });
        // The listener is also kept in flowPlayClickListener, because playVideo attaches it again
        // each time it shows the mobile-data prompt. Accepting records consent in networkDetection
        // and reloads the last requested video.
        flowPlayButton.setOnClickListener(flowPlayClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                networkDetection.allowMobile();
                flowPlayLayout.setVisibility(View.GONE);
                playVideo(videoId, bitRate, true, mustFromLocal);
            }
        });
        // Cancel hides the prompt and restarts the current player without recording consent.
        cancelFlowPlayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flowPlayLayout.setVisibility(View.GONE);
                videoView.start();
            }
        });

    }

    /**
     * Retry reloads the last stored request; the route button opens the route picker for the
     * current player.
     */
    private void initErrorViews() {
        playErrorView.setRetryPlayListener(new PolyvPlayerPlayErrorView.IRetryPlayListener() {
            @Override
            public void onRetry() {
                playVideo(videoId, bitRate, true, mustFromLocal);
            }
        });
        playErrorView.setShowRouteViewListener(new PolyvPlayerPlayErrorView.IShowRouteViewListener() {
            @Override
            public void onShow() {
                playRouteView.show(videoView);
            }
        });
    }

    /**
     * Picking a route hides the error view and switches the current player to that route.
     */
    private void initRouteView() {
        playRouteView.setChangeRouteListener(new PolyvPlayerPlayRouteView.IChangeRouteListener() {
            @Override
            public void onChange(int route) {
                playErrorView.hide();
                videoView.changeRoute(route);
            }
        });
    }

    /**
     * Last requested vid, bit rate and local-only flag. playVideo stores them before its early
     * returns, so the retry, consent and Wi-Fi paths repeat the same request.
     */
    private String videoId;
    private int bitRate;
    private boolean mustFromLocal;

    /**
     * Central entry for starting or switching playback. It records the request, then stops early
     * for a live replay not yet paid (purchase dialog), an empty vid, mobile data without consent
     * and no local copy (consent prompt), or an active screencast (confirmation dialog). Past
     * those checks it releases the player, resets the overlays and controller, picks video or
     * audio priority from fileType, and either loads at once with the current user id or waits for
     * a tap on the preview.
     */
    public void playVideo(String videoId, int bitRate, boolean startNow, boolean mustFromLocal, boolean isLive, String title) {
        LogUtils.log(" 播放 ：startNow " + startNow);
        LogUtils.log(" 播放 ：vid " + videoId);
        LogUtils.log(" 播放 ：isPay " + isLive);
        // The title changes only when one is given; otherwise the controller keeps its current
        // title.
        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        }
        this.videoId = videoId;
        this.bitRate = bitRate;
        this.mustFromLocal = mustFromLocal;

        // Only the six-argument call with isLive true reaches this gate; the four-argument
        // overload always passes false.
        if (isLive) {
            if (!isPaid) {
                showPurchaseDialog();
                return;
            }
        }
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // Mobile-data check. A video may play without consent when a local copy exists for this
        // bit rate, or for any rate when bitRate is 0. Audio also accepts a local MP3. When
        // neither exists, the consent prompt is shown with its cancel button hidden. The check
        // reads the fileType field, not a parameter.
        if (networkDetection.isMobileType()) {
            if (!networkDetection.isAllowMobile()) {
                if (fileType == 0) { // 网络视频
                    if ((bitRate != 0 && !PolyvVideoUtil.validateLocalVideo(videoId, bitRate).hasLocalVideo())
                            || (bitRate == 0 && !PolyvVideoUtil.validateLocalVideo(videoId).hasLocalVideo())) {
                        flowPlayButton.setOnClickListener(flowPlayClickListener);
                        flowPlayLayout.setVisibility(View.VISIBLE);
                        cancelFlowPlayButton.setVisibility(View.GONE);
                        return;
                    }
                } else { // 网络音频
                    if ((bitRate != 0 && PolyvVideoUtil.validateMP3Audio(videoId, bitRate) == null
                            && !PolyvVideoUtil.validateLocalVideo(videoId, bitRate).hasLocalVideo())
                            || (bitRate == 0 && PolyvVideoUtil.validateMP3Audio(videoId).size() == 0
                            && !PolyvVideoUtil.validateLocalVideo(videoId).hasLocalVideo())) {
                        flowPlayButton.setOnClickListener(flowPlayClickListener);
                        flowPlayLayout.setVisibility(View.VISIBLE);
                        cancelFlowPlayButton.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
        // While the cast status is showing, the user confirms first through showSwitchDialog,
        // which hides the cast status and then calls playVideo again.
        if (screencastStatusLayout != null && screencastStatusLayout.getVisibility() == View.VISIBLE) {
            showSwitchDialog(videoId, bitRate, startNow, this.mustFromLocal);
            return;
        }

        // The static cover image is hidden once a real load starts.
        if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
            coverView.setVisibility(View.GONE);
        }

        // With screen capture disabled, both cast icons are kept hidden.
        if (videoView.isDisableScreenCAP()) {
            screencastIcon.setVisibility(View.GONE);
            screencastIconLand.setVisibility(View.GONE);
        }
        // The current stream is released before the overlays are reset and the new vid is set.
        videoView.release();
        srtView.setVisibility(View.GONE);
        topSrtView.setVisibility(View.GONE);
        mediaController.hide();
        mediaController.resetView();
        loadingProgress.setVisibility(View.GONE);
        answerView.hide();
        auditionView.hide();
        auxVideoView.hide();
        auxLoadingProgress.setVisibility(View.GONE);
        auxView.hide();
        countDownView.setVisibility(View.GONE);
        previewView.hide();
        progressView.resetMaxValue();
        sourceAudioCover.hide();
        // The danmaku is bound to the new vid before loading, so its comments follow the video
        // being started.
        danmuFragment.setVid(videoId, videoView);
        if (fileType == 0) { // 网络视频
            videoView.setPriorityMode("video");
        } else if (1 == fileType) { // 网络音频
            videoView.setPriorityMode("audio");
        }
        // startNow loads at once. Otherwise the preview view is shown for this vid, and the load
        // waits for its start click, which captures the same arguments.
        if (startNow) {
            videoView.setVidWithStudentId(videoId, bitRate, mustFromLocal, AppController.basicData.getPlatformUserId());
        } else {
            previewView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    videoView.setVidWithStudentId(videoId, bitRate, mustFromLocal, AppController.basicData.getPlatformUserId());
                }
            });
            previewView.show(videoId);
        }

        // The audio cover is hidden only under video priority.
        if ("video".equals(videoView.getPriorityMode())) {
            audioCoverView.hide();
        }

    }

    /**
     * Course-mode overload: it passes isLive false, so the purchase gate is skipped, and it reuses
     * the title read from the intent.
     */
    public void playVideo(String videoId, int bitRate, boolean startNow, boolean mustFromLocal) {
        playVideo(videoId, bitRate, startNow, mustFromLocal, false, title);

    }

    /**
     * Results go only to the pager's talk fragment, and only when the pager fragment was created,
     * which happens on portrait screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewPagerFragment != null) {
            viewPagerFragment.getTalkFragment().onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved fragment state stops the framework from recreating old fragments.
        // initFragments always adds new instances, so restored copies would otherwise sit beside
        // them.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.polyv_activity_player);

        // Immersive status bar with keyboard handling; it is torn down again in finish.
        immersionBar = ImmersionBar.with(this)
                .keyboardEnable(true);
        immersionBar.statusBarDarkFont(false).init();
        EventBus.getDefault().register(this);

        PolyvScreenUtils.generateHeight16_9(this);
        // A missing or unknown playMode extra falls back to portrait.
        playMode = PlayMode.fromValue(getIntent().getIntExtra("playMode", PlayMode.portrait.getValue()));
        if (playMode == null)
            playMode = PlayMode.portrait;
        // videoId comes from the value extra and roomId from id. For a live replay, the
        // live-detail handler later plays the pool vid it receives, and that call replaces
        // videoId.
        videoId = getIntent().getStringExtra("value");
        roomId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        bitRate = getIntent().getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
        boolean startNow = getIntent().getBooleanExtra("startNow", false);
        mustFromLocal = getIntent().getBooleanExtra("isMustFromLocal", false);
        isLive = getIntent().getBooleanExtra("isLive", false);
        LogUtils.log("是否是回放 ： " + isLive);
        fileType = getIntent().getIntExtra("fileType", 0);

        imageUrl = getIntent().getStringExtra("imagerUrl");
        // Order matters. Fragments come first so danmuFragment exists for initViews; views come
        // before the player callbacks that use them; screencast comes last because it uses the
        // icons bound in initViews.
        initFragments();
        initViews();
        initPlayer();
        initErrorViews();
        initRouteView();
        initScreencast();


        ImageLoader.getInstance().load(ImageLoader.buildRequest(coverView,
                imageUrl, R.drawable.polyv_demo));


        // Applies the requested orientation through the controller.
        switch (playMode) {
            case landScape:
                mediaController.changeToLandscape();
                break;
            case portrait:
                mediaController.changeToPortrait();
                break;
        }

        // Must run before the playVideo call below, which reads networkDetection.
        setupNetworkDetection(fileType);

        // isPaid starts out equal to isLive; for courses, notifyCourseInfo recomputes it.
        isPaid = isLive;
        // The initial load uses the four-argument overload, so the purchase gate does not apply to
        // it.
        playVideo(videoId, bitRate, startNow, mustFromLocal);
    }

    /**
     * Tears down player resources as soon as the screen closes: the video view, overlays,
     * controller, both screencast layouts, the helper, network detection, the status bar setup and
     * the watch timer.
     */
    @Override
    public void finish() {
        super.finish();
        LogUtils.log("点播 finish ===========>>>>>>>>>>>>>");
        videoView.destroy();
        answerView.hide();
        auditionView.hide();
        auxView.hide();
        previewView.hide();
        audioCoverView.hide();
        mediaController.disable();

        screencastSearchLayout.destroy();
        landScreencastSearchLayout.destroy();
        screencastHelper.release();
        networkDetection.destroy();

        if (immersionBar != null)
            ImmersionBar.with(this).destroy();

        // RepeatTimer is a shared instance; cancelling here stops the pings that startWatchTimer
        // set up.
        RepeatTimer.getInstance().cancelTimer();

    }

    /**
     * Undoes the EventBus registration made in onCreate, after which the subscriber methods
     * receive no more events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log("onDestroy ===========>>>>>>>>>>>>>");
        EventBus.getDefault().unregister(this);

    }

    /**
     * Playback is restored only after setPendingResume, since backgroundPlay stays true, and only
     * if pausePlayback found the video playing. A paused advert is dismissed on return. The watch
     * timer restarts whenever a play id is already known, since pausePlayback cancelled it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingResume || !backgroundPlay) {
            pendingResume = false;
            if (wasPlaying) {
                videoView.onActivityResume();
                danmuFragment.resume();

                if (auxView.isPauseAdvert()) {
                    auxView.hide();
                }
            }
        }
        mediaController.resume();


        if (!TextUtils.isEmpty(playId)) {
            startWatchTimer();
        }
        KeyboardUtils.hideKeyboard(this);

    }

    /**
     * Only the controller is told to pause; the video view itself is paused through pausePlayback.
     */
    @Override
    protected void onPause() {
        super.onPause();

        mediaController.pause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (!backgroundPlay) {
            pausePlayback();
        }
    }


    /**
     * Called before leaving for another screen. It marks the next onResume to restore playback and
     * pauses now; passing false still pauses.
     */
    public void setPendingResume(boolean pendingResume) {
        this.pendingResume = pendingResume;
        pausePlayback();
    }

    /**
     * Stops the watch timer, records through onActivityStop whether the video was playing, and
     * pauses the danmaku. onResume uses the recorded flag to decide whether to resume.
     */
    public void pausePlayback() {
        RepeatTimer.getInstance().cancelTimer();
        wasPlaying = videoView.onActivityStop();
        danmuFragment.pause();
    }

    public boolean isPaid() {
        return isPaid;
    }

    /**
     * False until courseRoom arrives; setCommented is likewise ignored before then.
     */
    public boolean isCommented() {
        if (courseRoom == null) {
            return false;
        } else {
            return courseRoom.isCommented();
        }

    }

    public void setCommented(boolean commented) {
        if (courseRoom != null) {
            courseRoom.setCommented(commented);
        }

    }

    /**
     * Confirming hides the cast status before calling playVideo again, so that call passes the
     * screencast check. Cancelling leaves both the cast and the current video untouched.
     */
    private void showSwitchDialog(final String vid, final int bitRate, final boolean startNow, final boolean mustFromLocal) {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("切换视频后会退出当前的投屏，是否继续")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        screencastStatusLayout.hide(true);
                        playVideo(vid, bitRate, startNow, mustFromLocal);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Links the portrait and landscape search layouts to the status layout and to one shared
     * helper, then wires the icons. The portrait icon toggles its layout through its selected
     * state, which the visibility listener keeps in step. The landscape icon only opens its
     * layout; back or a touch to its left closes it.
     */
    private void initScreencast() {
        screencastStatusLayout.setScreencastSearchLayout(screencastSearchLayout);
        screencastStatusLayout.setLandScreencastSearchLayout(landScreencastSearchLayout);
        screencastStatusLayout.setVideoView(videoView);
        screencastStatusLayout.setMediaController(mediaController);
        screencastHelper = PolyvScreencastHelper.getInstance(null);
        screencastSearchLayout.setScreencastStatusLayout(screencastStatusLayout);
        screencastSearchLayout.setScreencastHelper(screencastHelper);
        landScreencastSearchLayout.setScreencastStatusLayout(screencastStatusLayout);
        landScreencastSearchLayout.setScreencastHelper(screencastHelper);
        screencastIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screencastIcon.isSelected()) {
                    screencastSearchLayout.hide(true);
                } else {
                    screencastSearchLayout.show();
                }
            }
        });
        screencastIconLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                landScreencastSearchLayout.show();
            }
        });
        screencastSearchLayout.setOnVisibilityChangedListener(new PolyvScreencastSearchLayout.OnVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(@NonNull View view, int visibility) {
                screencastIcon.setSelected(visibility == View.VISIBLE);
            }
        });


    }


    /**
     * Back is handled in priority order: close the screen in landscape-only mode; hide a visible
     * talk reply panel, then a visible comment reply panel; hide either open screencast search
     * layout; swallow the key while controls are locked; leave full-screen landscape for portrait.
     * The default back runs only when none of these applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.log("点击11 ==》》》》》 " + playMode);
            if (playMode == PlayMode.landScape) {
                LogUtils.log("关闭activity ==》》》》》 ");

                finish();
                return true;
            }
            LogUtils.log("点击22 ==》》》》》 ");
            final PolyvTalkReplayFragment f = this.talkReplayFragment;
            if (f != null && getSupportFragmentManager().getFragments().contains(f) && !f.isHidden()) {

                for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                    LogUtils.log("返回： " + getSupportFragmentManager().getFragments());
                }
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_top_exit)
                        .hide(f)
                        .commit();
                return true;
            }

            final PlatformModeratorInfoPlayBackCommentReplayFragment f2 = this.commentReplayFragment;
            if (f2 != null && getSupportFragmentManager().getFragments().contains(f2) && !f2.isHidden()) {

                for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                    LogUtils.log("返回： " + getSupportFragmentManager().getFragments());
                }
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_top_exit)
                        .hide(f2)
                        .commit();
                return true;
            }
            if (screencastSearchLayout.getVisibility() == View.VISIBLE) {
                screencastSearchLayout.hide(true);
                return true;
            }
            if (landScreencastSearchLayout.getVisibility() == View.VISIBLE) {
                landScreencastSearchLayout.hide(true);
                return true;
            }
            if (mediaController != null && mediaController.isLocked()) {
                return true;
            }
            if (PolyvScreenUtils.isLandscape(this) && mediaController != null && playMode != PlayMode.landScape) {
                mediaController.changeToPortrait();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A press to the left of the open landscape search panel closes it and is consumed, so the tap
     * does not reach the player beneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (landScreencastSearchLayout.getVisibility() == View.VISIBLE) {
                int[] outLocation = new int[2];
                landScreencastSearchLayout.getLocationInWindow(outLocation);
                if (ev.getX() < outLocation[0]) {
                    landScreencastSearchLayout.hide(true);
                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Toggles the talk reply panel for a comment. The panel is created once, added to fl_replay on
     * first use, then shown or hidden on each later event. commitAllowingStateLoss lets an event
     * that arrives after state is saved commit without throwing.
     */
    @Subscriber(tag = "ToCourseReplay")
    public void ToCourseReplay(PlatfromCommentList plat) {
        LogUtils.logWithTag("", "收到通知 ToCourseReplay : " + plat);
        if (plat != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_top_exit);
            if (talkReplayFragment == null) {
                talkReplayFragment = new PolyvTalkReplayFragment();
            }
            if (getSupportFragmentManager().getFragments().contains(talkReplayFragment)) {
                if (talkReplayFragment.isHidden()) {
                    transaction.show(talkReplayFragment);
                } else {
                    transaction.hide(talkReplayFragment);
                    LogUtils.log("关闭回复弹窗 =========》》》》》》》》》》》》");

                }
            } else {
                transaction.add(R.id.fl_replay, talkReplayFragment);

            }
            // The talk id is set on every event, including one that hides the panel.
            talkReplayFragment.setTalkId("" + plat.getId());
            transaction.commitAllowingStateLoss();
        }


    }


    /**
     * Relies on talkReplayFragment having been created by an earlier ToCourseReplay event.
     */
    @Subscriber(tag = "CloseTalkReplayFragment")
    public void CloseTalkReplayFragment(boolean close) {
        LogUtils.logWithTag("", "收到通知 CloseTalkReplayFragment : " + close);
        if (close) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_top_exit)
                    .hide(talkReplayFragment)
                    .commitAllowingStateLoss();
            LogUtils.log("关闭回复弹窗 =========》》》》》》》》》》》》");

        }
    }

    /**
     * Stores the room and refreshes the like and favorite icons, cover, lecturer fields, price
     * label and isPaid. It then broadcasts isPaid under PlatformVideoIsCanPlay and retitles the
     * player.
     */
    @Subscriber(tag = "notifyCourseInfo")
    public void notifyCourseInfo(PlatformCourseRoomBean room) {
        LogUtils.log("收到通知 notifyCourseInfo : " + room);
        if (room != null) {
            this.courseRoom = room;
            updateLikeState(room.isCan_like());
            updateFavoriteState(room.isCan_favorite());

            if (room.getCoverImg() != null) {
                // The new cover replaces imageUrl, which is also stamped on download items and
                // records.
                imageUrl = room.getCoverImg().getPath();
                ImageLoader.getInstance().load(ImageLoader.buildRequest(coverView,
                        imageUrl, R.drawable.polyv_demo));
            }
            // Lecturer id, name and avatar feed the download records and the chooser items.
            if (room.getLecturer() != null) {
                lecturerId = "" + room.getLecturer().getId();
                lecturerName = room.getLecturer().getUser_nickname();
                if (room.getLecturer().getAvatar() != null) {
                    lecturerAvatar = room.getLecturer().getAvatar().getPath();
                }
            }
            // Purchase state takes precedence. A delisted course (status -1) counts as paid and
            // keeps the buy button's current enabled state. A price of 0 is free. Any other price
            // shows the formatted amount followed by the purchase prompt, which the buy button
            // checks for.
            if (room.getHavePurchased() != null) {
                isPaid = true;
                buyPriceView.setText("已购买");
                buyLayout.setEnabled(false);
                buyPriceView.setAlpha(1.0f);
            } else {
                if (room.getCourse_status() == -1) {
                    isPaid = true;
                    buyPriceView.setText("已下架");
                    buyPriceView.setAlpha(0.6f);
                } else {
                    if (room.getSale_price() == 0) {
                        isPaid = true;
                        buyPriceView.setText("免费");
                        buyPriceView.setAlpha(0.6f);
                        buyLayout.setEnabled(false);
                    } else {
                        isPaid = false;
                        String price = "" + room.getSale_price();
                        price = NumberUtils.formatAmount(price);
                        buyPriceView.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{price + " 立即购买"}));
                        buyPriceView.setAlpha(1.0f);
                        buyLayout.setEnabled(true);
                    }
                }
            }
            // Broadcast after every case, so listeners receive the recomputed flag even when it
            // has not changed.
            EventBus.getDefault().post(isPaid, "PlatformVideoIsCanPlay");
            updateTitle(room.getCourse_title());
        }
    }

    /**
     * The view's liked flag is the inverse of canLike.
     */
    private void updateLikeState(boolean canLike) {
        likeView.setLike(!canLike);
    }

    /**
     * canFavorite true shows the plain star; false shows the collected icon.
     */
    private void updateFavoriteState(boolean canFavorite) {
        if (canFavorite) {
            starIcon.setImageResource(R.drawable.ic_platform_course_star);
        } else {
            starIcon.setImageResource(R.drawable.icon_platform_collect_pre);
        }
    }

    private void updateTitle(String s) {
        titleText = "";
        if (liveRoom != null && liveRoom.getVideoBrand() != null) {
            titleText = liveRoom.getVideoBrand().getName();
            titleText = titleText + " | ";
        }
        if (courseRoom != null && courseRoom.getVideoBrand() != null) {
            titleText = courseRoom.getVideoBrand().getName();
            titleText = titleText + " | ";
        }

        if (liveRoom != null && liveRoom.getVideoRealCategory() != null) {
            titleText = titleText + liveRoom.getVideoRealCategory().getName();

            titleText = titleText + "　";
        }

        if (courseRoom != null && courseRoom.getLiveRealCategory() != null) {
            titleText = titleText + courseRoom.getLiveRealCategory().getName();
            titleText = titleText + "　";
        }
        titleText = titleText + s;
        mediaController.getTitleView().setText(titleText);
        mediaController.getLandTitleView().setText(titleText);
    }


    /**
     * Null content is ignored, so an earlier list survives; the download button reads whatever is
     * stored.
     */
    @Subscriber(tag = "notifyCourseContenetInfo")
    public void notifyCourseContenetInfo(PlatformCourseContent courseContent) {
        LogUtils.logWithTag("", "收到通知 notifyCourseContenetInfo : " + courseContent);
        if (courseContent != null) {

            this.courseContent = courseContent;
        }
    }


    /**
     * Shows nothing when not logged in. primaryButton is read as a static field of PromptDialogs
     * right after showIconDialog. Its click checks login again and opens the pay page, which
     * itself requires courseRoom to be loaded and unpurchased.
     */
    private void showPurchaseDialog() {
        if (BaseActivity.checkLogin()) {
            PromptDialogs.showIconDialog(this);
            PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseActivity.checkLogin())
                        openPayPage();

                }
            });
        }
    }

    /**
     * Asks the server to toggle the like for roomId. On code 200 the like view follows the
     * returned can-like flag; other codes change nothing, and errors are only logged.
     */
    private void requestLike() {
        PlatformApi.getInstance().likeCourse(roomId)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLikeResponse((PackResponse) o);
                    }

                    public void handleLikeResponse(PackResponse<LikeBean> platformCourseFavorite) {
                        super.onNext(platformCourseFavorite);
                        switch (platformCourseFavorite.getCode()) {
                            case "200":
                                updateLikeState(platformCourseFavorite.getData().isCan_like());

                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformCourseLike : " + e.getMessage());

                    }
                });

    }

    /**
     * On code 200, shows the first message's success text and updates the star from the returned
     * flag; other codes change nothing, and errors are only logged.
     */
    private void favorite() {
        PlatformApi.getInstance().favoriteCourse(roomId)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleFavoriteResponse((PackResponse) o);
                    }

                    public void handleFavoriteResponse(PackResponse<LikeBean> platformCourseFavorite) {
                        super.onNext(platformCourseFavorite);
                        switch (platformCourseFavorite.getCode()) {
                            case "200":
                                String message = platformCourseFavorite.getMsg().get(0).getSuccess();
                                ToastUtils.show(message);
                                updateFavoriteState(platformCourseFavorite.getData().isCan_favorite());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformCourseFavorite : " + e.getMessage());

                    }
                });

    }


    /**
     * Fetches live details for roomId with any stored room password. The password is looked up in
     * SpUtils under liveCheckPassword_ plus videoId; when videoId is empty, the key passed is
     * null. Returns at once for courses.
     */
    public void loadLiveInfo() {

        if (!isLive)
            return;

        String tempKey = null;
        // 用videoId作为存储房间密码的键
        if (!TextUtils.isEmpty(videoId)) {
            tempKey = "liveCheckPassword_" + videoId;
        }
        final String key = tempKey;

        String password = SpUtils.getString(key, null);
        LogUtils.log("add chatPagerAdapter ========= getLiveInfo" + password);
        PlatformApi.getInstance().fetchLiveDetail(roomId, password)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLiveInfoResponse((PackResponse) o);
                    }

                    public void handleLiveInfoResponse(PackResponse<PlatformLiveInfo> platformLiveInfo) {
                        super.onNext(platformLiveInfo);
                        // Code 200 applies the details. A negative live status first shows a
                        // delisted dialog whose button closes the screen, but the data is still
                        // applied. Any other code toasts the first error message and closes the
                        // screen.
                        switch (platformLiveInfo.getCode()) {
                            case "200":
                                if (platformLiveInfo.getData().getModel().getLive_status() < 0) {
                                    PromptDialogs.showContentDialog(PolyvCoursePlayerActivity.this, "提示", "视频已下架");
                                    PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PolyvCoursePlayerActivity.this.finish();
                                            PromptDialogs.dismissDialog();
                                        }
                                    });
                                }
                                // The replay panel receives the whole response before the fields
                                // below are updated.
                                replayFragment.onLiveInfo(platformLiveInfo.getData());

                                liveRoom = platformLiveInfo.getData().getModel();
                                updateTitle(liveRoom.getLive_title());
                                // roomId is replaced with the server's model id, which the later
                                // like, favorite, watch and download calls use.
                                roomId = platformLiveInfo.getData().getModel().getId();
                                if (platformLiveInfo.getData().getModel().getCoverImg() != null) {
                                    imageUrl = platformLiveInfo.getData().getModel().getCoverImg().getPath();
                                }
                                ImageLoader.getInstance().load(ImageLoader.buildRequest(coverView,
                                        imageUrl, R.drawable.polyv_demo));
                                if (platformLiveInfo.getData().getModel().getCreatedBy() != null) {
                                    lecturerName = platformLiveInfo.getData().getModel().getCreatedBy().getUser_nickname();
                                    lecturerId = "" + platformLiveInfo.getData().getModel().getCreatedBy().getId();

                                    if (platformLiveInfo.getData().getModel().getCreatedBy().getAvatar() != null) {
                                        lecturerAvatar = platformLiveInfo.getData().getModel().getCreatedBy().getAvatar().getPath();
                                    }
                                }
                                LogUtils.log("是否播放11 ： " + isLive);
                                LogUtils.log("是否播放22 ： " + videoView.isInPlaybackState());

                                // Starts the playback pool vid only if nothing is playing yet.
                                // Passing isLive true sends this call through the purchase gate in
                                // playVideo.
                                if (isLive) {
                                    if (!videoView.isInPlaybackState()) {
                                        playVideo(platformLiveInfo.getData().getModel().getPlayback_video_pool_id(),
                                                PolyvBitRate.ziDong.getNum(), true, false, true, platformLiveInfo.getData().getModel().getLive_title());

                                    }
                                }

                                break;
                            default:
                                ToastUtils.show(platformLiveInfo.getMsg().get(0).getError());
                                PolyvCoursePlayerActivity.this.finish();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformLiveInfo : " + e.getMessage());

                    }
                });
    }

    /**
     * Shares the chosen target for whichever rooms are loaded: both when courseRoom and liveRoom
     * are set, and nothing when neither is.
     */
    private void showShare() {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.showDialog(getFragmentManager());
        shareDialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(int index, String name) {
                if (courseRoom != null) {
                    ShareHelper.shareCourseRoom(PolyvCoursePlayerActivity.this, name, courseRoom);
                }
                if (liveRoom != null) {
                    ShareHelper.shareLiveRoom(PolyvCoursePlayerActivity.this, name, liveRoom);
                }
            }
        });
    }

    /**
     * Same room rule as showShare, with the target fixed by the button that was tapped.
     */
    private void shareToPlatform(String platform) {
        if (courseRoom != null) {
            ShareHelper.shareCourseRoom(PolyvCoursePlayerActivity.this, platform, courseRoom);
        }
        if (liveRoom != null) {
            ShareHelper.shareLiveRoom(PolyvCoursePlayerActivity.this, platform, liveRoom);
        }
    }

    /**
     * Requires login, then downloads the current vid using the title text last built by
     * updateTitle and the current room, cover and lecturer fields.
     */
    private void downloadCurrent() {
        if (BaseActivity.checkLogin()) {
            downloadVideo(roomId, videoId, titleText, imageUrl, lecturerId);
        }
    }

    /**
     * Loads the vid's metadata on a background task. Back on the main thread, a null result shows
     * a retry toast. Otherwise it builds a download record for the current user with the returned
     * duration and matching file size. The record is inserted and the downloader started if it is
     * not already recorded; if it is, a toast says whether that download has finished.
     */
    public void downloadVideo(final String roomId, final String vid, final String titleText,
                              final String imageUrl, final String lecturerId) {
        VideoInfoLoader loader = new VideoInfoLoader(new VideoInfoCallback() {
            @Override
            public void onVideoInfo(PolyvVideoVO videoVO) {
                if (videoVO == null) {
                    ToastUtils.show("获取下载信息失败，请重试");
                    return;
                }
                String[] languageArray = PolyvBitRate.getBitRateNameArray(videoVO.getDfNum());

                for (int i = 0; i < languageArray.length; i++) {
                }
                LogUtils.log("id=>>>>>+ " + roomId);

                String userId = AppController.basicData.getPlatformUserId();
                // lecturerName and lecturerAvatar come from the activity fields, not from
                // parameters.
                PolyvDownloadInfo info = new PolyvDownloadInfo(vid, videoVO.getDuration(), videoVO.getFileSizeMatchVideoType(2, 0), 2, titleText,
                        imageUrl, roomId, lecturerId, lecturerName, lecturerAvatar, userId);
                info.setFileType(0);

                Log.i("videoAdapter", info.toString());

                PolyvDownloadSQLiteHelper downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(PolyvCoursePlayerActivity.this);
                // isAdd checks whether this vid is already recorded, so a repeated tap yields a
                // toast instead of a second record.
                if (!downloadSQLiteHelper.isAdd(info)) {
                    downloadSQLiteHelper.insert(info);
                    PolyvDownloaderManager.getPolyvDownloader(vid, 2, info.getFileType())
                            .start(PolyvCoursePlayerActivity.this);
                } else {
                    if (downloadSQLiteHelper.isFinish(info)) {
                        ToastUtils.show("视频已经下载完成");
                    } else {
                        ToastUtils.show("视频正在下载中");
                    }
                }


            }
        });
        // execute runs doInBackground with vid as its only argument.
        loader.execute(vid);
    }

    /**
     * Same toggle pattern as ToCourseReplay, applied to the comment reply panel; the comment id is
     * set on every event.
     */
    @Subscriber(tag = "ToLiveReplay")
    public void ToLiveReplay(PlatfromCommentList plat) {
        LogUtils.logWithTag("", "收到通知 ToLiveReplay : " + plat);
        if (plat != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_top_exit);
            if (commentReplayFragment == null) {
                commentReplayFragment = new PlatformModeratorInfoPlayBackCommentReplayFragment();
            }
            if (getSupportFragmentManager().getFragments().contains(commentReplayFragment)) {
                if (commentReplayFragment.isHidden()) {
                    transaction.show(commentReplayFragment);
                } else {
                    transaction.hide(commentReplayFragment);
                }
            } else {
                transaction.add(R.id.fl_replay, commentReplayFragment);
            }
            commentReplayFragment.setCommentId("" + plat.getId());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Relies on commentReplayFragment having been created by an earlier ToLiveReplay event.
     */
    @Subscriber(tag = "hindReplayFragment")

    public void hindReplayFragment(boolean close) {
        LogUtils.logWithTag("", "收到通知 hindReplayFragment : " + close);
        if (close) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_top_exit)
                    .hide(commentReplayFragment)
                    .commitAllowingStateLoss();
        }
    }


    /**
     * A true status shows a confirmation dialog whose button only dismisses it. isPaid and the
     * price label are not changed here; they change when notifyCourseInfo arrives.
     */
    @Subscriber(tag = "PayCourseSuccess")
    public void PayCourseSuccess(boolean status) {
        LogUtils.logWithTag("", "收到通知 PayCourseSuccess : " + status);
        if (status) {
            PromptDialogs.showEnsureIconDialog(this);
            PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogs.dismissDialog();
                    LogUtils.log("点击成功 trun2PaySuccessPop ===》》》》》");
                }
            });
        }
    }

    /**
     * Starts the shared timer and points its tick at requestWatching. It is called from the status
     * callback and from onResume, and each call sets the listener again on the same instance.
     */
    private void startWatchTimer() {
        RepeatTimer.getInstance().startTimer();
        RepeatTimer.getInstance().setListener(new RepeatTimer.TimerCallback() {
            @Override
            public void onTick() {
                requestWatching();
            }
        });
    }

    /**
     * Reports viewing of roomId as type course or live, together with the current playId. Success
     * and failure are both only logged.
     */
    private void requestWatching() {
        String type = "course";
        if (isLive) {
            type = "live";
        }
        PlatformApi.getInstance().pingWatching(roomId, type, playId)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleWatchingResponse((PackResponse) o);
                    }

                    public void handleWatchingResponse(PackResponse<PlatformWatching> platformWatching) {
                        super.onNext(platformWatching);
                        switch (platformWatching.getCode()) {
                            case "200":

                                LogUtils.logWithTag("", "请求成功 platformWatching : getWatched " + platformWatching.getData().getWatched());
                                LogUtils.logWithTag("", "请求成功 platformWatching : getWatching " + platformWatching.getData().getWatching());

                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 platformWatching : " + e.getMessage());

                    }
                });


    }

    /**
     * 获取视频信息线程
     */
    private static class VideoInfoLoader extends AsyncTask<String, Object, PolyvVideoVO> {
        /**
         * Called on the main thread from onPostExecute.
         */
        private final VideoInfoCallback callback;

        VideoInfoLoader(@NonNull VideoInfoCallback callback) {
            this.callback = callback;
        }

        /**
         * Uses only the first vid. Any exception is logged and becomes null, which downloadVideo
         * reports as a failed lookup.
         */
        @Override
        protected PolyvVideoVO doInBackground(String... videoId) {
            try {
                // 返回vid对应的视频信息
                return PolyvSDKUtil.loadVideoJSON2Video(videoId[0]);
            } catch (Exception e) {
                LogUtils.log(PolyvSDKUtil.getExceptionFullMessage(e, -1));
                LogUtils.log(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(PolyvVideoVO videoVO) {
            super.onPostExecute(videoVO);
            callback.onVideoInfo(videoVO);
        }
    }

    /**
     * One-method callback through which downloadVideo receives the loader's result.
     */
    private interface VideoInfoCallback {
        void onVideoInfo(PolyvVideoVO videoVO);
    }

}
