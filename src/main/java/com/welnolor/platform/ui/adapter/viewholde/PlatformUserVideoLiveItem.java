/*
 * Fills one list row from a live-room record and wires the row's taps. bindItem copies ids and the
 * bean into fields, then sets texts, images and visibilities by live status. Status 0 is upcoming,
 * 1 is live and 2 is ended, and status 2 is shown as a playback. onItemReady installs the click
 * listeners. They read those fields only when tapped, so they always act on the bean most recently
 * bound. The cover and message taps open playback through LiveLauncher, the avatar and name open
 * the creator's profile, the share taps open ShareDialog, and the like tap calls
 * PlatformApi.likeLive and updates the count and icon from the reply.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.launcher.LiveLauncher;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.StringUtils;

import org.simple.eventbus.EventBus;

public class PlatformUserVideoLiveItem extends BaseAdapterItem<PlatformLiveRoomBean> {

    @BindView(R.id.live_title)
    TextView liveTitle;
    @BindView(R.id.live_people_iv)
    ImageView livePeopleIv;
    @BindView(R.id.live_people_count)
    TextView livePeopleCount;
    @BindView(R.id.live_like_iv)
    LikeView liveLikeIv;
    @BindView(R.id.live_like_count)
    TextView liveLikeCount;
    @BindView(R.id.live_message_iv)
    ImageView liveMessageIv;
    @BindView(R.id.live_message_count)
    TextView liveMessageCount;
    @BindView(R.id.live_message)
    LinearLayout liveMessage;
    @BindView(R.id.live_shared)
    LinearLayout liveShared;
    @BindView(R.id.video_watched_count)
    TextView videoWatchedCount;
    @BindView(R.id.video_watched_count_iv)
    ImageView videoWatchedCountIv;
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.live_moderator)
    TextView liveModerator;
    @BindView(R.id.live_category)
    TextView liveCategory;
    @BindView(R.id.live_background)
    ImageView liveBackground;
    @BindView(R.id.live_start)
    TextView liveStart;
    @BindView(R.id.playback_time)
    TextView playbackTime;
    @BindView(R.id.video_tags)
    TextView videoTags;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.edit_choose)
    ImageView editChoose;
    @BindView(R.id.choose_rl)
    RelativeLayout chooseRl;

    /**
     * This is the bean from the last bindItem. The message click reads its live_status, and
     * sharing passes it to ShareHelper.
     */
    private PlatformLiveRoomBean liveRoom;
    /**
     * Passed to LiveLauncher. Status 0 and 1 set it false, -1 and 2 set it true, and any other
     * status leaves the previous value.
     */
    private boolean canPlayback;
    private String channelId;
    private String liveId;
    private String playbackPoolId;
    private String creatorId;
    private String coverPath;
    /**
     * Taken from the row's context in onItemReady. It stays null until then, and every open*
     * method uses it.
     */
    private Activity activity;
    private LoadingDialog popup;
    @BindView(R.id.background_platform_live)
    LinearLayout backgroundPlatformLive;
    @BindView(R.id.video_living)
    TextView videoLiving;
    @BindView(R.id.video_playback)
    TextView videoPlayback;
    @BindView(R.id.video_will_live)
    TextView videoWillLive;

    @Override
    public int getLayoutId() {
        // This layout must contain every id the binder looks up, because each lookup is required.
        return R.layout.item_platform_my_like_live;
    }

    @Override
    public void bindItem(PlatformLiveRoomBean liveRoomBean, int position) {
        // The bean is kept because the message click decides between sharing and playback from its
        // live_status at tap time.
        this.liveRoom = liveRoomBean;

        // The four ids feed the click actions. liveId and creatorId are turned into text by
        // concatenating with "", so a numeric id 42 becomes "42".
        channelId = liveRoomBean.getChannel_id();
        playbackPoolId = liveRoomBean.getPlayback_video_pool_id();
        liveId = liveRoomBean.getId() + "";
        creatorId = liveRoomBean.getCreated_by() + "";

        // 人气
        livePeopleCount.setText(liveRoomBean.getWatchingCount() + "");
        // 时间
        liveStart.setText(DateTimeHelper.formatTimestamp(DateTimeHelper.parseTimestamp(liveRoomBean.getStart_at()), "yyyy年MM月dd日"));

        // 当前直播间状态
        switch (liveRoomBean.getLive_status()) {
            // Status -1 only enables playback. No visibility or text is changed, so these views
            // keep whatever state the row's previous bind left them in.
            case -1:
                canPlayback = true;
                break;
            // For an upcoming room the message slot is relabelled as share with the share icon.
            // The message click handler also opens the share dialog for status 0 and 1.
            case 0:
                // 直播即将开始
                videoLiving.setVisibility(View.GONE);
                videoWillLive.setVisibility(View.VISIBLE);
                videoWillLive.setText(liveRoomBean.getCountdown());
                // 回放时间和观看次数
                playbackTime.setVisibility(View.GONE);
                videoWatchedCountIv.setVisibility(View.GONE);
                videoWatchedCount.setVisibility(View.GONE);
                // 精选回放
                videoPlayback.setVisibility(View.GONE);

                // 未开始直播：不可点播
                canPlayback = false;

                // 直播的人气
                livePeopleCount.setVisibility(View.GONE);
                livePeopleIv.setVisibility(View.GONE);
                liveShared.setVisibility(View.GONE);

                // 默认 分享
                liveMessageCount.setText("分享");
                liveMessageIv.setImageResource(R.drawable.icon_platform_my_like_share);

                break;
            // For a live room, only the live badge and the popularity count with its icon are
            // shown. The watched count, duration and playback badge are hidden.
            case 1:
                // 直播中
                videoLiving.setVisibility(View.VISIBLE);
                videoLiving.setText("直播中");
                videoWillLive.setVisibility(View.GONE);
                // 回放时间和观看次数
                playbackTime.setVisibility(View.GONE);
                videoWatchedCountIv.setVisibility(View.GONE);
                videoWatchedCount.setVisibility(View.GONE);

                // 精选回放
                videoPlayback.setVisibility(View.GONE);

                // 直播中：不可点播
                canPlayback = false;

                // 正在直播中
                // 直播的人气
                livePeopleCount.setVisibility(View.VISIBLE);
                livePeopleIv.setVisibility(View.VISIBLE);
                liveShared.setVisibility(View.GONE);

                // 默认 分享
                liveMessageCount.setText("分享");
                liveMessageIv.setImageResource(R.drawable.icon_platform_my_like_share);

                break;
            // An ended room is shown as a playback. Its watched count, playback badge and duration
            // are shown, popularity is hidden, and the separate share button appears.
            case 2:
                // 直播结束
                videoLiving.setVisibility(View.GONE);
                videoWillLive.setVisibility(View.GONE);
                // 观看次数
                int watchedCount = liveRoomBean.getWatchedCount();
                String watchedCountStr = "";
                // The test is strictly greater than, so 10000 shows as "10000". A count of 10001
                // is divided through NumberUtils.formatQuotient by 10000 and gets the 万 suffix.
                if (watchedCount > 10000) {
                    watchedCountStr = NumberUtils.formatQuotient(watchedCount, 10000) + "万";
                } else {
                    watchedCountStr = watchedCount + "";
                }
                videoWatchedCount.setText(watchedCountStr);
                videoWatchedCountIv.setVisibility(View.VISIBLE);
                videoWatchedCount.setVisibility(View.VISIBLE);
                videoPlayback.setVisibility(View.VISIBLE);

                // A live_type other than 0 or 1 leaves the badge text as the layout or the
                // previous bind set it.
                switch (liveRoomBean.getLive_type()) {
                    case 0:
                        videoPlayback.setText("回放");
                        break;
                    case 1:
                        videoPlayback.setText("精选");
                        break;
                }

                // 回放时间
                playbackTime.setVisibility(View.VISIBLE);
                // The duration string is passed through StringUtils.stripLeadingZeroTime before
                // display.
                playbackTime.setText(StringUtils.stripLeadingZeroTime(liveRoomBean.getDuration()));

                // 直播已结束，可点播
                canPlayback = true;

                // 直播的人气
                livePeopleCount.setVisibility(View.GONE);
                livePeopleIv.setVisibility(View.GONE);
                // 分享
                liveShared.setVisibility(View.VISIBLE);

                // 默认 评论
                String combineStr;
                // With no comment-count object the slot shows the comment label. Otherwise it
                // shows the number, even when that number is 0.
                if (liveRoomBean.getCommentCount() != null) {
                    combineStr = liveRoomBean.getCommentCount().getCount() + "";
                } else {
                    combineStr = "评论";
                }
                liveMessageCount.setText(combineStr);
                liveMessageIv.setImageResource(R.drawable.icon_platform_my_like_message);

                break;
        }
        // 背景封面图
        if (liveRoomBean.getCoverImg() != null) {
            // coverPath is kept for openPlayback. The loader receives the default item background
            // as its placeholder drawable.
            coverPath = liveRoomBean.getCoverImg().getPath();
            ImageLoader.getInstance().load(ImageLoader.buildRequest(liveBackground, liveRoomBean.getCoverImg().getPath(), R.drawable.platform_background_live_item));
        } else {
            liveBackground.setImageResource(R.drawable.platform_background_live_item);
        }

        // 标题
        String brandStr = "";
        if (liveRoomBean.getVideoBrand() != null) {
            brandStr = liveRoomBean.getVideoBrand().getName() + " | ";
        }
        if (liveRoomBean.getVideoRealCategory() != null) {
            brandStr += liveRoomBean.getVideoRealCategory().getName() + "　";
        }
        brandStr += liveRoomBean.getLive_title();
        liveTitle.setText(brandStr);

        // 头像 + 名称 + 类别
        if (liveRoomBean.getCreatedBy() != null) {
            // The creator object decides the name, the avatar and the category tag. Each nested
            // field is null-checked before use except the category color.
            liveModerator.setText(liveRoomBean.getCreatedBy().getUser_nickname());
            if (liveRoomBean.getCreatedBy().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, liveRoomBean.getCreatedBy().getAvatar().getPath(), R.drawable.platform_avatar_default));
            } else {
                moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            }
            // 类别名称和背景颜色
            if (liveRoomBean.getCreatedBy().getAnchorCategory() != null) {
                ((GradientDrawable) liveCategory.getBackground()).setColor(Color.parseColor(liveRoomBean.getCreatedBy().getAnchorCategory().getColor()));
                // The category tint set just above casts the view's background to GradientDrawable
                // and parses the color with Color.parseColor. That line throws if the background
                // is another drawable type or the color string is not a format Color.parseColor
                // accepts.
                liveCategory.setText(liveRoomBean.getCreatedBy().getAnchorCategory().getName());
                liveCategory.setVisibility(View.VISIBLE);
            } else {
                liveCategory.setVisibility(View.GONE);
            }
        } else {
            // With no creator, the name falls back to the not_set string resource and the avatar
            // to the default drawable.
            liveModerator.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            liveCategory.setVisibility(View.GONE);
        }

        // 标签
        if (liveRoomBean.getVideoRealTag() != null && !TextUtils.isEmpty(liveRoomBean.getVideoRealTag().getName())) {
            // The tag is shown only when the tag object exists and its name is non-empty.
            // Otherwise the view is hidden, so a recycled row never shows a stale tag.
            videoTags.setText(liveRoomBean.getVideoRealTag().getName());
            videoTags.setVisibility(View.VISIBLE);
        } else {
            videoTags.setVisibility(View.GONE);
        }

        // 喜欢点赞
        String likeStr;
        // With no like-count object the label text is shown; otherwise the number is shown,
        // including 0.
        if (liveRoomBean.getLikeCount() != null) {
            likeStr = liveRoomBean.getLikeCount().getCount() + "";
        } else {
            likeStr = "赞";
        }
        liveLikeCount.setText(likeStr);
        // The can_like flag sent with the list item picks the initial icon and text color.
        updateLikeState(liveRoomBean.isCan_like());
    }

    /**
     * LikeView gets the liked state as !canLike, so "cannot like" is drawn as already liked. The
     * count text then uses color c5c7fff when liked and c222222 when not.
     */
    private void updateLikeState(boolean canLike) {
        liveLikeIv.setLikeState(!canLike, R.drawable.icon_platform_live_info_good_pre, R.drawable.icon_platform_my_like_like);
        if (canLike) {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // One LoadingDialog per item, created on the first ready. It uses activity, taken from the
        // context the row's views were inflated with.
        activity = (Activity) cl.getContext();
        // The loading dialog is created only on the first call for this item instance, but
        // activity is reassigned on every call.
        if (popup == null) {
            popup = new LoadingDialog(activity);
        }
        // The listeners capture no bean data. Each one reads the item's fields when tapped, so
        // later bindItem calls change what a tap does without reinstalling it.
        liveBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击 ===============>>>>>>>>>>>> ");
                openPlayback();
            }
        });
        liveLikeIv.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                toggleLike();
            }
        });
        // 选择
        editChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is flipped locally first. The event then carries only liveId under
                // the tag "chooseLive", not the new selected state, so subscribers must track
                // selection themselves.
                editChoose.setSelected(!editChoose.isSelected());
                EventBus.getDefault().post(liveId, "chooseLive");
            }
        });
        moderatorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openModerator();
            }
        });
        liveModerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openModerator();
            }
        });
        liveShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareDialog();
            }
        });
        liveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upcoming and live rooms share, and every other status opens playback, including
                // -1 and 2.
                if (liveRoom.getLive_status() == 0 || liveRoom.getLive_status() == 1) {
                    openShareDialog();
                } else {
                    openPlayback();
                }
            }
        });

        // chooseRl 的高度与 cl 保持一致
        cl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs once, after the first layout pass. It copies the current height of the
                // view bound to R.id.cl onto chooseRl and then removes itself, so later height
                // changes are not copied. The cast requires chooseRl's parent to supply margin
                // layout params.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) chooseRl.getLayoutParams();
                layoutParams.height = cl.getHeight();
                chooseRl.setLayoutParams(layoutParams);
                cl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void openModerator() {
        // creatorId comes from the last bindItem; a bean whose created_by is null gives the text
        // "null".
        PlatformUserInfoActivity.start(activity, creatorId);
    }

    private void openPlayback() {
        // LiveLauncher receives the playback flag, ids and cover path as they were set by the last
        // bindItem.
        new LiveLauncher().launch(activity, canPlayback, channelId, playbackPoolId, liveId, coverPath);
    }

    private void openShareDialog() {
        // Each tap creates and shows a new dialog. The share listener is attached right after it
        // is shown, before any choice can be made.
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.showDialog(activity.getFragmentManager());
        shareDialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(int position, String platform) {
                // The share uses liveRoom as it is when the user picks a platform, not as it was
                // when the dialog opened.
                ShareHelper.shareLiveRoom(activity, platform, liveRoom);
            }
        });
    }

    protected void toggleLike() {
        // The like request goes through LoadingSubscriber. The row's like count and icon change
        // only in its onNext and only for code "200".
        PlatformApi.getInstance().likeLive(liveId)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The reply is cast unchecked to PackResponse of LikeBean, so a reply of
                        // another shape fails here at runtime.
                        PackResponse<LikeBean> response = (PackResponse<LikeBean>) o;
                        switch (response.getCode()) {
                            // Only "200" is handled. Any other code is passed to super.onNext and
                            // leaves the row as it was.
                            case "200":
                                // Announces the change under the tag "RefreshReserved" so other
                                // screens can reload.
                                EventBus.getDefault().post(true, "RefreshReserved");
                                String combineStr = "";
                                // A count of 0 becomes an empty string, not the like label
                                // bindItem uses. For example, 3 shows "3" and 0 shows nothing.
                                if (response.getData().getCount() != 0) {
                                    combineStr = response.getData().getCount() + "";
                                }
                                liveLikeCount.setText(combineStr);
                                // The server's new can_like replaces the bound value, so the icon
                                // and color follow the reply rather than flipping locally.
                                updateLikeState(response.getData().isCan_like());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed request is only logged, with an empty tag and the exception
                        // message. The count and icon keep their previous state.
                        LogUtils.logWithTag("", "请求失败 getPlatformLivelike : " + t.getMessage());
                    }
                });
    }
}
