/*
 * Fills a user card with avatar, name, category chip, signature, area chip, role badge and a
 * follow button, and handles follow requests and opening the user's profile. bindItem stores the
 * bound user's id in userId. Both the follow click and the card click read userId when pressed, so
 * they act on whichever user the holder currently shows. onItemReady sets the card click once,
 * while bindItem replaces the follow click on every bind. requestFollow sends a follow call with
 * the id captured at click time. On code 200 it redraws the button only if the holder still shows
 * that user.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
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
import com.welnolor.platform.model.PlatformModeratorBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

public class PlatformModeratorItem extends BaseAdapterItem<PlatformModeratorBean> {
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.moderator_head_type)
    ImageView moderatorHeadType;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.category_tv)
    TextView categoryTv;
    @BindView(R.id.moderator_signature)
    TextView moderatorSignature;
    @BindView(R.id.moderator_follews)
    TextView moderatorFollews;
    @BindView(R.id.moderator_background)
    ConstraintLayout moderatorBackground;
    @BindView(R.id.moderator_area)
    TextView moderatorArea;
    private Activity activity;
    /**
     * Rewritten on every bind and read at click time by both listeners. It matches the row shown
     * now, not the row shown when a listener was created.
     */
    private int userId;
    //是否 互相关注
    private boolean mutualFollowed;

    public PlatformModeratorItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformModeratorBean data, int position) {
        mutualFollowed = data.isMutualFollowed();

        // A null avatar object or an empty path shows the default image. The default is also
        // passed into the load request.
        if (data.getAvatar() != null && !TextUtils.isEmpty(data.getAvatar().getPath())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, data.getAvatar().getPath(), R.drawable.platform_avatar_default));
        } else {
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        }
        userId = data.getId();

        // A null or empty nickname falls back to the not-set string.
        if (!TextUtils.isEmpty(data.getUser_nickname())) {
            moderatorName.setText(data.getUser_nickname());
        } else {
            moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        //代言人类型
        if (data.isAnchor() && data.getAnchorCategory() != null) {
            ((GradientDrawable) categoryTv.getBackground().mutate()).setColor(ResourceHelper.getColorValue(R.color.ceeeeee));
            // The background was mutated just above, so setColor recolors only this view's
            // drawable and not others that share the same drawable state. The chip is shown only
            // for an anchor that has a category.
            categoryTv.setText(data.getAnchorCategory().getName());
            categoryTv.setVisibility(View.VISIBLE);
        } else {
            categoryTv.setVisibility(View.GONE);
        }

        String signature = data.getSignature();

        // Both null and empty signatures become the not-set signature text.
        signature = TextUtils.isEmpty(signature) ? ResourceHelper.getStringOrEmpty(R.string.not_set_signature) : signature;
        moderatorSignature.setText(signature);

        //地区
        String areaStr = "";
        // State and city names are joined with no separator; for example, "Guangdong" and
        // "Shenzhen" give "GuangdongShenzhen". When both locations are null the string stays empty
        // and the chip is hidden below.
        if (data.getStateLocation() != null) {
            areaStr += data.getStateLocation().getName();
        }
        if (data.getCityLocation() != null) {
            areaStr += data.getCityLocation().getName();
        }

        if (TextUtils.isEmpty(areaStr)) {
            moderatorArea.setVisibility(View.GONE);
        } else {
            ((GradientDrawable) moderatorArea.getBackground().mutate()).setColor(ResourceHelper.getColorValue(R.color.ceeeeee));
            moderatorArea.setVisibility(View.VISIBLE);
            moderatorArea.setText(areaStr);
        }


        //是否是讲师或代言人
        if (data.isLecturer()) {
            // This role check runs after the area check and overrides it. A lecturer hides the
            // area chip even when an area was found, and an anchor makes it visible again whatever
            // the area check decided.
            moderatorHeadType.setVisibility(View.VISIBLE);
            moderatorHeadType.setImageResource(R.drawable.icon_plarform_live_lecturer);
            //讲师不显示地区
            moderatorArea.setVisibility(View.GONE);
        } else if (data.isAnchor()) {
            //代言人
            moderatorHeadType.setVisibility(View.VISIBLE);
            moderatorHeadType.setImageResource(R.drawable.icon_plarform_live_anchor);
            //代言人显示地区
            moderatorArea.setVisibility(View.VISIBLE);
        } else {
            //普通用户
            moderatorHeadType.setVisibility(View.GONE);
        }

        // A new listener is set on every bind. It calls requestFollow, which reads userId only
        // when clicked.
        moderatorFollews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFollow();
            }
        });
        //是否关注了这个人

        if (data.isCan_follow()) {
            //未关注
            moderatorFollews.setSelected(true);
            // There are three button states. can_follow gives a selected button with white "+关注".
            // Otherwise the button is unselected and grey, reading "互相关注" when the follow is
            // mutual and "已关注" when it is not. requestFollow repeats this mapping from the server
            // reply, so change both together.
            moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.white));
            moderatorFollews.setText("+关注");
        } else {
            if (data.isMutualFollowed()) {
                moderatorFollews.setSelected(false);
                moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.c9d9d9d));
                moderatorFollews.setText("互相关注");
            } else {
                moderatorFollews.setSelected(false);
                moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.c9d9d9d));
                moderatorFollews.setText("已关注");
            }
        }

        //自己不能关注自己
        if (AppController.basicData.getPlatformUserId().equals(data.getId() + "")) {
            // The signed-in user id is compared as a string, so the bound id is first turned into
            // text. A match hides the follow button, because a user cannot follow themselves.
            moderatorFollews.setVisibility(View.GONE);
        } else {
            moderatorFollews.setVisibility(View.VISIBLE);
        }

        //是否是讲师或代言人
        if (data.isLecturer()) {
            // Repeats the badge choice made above with the same result for the badge, and leaves
            // the area chip as it was set earlier.
            moderatorHeadType.setVisibility(View.VISIBLE);
            moderatorHeadType.setImageResource(R.drawable.icon_plarform_live_lecturer);
        } else if (data.isAnchor()) {
            moderatorHeadType.setVisibility(View.VISIBLE);
            moderatorHeadType.setImageResource(R.drawable.icon_plarform_live_anchor);
        } else {
            moderatorHeadType.setVisibility(View.GONE);
        }
    }

    private void requestFollow() {
        // Captured when clicked so the reply can be checked against userId, which a later bind of
        // this holder may have changed.
        final int requestedUserId = userId;
        // Nothing on the button changes before the reply; it is redrawn only from the server's
        // answer.
        PlatformApi.getInstance().followUser(requestedUserId + "").subscribe(new LoadingSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                // Only the PackResponse class is checked at run time, because the FollowBean type
                // argument is erased.
                handleFollowResponse((PackResponse<FollowBean>) o);
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first, then the message is logged.
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformFollow : " + e.getMessage());
            }

            public void handleFollowResponse(PackResponse<FollowBean> response) {
                // The base onNext is called from here, so the base subscriber sees every reply
                // before its code is inspected.
                super.onNext(response);
                // Only the string code "200" is handled; any other code does nothing further here.
                switch (response.getCode()) {
                    case "200":
                        // A row rebound to another user meanwhile keeps that user's button.
                        if (requestedUserId != userId) {
                            ToastUtils.show(response.getMsg().get(0).getSuccess());
                            break;
                        }
                        // Uses the same three-state mapping as bindItem, driven by the reply's
                        // data instead of the bound bean.
                        if (response.getData().isCan_follow()) {
                            //未关注
                            moderatorFollews.setSelected(true);
                            moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.white));
                            moderatorFollews.setText("+关注");
                        } else {
                            if (response.getData().isMutualFollowed()) {
                                moderatorFollews.setSelected(false);
                                moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.c9d9d9d));
                                moderatorFollews.setText("互相关注");
                            } else {
                                moderatorFollews.setSelected(false);
                                moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.c9d9d9d));
                                moderatorFollews.setText("已关注");
                            }

                        }
                        // Shows the success text of the first message entry, both for the current
                        // user and for a holder that was rebound.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        break;

                }
            }
        });
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Set once per holder. The click reads userId when pressed, so it opens the profile of the
        // user currently shown in this row.
        moderatorBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUserInfoActivity.start(activity, userId + "");
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_moderator;
    }

}
