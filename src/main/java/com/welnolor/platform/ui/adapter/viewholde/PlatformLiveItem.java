/*
 * Binds one live-room row of a RecyclerView to a PlatformLiveRoomBean and handles the taps on that
 * row. bindItem copies ids, channel, password and cover from the bean into fields, then sets text,
 * images and indicator visibility according to the live status. onItemReady attaches click
 * listeners, and those listeners read the fields bindItem stored. Follow, like and favorite taps
 * call PlatformApi. On code "200" they update the views, write the new flag back into roomBean,
 * and then post an EventBus event or ask the adapter to redraw the row. The more button opens a
 * share dialog whose favorite and report choices route back into this row.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformInformActivity;
import com.welnolor.platform.live.activity.PlatformLiveBrandVideoActivity;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.model.FollowBean;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.launcher.LiveLauncher;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.StringUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PlatformLiveItem extends BaseAdapterItem<PlatformLiveRoomBean> {
    @BindView(R.id.background_platform_live)
    ConstraintLayout backgroundPlatformLive;
    @BindView(R.id.live_text)
    TextView liveText;
    @BindView(R.id.live_background)
    ImageView liveBackground;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.live_title)
    TextView liveTitle;
    @BindView(R.id.live_people_iv)
    ImageView livePeopleIv;
    @BindView(R.id.live_people_count)
    TextView livePeopleCount;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.live_moderator)
    TextView liveModerator;
    @BindView(R.id.video_living)
    ImageView videoLiving;
    @BindView(R.id.video_will_live)
    TextView videoWillLive;
    @BindView(R.id.live_category)
    TextView liveCategory;
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.live_follows)
    TextView liveFollows;
    @BindView(R.id.live_like_count)
    TextView liveLikeCount;
    @BindView(R.id.live_like)
    LikeView liveLike;
    @BindView(R.id.playback_time)
    TextView playbackTime;
    @BindView(R.id.live_more)
    ImageView liveMore;
    @BindView(R.id.live_message_count)
    TextView liveMessageCount;
    @BindView(R.id.live_message)
    ImageView liveMessage;
    @BindView(R.id.video_watched_count)
    TextView videoWatchedCount;
    @BindView(R.id.video_watched_count_iv)
    ImageView videoWatchedCountIv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.live_message_v)
    View liveMessageV;
    @BindView(R.id.video_tags)
    TextView videoTags;
    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.video_playback)
    TextView videoPlayback;
    @BindView(R.id.live_user_info)
    View liveUserInfo;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.platform_living_loading)
    ImageView platformLivingLoading;
    @BindView(R.id.video_live_lock)
    ImageView videoLiveLock;
    /**
     * The adapter that owns this row. favorite calls notifyItemChanged on it with the position
     * stored in bindItem.
     */
    private RecyclerView.Adapter adapter;
    /**
     * The bean bound most recently. Follow, like and favorite write the server's new flags into
     * it, so a later rebind of the same bean shows the updated state.
     */
    private PlatformLiveRoomBean roomBean;
    /**
     * These values are copied from the bean in bindItem and read later by the click handlers. When
     * the bean has no createdBy, moderatorName is not reset and keeps the value from the bean
     * bound before.
     */
    private String roomId;
    private String moderatorName;
    private String creatorId;
    private String channelId;
    private String playbackPoolId;
    private String title;
    private String moderatorId;
    private String coverPath;
    /**
     * Set true for status -1 and 2 and false for 0 and 1. Any other status leaves the value from
     * the previous binding. The value is passed to LiveLauncher.enter.
     */
    private boolean ended;
    private int position;
    /**
     * A non-empty password selects the new_ channel and playback pool ids and shows the lock icon.
     * It is also passed to LiveLauncher.enter.
     */
    private String accessPassword;
    private Activity activity;
    /**
     * Created anew in showShareDialog. favorite reads and updates this dialog's data, so it relies
     * on the dialog having been shown first.
     */
    private ShareDialog shareDialog;

    /**
     * activity is used to launch screens, to supply the share dialog's fragment manager, and in
     * instanceof checks that decide which EventBus action to post and whether to reload user info.
     */
    public PlatformLiveItem(Activity activity, RecyclerView.Adapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live;
    }

    /**
     * Fills every view from bean for the given adapter position. The -1, 0, 1 and 2 status branches
     * each set the visibility of every status indicator, so a recycled row shows nothing left from
     * its previous room.
     */
    @Override
    public void bindItem(PlatformLiveRoomBean bean, int position) {
        LogUtils.log("PlatformLiveItem handleData +++++++++++》》》》》》》》》》");
        roomBean = bean;
        this.position = position;
        // The id becomes text by string concatenation, so it can be passed as an intent extra and
        // to the API and launcher.
        roomId = bean.getId() + "";
        if (bean.getCreatedBy() != null) {
            moderatorName = bean.getCreatedBy().getUser_nickname();
        }
        creatorId = bean.getCreated_by() + "";
        title = bean.getLive_title();
        accessPassword = bean.getAccess_password();
        // With an access password the row uses getNew_channel_id and getNew_playback_video_pool_id
        // instead of the plain ids. Both ids and the password later go to LiveLauncher.enter.
        if (TextUtils.isEmpty(accessPassword)) {
            channelId = bean.getChannel_id();
            playbackPoolId = bean.getPlayback_video_pool_id();
        } else {
            channelId = bean.getNew_channel_id();
            playbackPoolId = bean.getNew_playback_video_pool_id();
        }

        int watchingCount = bean.getWatchingCount();
        // The test is strictly greater than 10000. A count of 10000 shows as "10000", while 25000
        // shows as NumberUtils.formatQuotient(25000, 10000) followed by 万.
        String people = watchingCount > 10000 ? NumberUtils.formatQuotient(watchingCount, 10000) + "万" : watchingCount + "";
        livePeopleCount.setText(people);

        // is_show_title shows or hides liveText together with view and view2.
        if (bean != null && bean.isIs_show_title()) {
            liveText.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else {
            liveText.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        // The row title is assembled in prefix. For status 1 with brand A, category B and title T,
        // it becomes four U+3000 spaces, then "A | B", one U+3000, then "T". Brand and category
        // are each optional.
        String prefix = "";

        // Status -1 sets neither liveMessage nor liveMessageCount visibility, nor liveText's text,
        // so those keep whatever the previous binding set. An unknown status only hides the lock
        // icon.
        switch (bean.getLive_status()) {
            //-1：已关闭  0：未开始   1：进行中  2：回放
            case -1:
                videoLiving.setVisibility(View.GONE);
                platformLivingLoading.setVisibility(View.GONE);
                videoWillLive.setVisibility(View.GONE);
                playbackTime.setVisibility(View.GONE);
                videoPlayback.setVisibility(View.GONE);
                videoWatchedCountIv.setVisibility(View.GONE);
                videoWatchedCount.setVisibility(View.GONE);
                livePeopleCount.setVisibility(View.GONE);
                livePeopleIv.setVisibility(View.GONE);
                ended = true;
                videoLiveLock.setVisibility(View.GONE);
                break;
            //未开始
            case 0:
                liveText.setText(ResourceHelper.getStringOrEmpty(R.string.will_living));
                videoLiving.setVisibility(View.GONE);
                platformLivingLoading.setVisibility(View.GONE);
                videoWillLive.setVisibility(View.VISIBLE);
                // The countdown text from the bean is shown as given; it is not computed here.
                videoWillLive.setText(bean.getCountdown());
                playbackTime.setVisibility(View.GONE);
                videoPlayback.setVisibility(View.GONE);
                videoWatchedCountIv.setVisibility(View.GONE);
                videoWatchedCount.setVisibility(View.GONE);
                ended = false;
                livePeopleCount.setVisibility(View.GONE);
                livePeopleIv.setVisibility(View.GONE);
                liveMessage.setVisibility(View.GONE);
                liveMessageCount.setVisibility(View.GONE);

                // The lock is re-anchored to end at the start of video_will_live, and its top and
                // bottom are tied to that view's top and bottom. Each status uses a different
                // anchor, so the layout params are rewritten on every bind.
                if (!TextUtils.isEmpty(accessPassword)) {
                    videoLiveLock.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoLiveLock.getLayoutParams();
                    layoutParams.endToStart = R.id.video_will_live;
                    layoutParams.topToTop = R.id.video_will_live;
                    layoutParams.bottomToBottom = R.id.video_will_live;
                    videoLiveLock.setLayoutParams(layoutParams);
                } else {
                    videoLiveLock.setVisibility(View.GONE);
                }
                break;
            //直播
            case 1:
                liveText.setText(ResourceHelper.getStringOrEmpty(R.string.living));

                videoLiving.setVisibility(View.VISIBLE);
                platformLivingLoading.setVisibility(View.VISIBLE);
                // The animation is started only if the drawable is an AnimationDrawable that is
                // not already running, so rebinding a live row does not restart it. The instanceof
                // check also covers a null drawable.
                if (platformLivingLoading.getDrawable() != null && platformLivingLoading.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) platformLivingLoading.getDrawable();
                    if (!drawable.isRunning()) {
                        drawable.start();
                    }
                }

                videoWillLive.setVisibility(View.GONE);
                playbackTime.setVisibility(View.GONE);
                videoPlayback.setVisibility(View.GONE);
                videoWatchedCountIv.setVisibility(View.GONE);
                videoWatchedCount.setVisibility(View.GONE);
                ended = false;
                livePeopleCount.setVisibility(View.VISIBLE);
                livePeopleIv.setVisibility(View.VISIBLE);
                liveMessage.setVisibility(View.GONE);
                liveMessageCount.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(accessPassword)) {
                    videoLiveLock.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoLiveLock.getLayoutParams();
                    // In the live state the lock sits before the viewer-count icon, which is
                    // visible only in this status.
                    layoutParams.endToStart = R.id.live_people_iv;
                    layoutParams.topToTop = R.id.live_people_iv;
                    layoutParams.bottomToBottom = R.id.live_people_iv;
                    videoLiveLock.setLayoutParams(layoutParams);
                } else {
                    videoLiveLock.setVisibility(View.GONE);
                }
                // The four U+3000 spaces are added only in the live state, ahead of the brand,
                // category and title.
                prefix = "\u3000\u3000\u3000\u3000";
                break;
            //回放
            case 2:
                liveText.setText(ResourceHelper.getStringOrEmpty(R.string.playback));
                videoLiving.setVisibility(View.GONE);
                platformLivingLoading.setVisibility(View.GONE);
                videoWillLive.setVisibility(View.GONE);
                int watchedCount = bean.getWatchedCount();
                // Same rule as the viewer count: only values above 10000 go through formatQuotient
                // with the 万 suffix.
                String count = watchedCount > 10000 ? NumberUtils.formatQuotient(watchedCount, 10000) + "万" : watchedCount + "";
                videoWatchedCount.setText(count);
                videoWatchedCountIv.setVisibility(View.VISIBLE);
                videoWatchedCount.setVisibility(View.VISIBLE);
                playbackTime.setVisibility(View.VISIBLE);
                videoPlayback.setVisibility(View.VISIBLE);
                // live_type 0 gives "回放" and 1 gives "精选". Any other type leaves the text from the
                // previous binding.
                switch (bean.getLive_type()) {
                    case 0:
                        videoPlayback.setText("回放");
                        break;
                    case 1:
                        videoPlayback.setText("精选");
                        break;
                }
                playbackTime.setText(StringUtils.stripLeadingZeroTime(bean.getDuration()));
                ended = true;
                livePeopleCount.setVisibility(View.GONE);
                livePeopleIv.setVisibility(View.GONE);
                liveMessage.setVisibility(View.VISIBLE);
                liveMessageCount.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(accessPassword)) {
                    videoLiveLock.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoLiveLock.getLayoutParams();
                    // In the playback state the lock is anchored to the videoPlayback label.
                    layoutParams.endToStart = R.id.video_playback;
                    layoutParams.topToTop = R.id.video_playback;
                    layoutParams.bottomToBottom = R.id.video_playback;
                    videoLiveLock.setLayoutParams(layoutParams);
                } else {
                    videoLiveLock.setVisibility(View.GONE);
                }
                break;
            default:
                videoLiveLock.setVisibility(View.GONE);
                break;
        }

        // coverPath is reset to null when there is no cover, so a recycled row never passes the
        // previous room's cover to the launcher.
        if (bean.getCoverImg() != null) {
            coverPath = bean.getCoverImg().getPath();
            ImageLoader.getInstance().load(ImageLoader.buildRequest(liveBackground, bean.getCoverImg().getPath(), R.drawable.platform_background_live_item));
        } else {
            coverPath = null;
            liveBackground.setImageResource(R.drawable.platform_background_live_item);
        }

        // The brand name is followed by " | " even when no category follows it.
        if (bean.getVideoBrand() != null) {
            prefix += bean.getVideoBrand().getName();
            prefix = prefix + " | ";
        }

        if (bean.getVideoRealCategory() != null) {
            prefix += bean.getVideoRealCategory().getName();
            prefix += "\u3000";
        }
        prefix += bean.getLive_title();
        liveTitle.setText(prefix);

        // The tag is shown only when its name is non-empty; otherwise it is hidden so a recycled
        // row clears the previous tag.
        if (bean.getVideoRealTag() != null && !TextUtils.isEmpty(bean.getVideoRealTag().getName())) {
            videoTags.setText(bean.getVideoRealTag().getName());
            videoTags.setVisibility(View.VISIBLE);
        } else {
            videoTags.setVisibility(View.GONE);
        }

        // moderatorId is taken only from createdBy. Without createdBy it is set to null, and
        // openUserInfo then passes null.
        if (bean.getCreatedBy() != null) {
            moderatorId = bean.getCreatedBy().getId() + "";
            liveModerator.setText(bean.getCreatedBy().getUser_nickname());
            if (bean.getCreatedBy().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, bean.getCreatedBy().getAvatar().getPath(), R.drawable.platform_avatar_default));
            } else {
                moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            }


            // The background is mutated before recoloring, so other views sharing that drawable
            // keep their color. The background must be a GradientDrawable, and Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            if (bean.getCreatedBy().getAnchorCategory() != null && !TextUtils.isEmpty(bean.getCreatedBy().getAnchorCategory().getColor())){
                ((GradientDrawable)liveCategory.getBackground().mutate()).setColor(Color.parseColor(bean.getCreatedBy().getAnchorCategory().getColor()));
                liveCategory.setText(bean.getCreatedBy().getAnchorCategory().getName());
                liveCategory.setVisibility(View.VISIBLE);
            }else {
                liveCategory.setVisibility(View.GONE);
            }


            // The follow label is refreshed only when createdBy exists. Otherwise liveFollows
            // keeps the previous binding's text.
            updateFollowState(bean.getCreatedBy().isCan_follow());
        } else {
            moderatorId = null;
            liveModerator.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            liveCategory.setVisibility(View.GONE);
        }

        // The can-like flag from the bean drives the like icon and count color.
        updateLikeState(bean.isCan_like());

        // A missing likeCount shows as empty text. The count is always made visible here, whereas
        // likeRoom hides it when the server returns zero.
        String liksCount = "";
        if (bean.getLikeCount() != null) {
            liksCount = bean.getLikeCount().getCount();
        }
        liveLikeCount.setVisibility(View.VISIBLE);
        liveLikeCount.setText(liksCount);

        String messageCount = "";
        // A missing commentCount shows as empty text. Its visibility is set by the status
        // branches, not here.
        if (bean.getCommentCount() != null) {
            messageCount = bean.getCommentCount().getCount();
        }
        liveMessageCount.setText(messageCount);
    }

    /**
     * 关注模块更新
     * @param can_follow
     */
    private void updateFollowState(boolean can_follow) {
        // true shows "+关注" in c5c7fff, false shows "已关注" in c9ea0a3. Both bindItem and a
        // successful follow response call this.
        if (can_follow) {
            liveFollows.setText("+关注");
            liveFollows.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        } else {
            liveFollows.setText("已关注");
            liveFollows.setTextColor(ResourceHelper.getColorValue(R.color.c9ea0a3));
        }
    }

    /**
     * 点赞模块更新
     * @param liked
     */
    private void updateLikeState(boolean liked) {
        // LikeView receives the inverted flag along with two drawable ids. The count text is
        // ca8a8a8 when the flag is true and c5c7fff when it is false.
        liveLike.setLikeState(!liked, R.drawable.icon_platform_live_info_good_pre, R.drawable.icon_platform_my_like_like);
        if (liked) {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.ca8a8a8));
        } else {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
    }

    @Override
    public void onItemReady() {
        // The base class runs first, then the listeners are attached. Each listener reads fields
        // at click time, so it uses the latest bindItem values.
        super.onItemReady();

        // Tapping either the message area or the cover opens the same room through openLiveRoom.
        liveMessageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击消息 ================>>>>>>>>>>>>> ");
                openLiveRoom();
            }
        });

        liveBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLiveRoom();
            }
        });

        liveFollows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser();
            }
        });

        liveLike.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                likeRoom();
            }
        });

        liveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // roomBean is read at click time, so the dialog reflects any favorite change
                // already written back to it.
                LogUtils.log("liveMore ============>>>>>>>>>>" + roomBean.isCan_favorite());
                showShareDialog(roomBean);
            }
        });

        liveUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the moderator while already on a PlatformUserInfoActivity does nothing.
                if (!(activity instanceof PlatformUserInfoActivity)) {
                    openUserInfo();
                }
            }
        });
    }

    public void showShareDialog(PlatformLiveRoomBean bean) {
        LogUtils.log("收到通知 ShowShared : " + bean.isCan_favorite());
        // The favorite entry is always added first, with the can_favorite flag as "true" or
        // "false" in its key. favorite later updates list.get(0), so it depends on this order.
        ArrayList<KeyNameValueBean> list = new ArrayList<>();
        KeyNameValueBean favoriteBean = new KeyNameValueBean();
        favoriteBean.setName("收藏");
        favoriteBean.setValue(bean.getId());
        favoriteBean.setKey(bean.isCan_favorite() + "");
        list.add(favoriteBean);

        // The report entry is added only when the signed-in platform user id differs from
        // creatorId, so a creator cannot report their own room.
        if (!AppController.basicData.getPlatformUserId().equals(creatorId)) {
            KeyNameValueBean subBean = new KeyNameValueBean();
            subBean.setName("举报");
            subBean.setValue(bean.getId());
            subBean.setKey(false + "");
            list.add(subBean);
        }

        // 分享
        shareDialog = new ShareDialog();
        // The dialog is created and stored before the listener is attached. The listener closes
        // over the bean argument rather than roomBean.
        shareDialog.showDialog(activity.getFragmentManager(), list);
        shareDialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(int position, String name) {
                // Choices are matched by their display name. The favorite and report names are
                // handled here, and any other name is handed to ShareHelper.shareLiveRoom as the
                // share target.
                if ("收藏".equals(name)) {
                    favorite(bean.getId());
                } else if ("举报".equals(name)) {
                    LogUtils.log("点击举报 =========》》》》》》 ");
                    Intent intent = new Intent(activity, PlatformInformActivity.class);
                    // The report screen receives roomId and moderatorName from the last bindItem,
                    // with resource_type "1". Only this choice dismisses the dialog here.
                    intent.putExtra("id", roomId);
                    intent.putExtra("moderatorName", moderatorName);
                    intent.putExtra("resource_type", "1");
                    BaseActivity.launchIntent(intent);
                    shareDialog.dismiss();
                } else {
                    ShareHelper.shareLiveRoom(activity, name, bean);
                }
            }
        });

    }

    /**
     * 关注用户
     */
    private void followUser() {
        // This request is subscribed with the activity passed to LoadingSubscriber, while favorite
        // and likeRoom use its no-argument constructor.
        PlatformApi.getInstance().followUser(creatorId).subscribe(new LoadingSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                // The response is cast to PackResponse<FollowBean> without a check; the API call
                // is expected to deliver that type.
                handleFollowResponse((PackResponse<FollowBean>) o);
            }

            public void handleFollowResponse(PackResponse<FollowBean> response) {
                // LoadingSubscriber's own onNext gets the response before it is handled here.
                super.onNext(response);
                String code = response.getCode();
                // Only code "200" changes anything. Any other code gets no handling beyond
                // super.onNext.
                switch (code) {
                    case "200":
                        // The label follows the server's flag rather than being toggled locally,
                        // and the toast shows the success text of the first message.
                        updateFollowState(response.getData().isCan_follow());
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // The new flag is written back only when the bean has createdBy, so a
                        // later rebind keeps the followed state.
                        if (roomBean.getCreatedBy() != null) {
                            roomBean.getCreatedBy().setCan_follow(response.getData().isCan_follow());
                        }
                        String action;
                        // The EventBus action depends on the host screen: the brand video screen,
                        // the user info screen (which also reloads its data), or a general action
                        // for any other screen.
                        if (activity instanceof PlatformLiveBrandVideoActivity) {
                            action = "PlatformLiveBrandVideoActivity_RefrishPlatformLiveFollow";
                        } else {
                            if (activity instanceof PlatformUserInfoActivity) {
                                ((PlatformUserInfoActivity) activity).loadUserInfo();
                                action = "RefrishPlatformUserInfoFollow";
                            } else {
                                action = "RefrishPlatformLiveFollow";
                            }
                        }
                        // For creatorId "42", can_follow false and count 15, the posted bean has
                        // key "42", value "false" and name "15".
                        EventBus.getDefault().post(createEventBean(creatorId, response.getData().isCan_follow(), response.getData().getCount()), action);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformFollow : " + e.getMessage());
            }
        });
    }


    /**
     * 收藏按钮
     */
    protected void favorite(String bean_id) {
        PlatformApi.getInstance().favoriteLive(bean_id).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleFavoriteResponse((PackResponse<LikeBean>) o);
            }

            public void handleFavoriteResponse(PackResponse<LikeBean> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // Writes the flag into the bean and redraws the row at the stored
                        // position, so the list shows the new state.
                        roomBean.setCan_favorite(response.getData().isCan_favorite());
                        adapter.notifyItemChanged(position);
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // Entry 0 is the favorite item that showShareDialog always adds first. Its
                        // key is updated and set back so the open dialog shows the new state.
                        List<KeyNameValueBean> list = shareDialog.getData();
                        KeyNameValueBean bean = list.get(0);
                        bean.setKey(response.getData().isCan_favorite() + "");
                        shareDialog.setData(list);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformLiveFavorite : " + e.getMessage());
            }
        });
    }

    /**
     * 点赞
     */
    protected void likeRoom() {
        // The like is sent for roomId from the last bindItem, not for whichever bean the dialog
        // holds.
        PlatformApi.getInstance().likeLive(roomId).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleLikeResponse((PackResponse<LikeBean>) o);
            }

            public void handleLikeResponse(PackResponse<LikeBean> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // A true flag is posted under "RefrishPlatformLike" regardless of whether
                        // the like was added or removed.
                        EventBus.getDefault().post(true, "RefrishPlatformLike");
                        if (activity instanceof PlatformUserInfoActivity) {
                            ((PlatformUserInfoActivity) activity).loadUserInfo();
                        }
                        // The count comes from the server. A count of 3 shows "3", and a count of
                        // 0 hides the label.
                        if (response.getData().getCount() != 0) {
                            liveLikeCount.setVisibility(View.VISIBLE);
                            liveLikeCount.setText(response.getData().getCount() + "");
                        } else {
                            liveLikeCount.setVisibility(View.GONE);
                        }
                        // The count is stored only if the bean already has a likeCount object; the
                        // can-like flag is always stored.
                        if (roomBean.getLikeCount() != null) {
                            roomBean.getLikeCount().setCount(response.getData().getCount() + "");
                        }
                        roomBean.setCan_like(response.getData().isCan_like());
                        updateLikeState(response.getData().isCan_like());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformLivelike : " + e.getMessage());
            }
        });
    }

    private void openUserInfo() {
        // moderatorId is null when the bound bean has no createdBy.
        PlatformUserInfoActivity.start(activity, moderatorId);
    }

    private void openLiveRoom() {
        // Every argument comes from fields set in bindItem, so ended, the ids, the cover and the
        // password reflect the row's latest binding.
        LiveLauncher launcher = new LiveLauncher();
        launcher.enter(activity, ended, channelId, playbackPoolId, roomId, coverPath, accessPassword, creatorId, title);
    }

    /**
     * Packs a follow result for EventBus: key is the user id, value is the boolean as "true" or
     * "false", and name is the count as text.
     */
    protected KeyNameValueBean createEventBean(String key, boolean such, int needCount) {
        KeyNameValueBean eventBean = new KeyNameValueBean();
        eventBean.setValue(such + "");
        eventBean.setName(needCount + "");
        eventBean.setKey(key);
        return eventBean;
    }
}
