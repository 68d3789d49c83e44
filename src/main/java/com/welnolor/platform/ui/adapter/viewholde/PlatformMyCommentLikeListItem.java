/*
 * Shows one user in the list of users who liked a comment: avatar, nickname and a row that opens
 * that user's profile when tapped. bindItem copies the bean into the views and stores the user id.
 * onItemReady installs the row click listener, which reads the stored id at tap time, so a tap
 * opens whichever user was bound last.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.model.PlatformModeratorBean;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.ResourceHelper;

/**
 * 点赞用户列表item
 */
public class PlatformMyCommentLikeListItem extends BaseAdapterItem<PlatformModeratorBean> {

    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.moderator_background)
    ConstraintLayout moderatorBackground;
    /**
     * Written on each bindItem call and read by the row click listener when it fires.
     */
    private int userId;
    private boolean mutualFollowed;
    private Activity activity;

    /**
     * The activity is kept so the click listener can start the profile screen from it.
     */
    public PlatformMyCommentLikeListItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_my_comment_like_list;
    }

    @Override
    public void bindItem(PlatformModeratorBean list, int position) {
        mutualFollowed = list.isMutualFollowed();
        // A null avatar object and an empty or null path both fall back to the default drawable
        // without calling the image loader.
        if (list.getAvatar() == null || TextUtils.isEmpty(list.getAvatar().getPath())) {
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        } else {
            // The default drawable is passed along with the path when building the load request.
            ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, list.getAvatar().getPath(), R.drawable.platform_avatar_default));
        }
        userId = list.getId();
        if (!TextUtils.isEmpty(list.getUser_nickname())) {
            moderatorName.setText(list.getUser_nickname());
        } else {
            // An empty or null nickname shows the not_set string resource instead of a blank name.
            moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Installed once here rather than in bindItem, so rebinding does not create new listeners;
        // the id comes from the field at click time.
        moderatorBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int id is turned into text by concatenation, e.g. 42 becomes "42".
                PlatformUserInfoActivity.start(activity, userId + "");
            }
        });
    }
}
