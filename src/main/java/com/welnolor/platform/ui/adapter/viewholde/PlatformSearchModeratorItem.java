/*
 * Renders one moderator result in a search list, with a follow button and a tap-through to the
 * user's profile. bindItem fills the avatar, name, signature and fan count, using not_set text and
 * default-drawable fallbacks. It also stores the moderator id and picks the follow button image
 * from the bean's can-follow flag. A tap on the follow button sends a follow request for the
 * stored id, and on a "200" response swaps the image by the returned flag and shows a toast. A tap
 * on the row background opens the profile page for the same id.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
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
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

public class PlatformSearchModeratorItem extends BaseAdapterItem<PlatformModeratorBean> {

    @BindView(R.id.moderator_head)
    ImageView moderatorHead;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.moderator_signature)
    TextView moderatorSignature;
    @BindView(R.id.moderator_fans)
    TextView moderatorFans;
    @BindView(R.id.moderator_follews)
    ImageView moderatorFollews;
    @BindView(R.id.moderator_background)
    ConstraintLayout moderatorBackground;
    private Activity activity;

    public PlatformSearchModeratorItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_search_moderator;
    }

    /**
     * Both click handlers read this field, so they act on the moderator from the most recent
     * bindItem.
     */
    private int moderatorId;

    @Override
    public void bindItem(PlatformModeratorBean item, int position) {

        if (item.getAvatar() != null && !(TextUtils.isEmpty(item.getAvatar().getPath()))) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, item.getAvatar().getPath(), R.drawable.platform_avatar_default));
        } else {
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        }

        moderatorId = item.getId();

        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            moderatorName.setText(item.getUser_nickname());
        } else {
            moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (!TextUtils.isEmpty(item.getSignature())) {
            moderatorSignature.setText(item.getSignature());
        } else {
            moderatorSignature.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The count is joined to a fixed suffix with no space or number formatting, e.g. 12 gives
        // "12" followed by the suffix.
        moderatorFans.setText(item.getFansCount() + "粉丝");
        // The listener is replaced on each bind and reads moderatorId at click time.
        moderatorFollews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followModerator();
            }
        });
        // True shows the normal button image and false the pressed one. The response handler
        // reuses the same mapping.
        if (item.isCan_follow()) {
            moderatorFollews.setImageResource(R.drawable.btn_attention_normal);
        } else {
            moderatorFollews.setImageResource(R.drawable.btn_attention_press);
        }
    }

    private void followModerator() {
        // The id is sent as text, and the request runs through a LoadingSubscriber tied to the
        // stored activity.
        PlatformApi.getInstance().followUser(moderatorId + "").subscribe(new LoadingSubscriber(activity) {
                    @Override
                    public void onNext(Object o) {
                        // The raw object is cast to PackResponse, so the stream must emit that
                        // type. The FollowBean type argument is not checked at runtime.
                        handleFollowResponse((PackResponse) o);
                    }


                    public void handleFollowResponse(PackResponse<FollowBean> packResponse) {
                        // The parent's onNext runs first for every code. Only "200" updates the
                        // button and shows a toast; any other code changes nothing here.
                        super.onNext(packResponse);
                        switch (packResponse.getCode()) {
                            case "200":
                                if (packResponse.getData().isCan_follow()) {
                                    moderatorFollews.setImageResource(R.drawable.btn_attention_normal);
                                } else {
                                    moderatorFollews.setImageResource(R.drawable.btn_attention_press);
                                }
                                // Shows the success text of the first message entry, so the list
                                // needs at least one entry or get(0) throws.
                                ToastUtils.show(packResponse.getMsg().get(0).getSuccess());

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handles the error first. The message is then logged with an
                        // empty tag, and the button image stays as it was.
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformFollow : " + e.getMessage());
                    }
                }
        );
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        moderatorBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile page receives the id as text, e.g. 42 becomes "42".
                PlatformUserInfoActivity.start(activity, moderatorId + "");
            }
        });
    }
}
