/*
 * Shows one fan of the current user with avatar, nickname, anchor category badge, lecturer mark,
 * type icon, fan count and a follow button, and opens the fan's profile when the row is tapped.
 * bindItem fills all views from the bean and stores the user id that the follow button and the row
 * click both read later. A follow button tap calls requestFollow, which sends a follow request for
 * that id through PlatformApi and, on a "200" reply, redraws the button from the returned
 * FollowBean. The layout resource is the same one the follow list item uses.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.model.FollowBean;
import com.welnolor.platform.model.PlatformFansList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.LogUtils;

/**
 * 我的粉丝列表item
 */
public class PlatformMyFansItem extends BaseAdapterItem<PlatformFansList.ListBean> {

    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.category_tv)
    TextView categoryTv;
    @BindView(R.id.lecturer_iv)
    ImageView lecturerIv;
    @BindView(R.id.moderator_fans)
    TextView moderatorFans;
    @BindView(R.id.moderator_follews)
    ImageView moderatorFollews;
    @BindView(R.id.moderator_background)
    ConstraintLayout moderatorBackground;
    @BindView(R.id.moderator_head_type)
    ImageView moderatorHeadType;
    /**
     * Written on each bindItem call; read by requestFollow and the row click listener when they
     * run.
     */
    private int userId;
    private boolean mutualFollowed;
    private Activity activity;

    public PlatformMyFansItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        // Shares item_platform_my_follow with the follow list item, so both binders expect the
        // same view ids.
        return R.layout.item_platform_my_follow;
    }

    @Override
    public void bindItem(PlatformFansList.ListBean list, int position) {
        mutualFollowed = list.isMutualFollowed();
        // A null avatar object or an empty path both fall back to the default drawable without
        // going through the image loader.
        if (list.getAvatar() == null || TextUtils.isEmpty(list.getAvatar().getPath())) {
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        } else {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, list.getAvatar().getPath(), R.drawable.platform_avatar_default));
        }
        userId = list.getId();
        if (!TextUtils.isEmpty(list.getUser_nickname())) {
            moderatorName.setText(list.getUser_nickname());
        } else {
            moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        //是否显示主播标签
        if (list.isIsAnchor()&&list.getAnchorCategory()!=null) {
            // mutate gives this view its own drawable state, so recoloring the badge does not
            // change the background of other views built from the same resource.
            GradientDrawable gd = (GradientDrawable)categoryTv.getBackground().mutate();
            // parseColor takes text such as "#FF5500"; the value comes straight from the bean's
            // category.
            gd.setColor(Color.parseColor(list.getAnchorCategory().getColor()));
            categoryTv.setText(list.getAnchorCategory().getName());
            categoryTv.setVisibility(View.VISIBLE);
        } else {
            // Each branch sets visibility explicitly, so a view bound again for a non-anchor does
            // not keep an earlier badge.
            categoryTv.setVisibility(View.GONE);
        }
        //是否显示讲师标签
        if (list.isIsLecturer()) {
            lecturerIv.setVisibility(View.VISIBLE);
        } else {
            lecturerIv.setVisibility(View.GONE);
        }
        // The count and suffix are concatenated, e.g. 12 gives "12粉丝"; this text is not changed
        // after a follow request.
        moderatorFans.setText(list.getFansCount() + "粉丝");
        // A new listener replaces the old one on every bind; the request it triggers uses the
        // userId held at click time.
        moderatorFollews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFollow();
            }
        });
        //设置关注取关按钮状态
        if (list.isCan_follow()) {
            //需要关注
            moderatorFollews.setImageResource(R.drawable.btn_attention_normal);
        } else if (list.isMutualFollowed()) {
            //互相关注
            moderatorFollews.setImageResource(R.drawable.icon_mutual_followed);
        } else {
            //已经关注
            moderatorFollews.setImageResource(R.drawable.btn_attention_press);
        }
        //如果是自己隐藏按钮
        if (AppController.basicData.getPlatformUserId().equals(list.getId() + "")) {
            moderatorFollews.setVisibility(View.GONE);
        } else {
            moderatorFollews.setVisibility(View.VISIBLE);
        }
        //设置主播还是讲师标签
        if (list.isIsLecturer()) {
            moderatorHeadType.setVisibility(View.VISIBLE);
            moderatorHeadType.setImageResource(R.drawable.icon_plarform_live_lecturer);
        } else if (list.isIsAnchor()) {
            moderatorHeadType.setVisibility(View.VISIBLE);
            moderatorHeadType.setImageResource(R.drawable.icon_plarform_live_anchor);
        } else {
            moderatorHeadType.setVisibility(View.GONE);
        }
    }

    /**
     * 关注/取关请求,按返回结果更新按钮
     */
    private void requestFollow() {
        // The id is sent as a string; the LoadingSubscriber receives the activity together with
        // the reply and error callbacks.
        PlatformApi.getInstance().followUser(userId + "")
                .subscribe(new LoadingSubscriber(activity) {
                    @Override
                    public void onNext(Object res) {
                        // The reply is cast unchecked to PackResponse<FollowBean>; only its code,
                        // data and message list are read.
                        handleResponse((PackResponse<FollowBean>) res);
                    }

                    public void handleResponse(PackResponse<FollowBean> response) {
                        // The base subscriber's onNext runs before any view is changed.
                        super.onNext(response);
                        String code = response.getCode();
                        // Only code "200" updates the button and shows a toast; any other code
                        // leaves the view as it was.
                        switch (code) {
                            case "200":
                                // Same three-state choice as in bindItem, but driven by the
                                // returned FollowBean so the button shows the state after the
                                // request.
                                if (response.getData().isCan_follow()) {
                                    //需要关注
                                    moderatorFollews.setImageResource(R.drawable.btn_attention_normal);
                                } else if (response.getData().isMutualFollowed()) {
                                    //互相关注
                                    moderatorFollews.setImageResource(R.drawable.icon_mutual_followed);
                                } else {
                                    //已经关注
                                    moderatorFollews.setImageResource(R.drawable.btn_attention_press);
                                }
                                // The toast text is the success field of the first entry in the
                                // message list.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the exception message is logged.
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformFollow : " + e.getMessage());
                    }
                });
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Installed once rather than per bind; each tap reads the current userId.
        moderatorBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUserInfoActivity.start(activity, userId + "");
            }
        });
    }
}
