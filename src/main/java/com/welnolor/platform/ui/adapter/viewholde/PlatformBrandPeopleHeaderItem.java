/*
 * Renders one replier row with avatar, role badge, name, coloured category chip, location and
 * signature line, and a follow button. Tapping the row opens that person's profile, and tapping
 * the button sends a follow request. bindItem stores the person's id in userId, and the click
 * handlers attached once in onItemReady read it only when tapped, so they act on whichever data
 * was bound last. A successful follow restyles the button from the server's reply, shows its
 * message, and, when hosted by PlatformLiveBrandVideoActivity, asks that activity to reload.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformLiveBrandVideoActivity;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.model.FollowBean;
import com.welnolor.platform.model.PlatformLiveBrandVideoBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

public class PlatformBrandPeopleHeaderItem extends BaseAdapterItem<PlatformLiveBrandVideoBean.RepliersTag> {
    @BindView(R.id.people_head)
    RoundImageView peopleHead;
    @BindView(R.id.people_name)
    TextView peopleName;
    @BindView(R.id.people_des)
    TextView peopleDes;
    @BindView(R.id.reserves_background)
    CardView reservesBackground;
    @BindView(R.id.moderator_follews)
    TextView moderatorFollews;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.people_head_anchor)
    ImageView peopleHeadAnchor;
    @BindView(R.id.people_category)
    TextView peopleCategory;
    /**
     * String form of the bound person's id, set in bindItem and read by both click handlers and by
     * requestFollow.
     */
    private String userId;
    /**
     * Used to start the profile screen, as the context for the loading subscriber, and as a type
     * check before the reload after a follow.
     */
    private Activity activity;

    public PlatformBrandPeopleHeaderItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformLiveBrandVideoBean.RepliersTag data, int position) {
        LogUtils.log("PlatformBrandPeopleHeaderItem handleData==============>>>>>>");
        // Concatenating with an empty string turns the id into the text form that the profile
        // screen and the follow call take.
        userId = data.getId() + "";
        // The else branch sets the default avatar explicitly so an image from earlier data does
        // not stay on screen.
        if (data.getAvatar() != null) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(peopleHead, data.getAvatar().getPath(), R.drawable.platform_avatar_default));
        } else {
            peopleHead.setImageResource(R.drawable.platform_avatar_default);
        }
        // Lecturer is tested first, so a person flagged as both lecturer and anchor shows the
        // lecturer badge.
        if (data.isLecturer()) {//讲师
            peopleHeadAnchor.setVisibility(View.VISIBLE);
            peopleHeadAnchor.setImageResource(R.drawable.icon_plarform_live_lecturer);
        } else if (data.isAnchor()) {//主持人
            peopleHeadAnchor.setVisibility(View.VISIBLE);
            peopleHeadAnchor.setImageResource(R.drawable.icon_plarform_live_anchor);
        } else {
            peopleHeadAnchor.setVisibility(View.GONE);
        }
        peopleName.setText(data.getUser_nickname());
        if (data.getAnchorCategory() != null) {
            // mutate gives this view its own drawable state, so the colour change does not spread
            // to other views sharing the same background; the cast requires the background to be a
            // GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) peopleCategory.getBackground().mutate();
            // Color.parseColor throws IllegalArgumentException unless the category colour is a
            // form it accepts, such as "#RRGGBB".
            gradientDrawable.setColor(Color.parseColor(data.getAnchorCategory().getColor()));
            peopleCategory.setText(data.getAnchorCategory().getName());
            peopleCategory.setVisibility(View.VISIBLE);
        } else {
            peopleCategory.setVisibility(View.GONE);
        }

        // State and city are joined with no separator, for example "Guangdong" and "Shenzhen"
        // become "GuangdongShenzhen".
        String des = data.getState() + data.getCity();
        LogUtils.log("个性签名 ： " + des);
        // The " | " separator is added only when there is location text, so an empty location
        // leaves just the signature, while "GuangdongShenzhen" with signature "hi" gives
        // "GuangdongShenzhen | hi".
        if (!TextUtils.isEmpty(des)) {
            des = des + " | ";
        }
        LogUtils.log("个性签名 ： " + des);
        // An empty signature is replaced by the not-set placeholder string, so the line is never
        // left as the separator alone.
        if (TextUtils.isEmpty(data.getSignature())) {
            des = des + ResourceHelper.getStringOrEmpty(R.string.not_set_signature);
        } else {
            des = des + data.getSignature();
        }
        peopleDes.setText(des);
        // Three states in priority order: can follow shows the selected, white "+follow" style,
        // while mutual and one-way following both show the unselected grey style with different
        // text.
        if (data.isCan_follow()) {//可关注
            moderatorFollews.setSelected(true);
            moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.white));
            moderatorFollews.setText("+关注");
        } else if (data.isMutualFollowed()) {//互相关注
            moderatorFollews.setSelected(false);
            moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.c9d9d9d));
            moderatorFollews.setText("互相关注");
        } else {//已关注
            moderatorFollews.setSelected(false);
            moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.c9d9d9d));
            moderatorFollews.setText("已关注");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_platform_brand_people_header;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Listeners are attached once rather than on every bind, and read userId at tap time, so
        // the latest bound person is used.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUserInfoActivity.start(activity, userId);
            }
        });
        moderatorFollews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFollow();
            }
        });
    }

    /**
     * Sends a follow request for the current userId, and the LoadingSubscriber is given the
     * activity as its context.
     */
    private void requestFollow() {
        PlatformApi.getInstance().followUser(userId).subscribe(new LoadingSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                // The raw item is cast to PackResponse so the typed handler below can read its
                // FollowBean data.
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<FollowBean> response) {
                // The base subscriber's onNext runs before the code check, whatever the code is.
                super.onNext(response);
                String code = response.getCode();
                // Only code "200" changes the UI, and any other code is passed over without
                // feedback here.
                switch (code) {
                    case "200":
                        // The same three-state mapping as bindItem, driven by the follow state the
                        // server returns instead of the bound data.
                        if (response.getData().isCan_follow()) {//可关注
                            moderatorFollews.setSelected(true);
                            moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.white));
                            moderatorFollews.setText("+关注");
                        } else if (response.getData().isMutualFollowed()) {//互相关注
                            moderatorFollews.setSelected(false);
                            moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.c9d9d9d));
                            moderatorFollews.setText("互相关注");
                        } else {//已关注
                            moderatorFollews.setSelected(false);
                            moderatorFollews.setTextColor(ResourceHelper.getColorValue(R.color.c9d9d9d));
                            moderatorFollews.setText("已关注");
                        }

                        // The toast text comes from the first entry of the response's message
                        // list.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // Only this host activity type is told to reload, so other hosts keep
                        // showing their current list.
                        if(activity instanceof PlatformLiveBrandVideoActivity){
                            ((PlatformLiveBrandVideoActivity)activity).loadData(false);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first, and the failure is then logged with the exception
                // message.
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformFollow : " + e.getMessage());
            }
        });
    }
}
