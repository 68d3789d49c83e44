/*
 * Shows a live room's moderator, title, description, like and favorite state, brand, category, tag
 * and related lives, with the content arriving as an EventBus event rather than being fetched
 * here. initData registers the fragment for sticky events and shows loading state 1. setLiveInfo,
 * subscribed to the notifyLiveDate tag, fills the views and stores liveInfo, liveId and
 * moderatorId, which the click handlers set up in initViews read later. The favorite button calls
 * favoriteLive, updates the star icon from the response and posts the new state under the
 * RefrishPlatformLiveFavorite tag. Related lives go into the inherited list through addData.
 */
package com.welnolor.platform.live.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformLiveInfo;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveReservesItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.ui.view.FoldTextView;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformModeratorInfoLivingFragment extends PlatformModeratorInfoBaseFragment {

    /**
     * These fields must stay at least package-visible, because
     * PlatformModeratorInfoLivingFragment$$ViewBinder in the same package assigns them directly
     * and sets them back to null on unbind.
     */
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.moderator_fans)
    TextView moderatorFans;

    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_dec)
    FoldTextView videoDec;
    @BindView(R.id.moderator_follews)
    ImageView moderatorFollews;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.live_like_count)
    TextView liveLikeCount;
    @BindView(R.id.live_star)
    ImageView liveStar;
    @BindView(R.id.live_shared)
    ImageView liveShared;

    @BindView(R.id.curriculun_video_brand)
    TextView curriculunVideoBrand;
    @BindView(R.id.curriculun_live_real_category)
    TextView curriculunLiveRealCategory;
    @BindView(R.id.curriculun_live_real_tag)
    TextView curriculunLiveRealTag;


    /**
     * These three are set only in setLiveInfo and stay null until the first notifyLiveDate event;
     * liveId and moderatorId hold the model id and the moderator id as text.
     */
    private PlatformLiveInfo liveInfo;
    private String moderatorId;
    private String liveId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_moderator_info_living;
    }

    @Override
    protected void initViews() {
        super.initViews();
        liveLike.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                // liveLike comes from the base class, and a tap hands the currently stored liveId
                // to the inherited requestLike.
                requestLike(liveId);
            }
        });
        liveStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The star does nothing until setLiveInfo has supplied a liveId.
                if (liveId == null) {
                    return;
                }
                favorite(liveId);
            }
        });

        liveShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享========>>>>>>>>>");
                // A new dialog is created on every tap and shown through the activity's platform
                // fragment manager before its listener is attached.
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.showDialog(getActivity().getFragmentManager());
                shareDialog.setShareListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShareSelected(int position, String title) {
                        // Nothing is shared until liveInfo has been received.
                        if (liveInfo == null) {
                            return;
                        }
                        ShareHelper.shareLiveRoom(getActivity(), title, liveInfo.getModel());
                    }
                });
            }
        });
        moderatorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and the avatar open the same user page with the stored moderatorId.
                PlatformUserInfoActivity.start(getActivity(), moderatorId);
            }
        });
        moderatorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUserInfoActivity.start(getActivity(), moderatorId);
            }
        });
    }

    /**
     * Sends the favorite toggle through LoadingSubscriber; only a response code of "200" changes
     * anything visible, and any other code passes through the switch with no effect beyond
     * super.onNext.
     */
    protected void favorite(String id) {

        PlatformApi.getInstance().favoriteLive(id).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                PackResponse<LikeBean> bean = (PackResponse<LikeBean>) o;
                String code = bean.getCode();
                switch (code) {
                    case "200":
                        // The toast shows the success field of the first message entry; the event
                        // posted afterwards is built from the liveId field rather than the id
                        // parameter, together with can_favorite and the count from the response
                        // data.
                        String msg = bean.getMsg().get(0).getSuccess();
                        ToastUtils.show(msg);
                        //发送用户收藏状态更新
                        EventBus.getDefault().post(buildLikeBean(liveId, bean.getData().isCan_favorite(), bean.getData().getCount()), "RefrishPlatformLiveFavorite");

                        // The icon follows the same mapping as in setLiveInfo: can_favorite true
                        // shows icon_platform_live_nol, and false shows icon_platform_collect_pre.
                        if (bean.getData().isCan_favorite()) {
                            liveStar.setImageResource(R.drawable.icon_platform_live_nol);
                        } else {
                            liveStar.setImageResource(R.drawable.icon_platform_collect_pre);
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request is only logged, and the star icon keeps its previous image.
                LogUtils.logWithTag("", "请求失败 getPlatformLiveFavorite : " + e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        //注册黏性事件
        EventBus.getDefault().registerSticky(this);
        // With sticky registration, a notifyLiveDate event posted before this fragment registered
        // is still delivered; until then the list area shows loading state 1.
        showLoadingState(1);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Related lives are laid out in a single vertical column.
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    protected AdapterItem createItemHolder(Integer args) {
        // Every row uses PlatformLiveReservesItem; args is not consulted.
        return new PlatformLiveReservesItem(getActivity());
    }

    // 收到直播信息通知后填充主播、标题、简介、点赞、收藏、品牌、分类、标签及相关直播
    @Subscriber(tag = "notifyLiveDate")
    public void setLiveInfo(PlatformLiveInfo platformLiveInfo) {
        LogUtils.log("LiveInfo2 收到通知 : " + platformLiveInfo);
        // A null event is ignored, so the views and stored ids keep the values from any earlier
        // notification.
        if (platformLiveInfo == null) {
            return;
        }
        liveInfo = platformLiveInfo;
        // Appending an empty string turns the id into text, so id 42 becomes "42"; a later
        // notification overwrites both ids.
        liveId = liveInfo.getModel().getId() + "";
        moderatorId = liveInfo.getModerator().getId() + "";
        // The avatar is loaded only when a non-empty path exists, with platform_avatar_default
        // handed to the request; otherwise the head view keeps whatever it showed before.
        if (liveInfo.getModerator().getAvatar() != null && !TextUtils.isEmpty(liveInfo.getModerator().getAvatar().getPath())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, liveInfo.getModerator().getAvatar().getPath(), R.drawable.platform_avatar_default));
        }
        // A null or empty nickname shows the not_set string instead.
        if (!TextUtils.isEmpty(liveInfo.getModerator().getUser_nickname())) {
            moderatorName.setText(liveInfo.getModerator().getUser_nickname());
        } else {
            moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The fans line is the follow count, or "0" when the count object is missing, followed by
        // the 粉丝 suffix; a count of 15 reads "15粉丝".
        moderatorFans.setText((liveInfo.getModerator().getModeratorFollowCount() != null ? liveInfo.getModerator().getModeratorFollowCount().getCount() : "0") + "粉丝");
        // can_follow true shows btn_attention_normal, and false shows btn_attention_press.
        moderatorFollews.setImageResource(liveInfo.getModerator().isCan_follow() ? R.drawable.btn_attention_normal : R.drawable.btn_attention_press);
        videoTitle.setText(liveInfo.getModel().getLive_title());
        videoDec.setText(liveInfo.getModel().getLive_description());
        // can_like is inverted for the like view: a live that can still be liked is shown as not
        // liked, with its count in c222222. Otherwise the count uses c5c7fff, so can_like false
        // gives setLike(true) and c5c7fff.
        liveLike.setLike(!liveInfo.getModel().isCan_like());
        liveLikeCount.setTextColor(ResourceHelper.getColorValue(liveInfo.getModel().isCan_like() ? R.color.c222222 : R.color.c5c7fff));
        // The count text falls back to "赞" when the like count object or its count is null; a
        // count of 7 shows "7".
        liveLikeCount.setText(liveInfo.getModel().getLikeCount() != null && liveInfo.getModel().getLikeCount().getCount() != null ? liveInfo.getModel().getLikeCount().getCount() + "" : "赞");
        liveStar.setImageResource(liveInfo.getModel().isCan_favorite() ? R.drawable.icon_platform_live_nol : R.drawable.icon_platform_collect_pre);
        // Brand, category and tag follow the same rule: each is set and shown when its object
        // exists with a non-empty name, otherwise it is GONE and takes no space.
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
        // A non-empty related list switches to loading state 0, sets refreshing and adds the
        // items. A null or empty list shows state 4 with the no-related-live icon and an empty
        // info text on the inherited loadingFv.
        if (liveInfo.getRelatedLives() != null && liveInfo.getRelatedLives().size() > 0) {
            showLoadingState(0);
            refreshing = true;
            addData(liveInfo.getRelatedLives());
        } else {
            showLoadingState(4);
            loadingFv.setNoIcon(R.drawable.icon_no_related_live);
            loadingFv.setNoInfo("");
        }
    }

    /**
     * Receives events posted under the RefreshReserved tag and logs the received flag.
     */
    @Subscriber(tag = "RefreshReserved")
    public void RefreshReserved(Boolean bean) {
        LogUtils.logWithTag("", "收到通知 : " + bean);
        if (bean) {
        }
    }
}
