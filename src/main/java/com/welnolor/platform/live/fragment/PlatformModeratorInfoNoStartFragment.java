/*
 * Shows a live session that has not started yet: moderator avatar, name and fans, title, start
 * time, description, like, reserve and favorite state, tags, and a list of related lives. Data
 * arrives as a PlatformLiveInfo on the sticky EventBus tag "notifyLiveDate" once initData has
 * registered, and bindLiveInfo fills the views and caches liveInfo, liveId and moderatorId. Click
 * handlers set up in initViews read those cached values when they run, call PlatformApi, and on a
 * "200" response update icons, counts and toasts and post EventBus events for other screens.
 * setReserveHidden can hide or show the reservation widgets at any time.
 */
package com.welnolor.platform.live.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.activity.PolyvCloudClassHomeActivity;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment;
import com.welnolor.platform.model.FollowBean;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformLiveInfo;
import com.welnolor.platform.model.ReservedBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveReservesItem;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.ui.view.FoldTextView;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.StringUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformModeratorInfoNoStartFragment extends PlatformModeratorInfoBaseFragment {

    @BindView(R.id.moderator_head)
    ImageView moderatorHead;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.moderator_fans)
    TextView moderatorFans;
    @BindView(R.id.moderator_follews)
    ImageView moderatorFollews;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_start_at)
    TextView videoStartAt;
    @BindView(R.id.video_dec)
    FoldTextView videoDec;
    @BindView(R.id.video_reserves)
    ImageView videoReserves;
    @BindView(R.id.video_reserves_count)
    TextView videoReservesCount;
    @BindView(R.id.live_shared)
    ImageView liveShared;
    @BindView(R.id.live_star)
    ImageView liveStar;
    @BindView(R.id.curriculun_video_brand)
    TextView curriculunVideoBrand;
    @BindView(R.id.curriculun_live_real_category)
    TextView curriculunLiveRealCategory;
    @BindView(R.id.curriculun_live_real_tag)
    TextView curriculunLiveRealTag;
    @BindView(R.id.live_like_count)
    TextView liveLikeCount;
    @BindView(R.id.no_start_background)
    ConstraintLayout noStartBackground;
    /**
     * Set only in bindLiveInfo, by turning the model id into a string; until the first bind it is
     * null, which reserve treats as "no data yet" and returns early.
     */
    private String liveId;
    /**
     * Moderator id as a string, filled in bindLiveInfo; follow returns early while it is still
     * empty, and the profile clicks pass it as it stands.
     */
    private String moderatorId;

    /**
     * Last bound live info; the share callback returns early while it is null, and favorite writes
     * the new favorite flag back into its model.
     */
    private PlatformLiveInfo liveInfo;

    /**
     * super.initViews runs first; liveLike and mRecyclerView come from the base class and are used
     * below. Listeners read liveId and moderatorId when clicked, not when set up, so they always
     * act on the most recently bound live.
     */
    @Override
    protected void initViews() {
        super.initViews();
        videoReserves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserve();
            }
        });
        liveLike.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                requestLike(liveId);
            }
        });
        noStartBackground.setFocusableInTouchMode(true);
        noStartBackground.requestFocus();
        liveStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite(liveId);
            }
        });
        liveShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享========>>>>>>>>>");
                ShareDialog shareDialog = new ShareDialog();
                // The share listener is attached after the dialog is shown; the picked position is
                // ignored, and only shareName plus the cached model are passed to ShareHelper.
                shareDialog.showDialog(getActivity().getFragmentManager());
                shareDialog.setShareListener((int position, String shareName) -> {
                    if (liveInfo == null) {
                        return;
                    }
                    ShareHelper.shareLiveRoom(getActivity(), shareName, liveInfo.getModel());
                });
            }
        });
        moderatorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both profile clicks cast the host activity to PolyvCloudClassHomeActivity after
                // starting the profile screen, so this fragment must be hosted by that activity or
                // the click throws ClassCastException.
                PlatformUserInfoActivity.start(getActivity(), moderatorId);
                ((PolyvCloudClassHomeActivity) getActivity()).onUserInfoOpened();
            }
        });
        moderatorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUserInfoActivity.start(getActivity(), moderatorId);
                ((PolyvCloudClassHomeActivity) getActivity()).onUserInfoOpened();
            }
        });
        // With nested scrolling off, the related-lives list does not take part in nested scrolling
        // and leaves scrolling to its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        videoTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                IntentUtils.copyToClipboard(videoTitle.getText().toString());
                // Returning false leaves the long click unconsumed after the title text has been
                // copied to the clipboard.
                return false;
            }
        });
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    protected AdapterItem createItemHolder(Integer viewType) {
        // viewType is ignored; every row of the related-lives list uses the same
        // PlatformLiveReservesItem holder.
        return new PlatformLiveReservesItem(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_moderator_info_no_start;
    }


    /**
     * 切换预约状态
     */
    private void reserve() {
        if (TextUtils.isEmpty(liveId)) {
            return;//表示数据没有获取到
        }
        // The server toggles the reservation and returns the new count and can_reserve flag, which
        // replace what bindLiveInfo showed.
        PlatformApi.getInstance().fetchReserved(liveId)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        // The payload is cast without a check to PackResponse<ReservedBean>; a
                        // different payload type throws ClassCastException here.
                        handleReserveResponse((PackResponse<ReservedBean>) object);
                    }

                    public void handleReserveResponse(PackResponse<ReservedBean> response) {
                        super.onNext(response);
                        // Only code "200" changes anything; any other code falls through silently
                        // with no toast and no UI change.
                        switch (response.getCode()) {
                            case "200":
                                // Posts true on "RefreshReserved" so subscribers elsewhere can
                                // reload reservation state.
                                EventBus.getDefault().post(true,"RefreshReserved");
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                // Example: a reservedCount of 12 shows "12人已预约". can_reserve true
                                // means the user may still reserve, so the normal icon shows;
                                // false shows the pressed icon, the same mapping bindLiveInfo
                                // uses.
                                videoReservesCount.setText(response.getData().getReservedCount() + "人已预约");
                                if (response.getData().isCan_reserve()) {
                                    videoReserves.setImageResource(R.drawable.btn_reservation_normal);
                                } else {
                                    videoReserves.setImageResource(R.drawable.btn_reservation_press);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the error is only logged with an empty tag; the icon and
                        // count keep their previous values.
                        LogUtils.logWithTag("", "请求失败 getPlatformReserved : " + e.getMessage());
                    }
                });
    }


    /**
     * 点击收藏
     */
    protected void favorite(String id) {
        // The id is sent as given, with no empty check as reserve and follow have; initViews
        // passes the current liveId.
        PlatformApi.getInstance().favoriteLive(id).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object object) {
                handleFavoriteResponse((PackResponse<LikeBean>) object);
            }

            public void handleFavoriteResponse(PackResponse<LikeBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // The LikeBean carries liveId, the new can_favorite flag and the count, so
                        // list screens can update this live's favorite state without refetching.
                        EventBus.getDefault().post(buildLikeBean(liveId, response.getData().isCan_favorite(), response.getData().getCount()), "RefrishPlatformLiveFavorite");
                        // can_favorite true, meaning not yet favorited, gives the normal star;
                        // false gives the collected icon.
                        if (response.getData().isCan_favorite()) {
                            liveStar.setImageResource(R.drawable.icon_platform_live_nol);
                        } else {
                            liveStar.setImageResource(R.drawable.icon_platform_collect_pre);
                        }
                        // The new flag is copied into the cached model before the model itself is
                        // posted, so subscribers to "RefrishPlatformPlatyBackLive" receive the
                        // updated state.
                        liveInfo.getModel().setCan_favorite(response.getData().isCan_favorite());
                        EventBus.getDefault().post(liveInfo.getModel(), "RefrishPlatformPlatyBackLive");
                        break;
                    default:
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

    @Override
    protected void initData() {
        // Registering as sticky means a PlatformLiveInfo already posted on "notifyLiveDate" before
        // this fragment existed is still delivered to setLiveInfo.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * 对数据进行填充
     */
    private void bindLiveInfo(PlatformLiveInfo liveInfo) {
        LogUtils.log("LiveInfo1 收到通知 setData =========>>>>>");
        this.liveInfo = liveInfo;
        // Ids are turned into strings by concatenation; for example, a model id of 42 becomes
        // "42".
        this.liveId = liveInfo.getModel().getId() + "";
        this.moderatorId = liveInfo.getModerator().getId() + "";

        // The avatar is loaded only when both the avatar object and its path are present;
        // otherwise the default avatar is set directly, which also clears any image from an
        // earlier bind.
        if (liveInfo.getModerator().getAvatar() != null && !TextUtils.isEmpty(liveInfo.getModerator().getAvatar().getPath())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, liveInfo.getModerator().getAvatar().getPath(), R.drawable.platform_avatar_default));
        } else {
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        }
        // The start time always gets the on-time suffix here; setReserveHidden may later strip it
        // or add it back.
        videoStartAt.setText(DateUtils.formatDate(liveInfo.getModel().getStart_at()) + ResourceHelper.getStringOrEmpty(R.string.live_on_time));
        if (!TextUtils.isEmpty(liveInfo.getModerator().getUser_nickname())) {
            moderatorName.setText(liveInfo.getModerator().getUser_nickname());
        } else {
            moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // Without a follow-count object the label falls back to "0粉丝"; for example, a count of 8
        // shows "8粉丝".
        if (liveInfo.getModerator().getModeratorFollowCount() != null) {
            moderatorFans.setText(liveInfo.getModerator().getModeratorFollowCount().getCount() + "粉丝");
        } else {
            moderatorFans.setText("0" + "粉丝");
        }
        videoTitle.setText(liveInfo.getModel().getLive_title());
        videoDec.setText(liveInfo.getModel().getLive_description());
        // The follow listener is set on every bind, replacing the previous one; follow reads
        // moderatorId when clicked.
        moderatorFollews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });
        // can_follow true, meaning not followed yet, shows the normal button; false shows the
        // pressed one, matching the follow response handler.
        if (liveInfo.getModerator().isCan_follow()) {
            moderatorFollews.setImageResource(R.drawable.btn_attention_normal);
        } else {
            moderatorFollews.setImageResource(R.drawable.btn_attention_press);
        }

        // The like view gets the inverse of can_like: a live the user can still like shows as not
        // liked, with the neutral count colour, while an already-liked live gets the highlight
        // colour.
        liveLike.setLike(!liveInfo.getModel().isCan_like());
        if (liveInfo.getModel().isCan_like()) {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
        String likeCount = "赞";
        if (liveInfo.getModel().getLikeCount() != null && liveInfo.getModel().getLikeCount().getCount() != null) {
            likeCount = liveInfo.getModel().getLikeCount().getCount();
        }
        liveLikeCount.setText(likeCount);

        // Defaults to "0" when the reserved-count object is missing, so the label reads "0人已预约".
        String reservedCount = "0";
        if (liveInfo.getModel().getReservedCount() != null) {
            reservedCount = liveInfo.getModel().getReservedCount().getCount();
        }
        videoReservesCount.setText(reservedCount + "人已预约");
        if (liveInfo.getModel().isCan_reserve()) {
            videoReserves.setImageResource(R.drawable.btn_reservation_normal);
        } else {
            videoReserves.setImageResource(R.drawable.btn_reservation_press);
        }
        if (liveInfo.getModel().isCan_favorite()) {
            liveStar.setImageResource(R.drawable.icon_platform_live_nol);
        } else {
            liveStar.setImageResource(R.drawable.icon_platform_collect_pre);
        }
        // This runs after the "赞" placeholder above, so a non-null like count always
        // replaces that text.
        if (liveInfo.getModel().getLikeCount() != null && liveInfo.getModel().getLikeCount().getCount() != null) {
            liveLikeCount.setText(liveInfo.getModel().getLikeCount().getCount() + "");
            liveLikeCount.setVisibility(View.VISIBLE);
        }

        // Brand, category and tag are each shown only when their object exists and has a non-empty
        // name, and are set to GONE otherwise, so a missing one takes no layout space.
        if (liveInfo.getModel().getVideoBrand() != null && !TextUtils.isEmpty(liveInfo.getModel().getVideoBrand().getName())) {
            curriculunVideoBrand.setText(liveInfo.getModel().getVideoBrand().getName());
            curriculunVideoBrand.setVisibility(View.VISIBLE);
        } else {
            curriculunVideoBrand.setVisibility(View.GONE);
        }
        if (liveInfo.getModel().getVideoRealCategory() != null && !TextUtils.isEmpty(liveInfo.getModel().getVideoRealCategory().getName())) {
            curriculunLiveRealCategory.setText(liveInfo.getModel().getVideoRealCategory().getName());
            curriculunLiveRealCategory.setVisibility(View.VISIBLE);
        } else {
            curriculunLiveRealCategory.setVisibility(View.GONE);
        }
        if (liveInfo.getModel().getVideoRealTag() != null && !TextUtils.isEmpty(liveInfo.getModel().getVideoRealTag().getName())) {
            curriculunLiveRealTag.setText(liveInfo.getModel().getVideoRealTag().getName());
            curriculunLiveRealTag.setVisibility(View.VISIBLE);
        } else {
            curriculunLiveRealTag.setVisibility(View.GONE);
        }

    }


    /**
     * Returns early until bindLiveInfo has set moderatorId, since the same early-return rule as
     * reserve applies.
     */
    private void follow() {
        if (TextUtils.isEmpty(moderatorId)) {
            return;//表示数据没有获取到
        }
        PlatformApi.getInstance().followUser(moderatorId)
                .subscribe(new LoadingSubscriber(getActivity()) {
                    @Override
                    public void onNext(Object object) {
                        handleFollowResponse((PackResponse<FollowBean>) object);
                    }

                    public void handleFollowResponse(PackResponse<FollowBean> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                // The pressed and normal images follow the new can_follow flag
                                // from the server, not a local toggle.
                                if (response.getData().isCan_follow()) {
                                    moderatorFollews.setImageResource(R.drawable.btn_attention_normal);
                                } else {
                                    moderatorFollews.setImageResource(R.drawable.btn_attention_press);
                                }
                                // The event is keyed by moderatorId rather than liveId, so
                                // subscribers on "RefrishPlatformLiveFollow" can match it by user.
                                EventBus.getDefault().post(buildLikeBean(moderatorId, response.getData().isCan_follow(), response.getData().getCount()), "RefrishPlatformLiveFollow");
                                // The fans label is rebuilt from the server count; for example, 9
                                // shows "9粉丝".
                                moderatorFans.setText(response.getData().getCount() + "粉丝");
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                ((PolyvCloudClassHomeActivity) getActivity()).onFollowStateChanged();
                                break;
                            default:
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

    // 收到直播信息通知后刷新界面及相关直播列表
    @Subscriber(tag = "notifyLiveDate")
    public void setLiveInfo(PlatformLiveInfo platformLiveInfo) {
        // Runs for each post on "notifyLiveDate", including the sticky one on registration, so the
        // views are rebound every time new live info arrives.
        LogUtils.log("LiveInfo1 收到通知 : " + platformLiveInfo);
        // A null post is ignored and leaves the previous binding in place.
        if (platformLiveInfo != null) {
            bindLiveInfo(platformLiveInfo);
            LogUtils.log("LiveInfo1 11111111收到通知 : " + platformLiveInfo.getRelatedLives().size());
            // The related-lives list is read without a null check, so a bound live info must carry
            // a list, even an empty one.
            if (platformLiveInfo.getRelatedLives().size() > 0) {
                // With related lives, the loading state is set to 0 and the refreshing flag is set
                // before the list is handed to addData.
                showLoadingState(0);
                refreshing = true;
                addData(platformLiveInfo.getRelatedLives());
                loadingFv.setVisibility(View.VISIBLE);
            } else {
                // With no related lives, the loading state is set to 4 and the no-data icon is
                // configured, but the loading view itself is hidden.
                showLoadingState(4);
                loadingFv.setNoIcon(R.drawable.icon_no_related_live);
                loadingFv.setNoInfo("");
                loadingFv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each view is null-checked because this can be called before the fields are bound or after
     * unbinding has set them to null.
     */
    public void setReserveHidden(boolean hidden) {
        if (videoReserves != null) {
            if (hidden) {
                videoReserves.setVisibility(View.GONE);
            } else {
                videoReserves.setVisibility(View.VISIBLE);
            }
        }
        if (videoReservesCount != null) {
            if (hidden) {
                videoReservesCount.setVisibility(View.GONE);
            } else {
                videoReservesCount.setVisibility(View.VISIBLE);
            }
        }
        if (videoStartAt != null) {
            // The suffix is removed or added based on what the text already holds, so repeated
            // calls with the same flag leave it unchanged. For example, "date"+suffix with hidden
            // true becomes "date", and a later call with false appends the suffix once.
            String contentStr = videoStartAt.getText().toString();
            if (hidden) {
                if (contentStr.contains(ResourceHelper.getStringOrEmpty(R.string.live_on_time))) {
                    // replace removes every occurrence of the suffix, not only a trailing one.
                    contentStr = contentStr.replace(ResourceHelper.getStringOrEmpty(R.string.live_on_time), "");
                }
            } else {
                if (!contentStr.contains(ResourceHelper.getStringOrEmpty(R.string.live_on_time))) {
                    contentStr = contentStr + ResourceHelper.getStringOrEmpty(R.string.live_on_time);
                }
            }
            videoStartAt.setText(contentStr);
        }
    }
}
