/*
 * Renders one course result in a search list and opens the course player in portrait mode when the
 * row is tapped. bindItem stores the course id and cover path in fields and fills the views. A
 * missing cover, lecturer, title or avatar falls back to a drawable or the not_set text, and a
 * missing watch count shows 0. onItemReady installs one click listener that reads those fields at
 * click time, so a tap uses whatever the most recent bindItem stored.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.ResourceHelper;

public class PlatformSearchCourseItem extends BaseAdapterItem<PlatformCourseRoomBean> {

    @BindView(R.id.video_background)
    ImageView videoBackground;
    @BindView(R.id.watch_count)
    TextView watchCount;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.video)
    ConstraintLayout video;

    private Activity activity;

    public PlatformSearchCourseItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_search_course;
    }

    /**
     * Written by bindItem and read by the click listener; both stay null until the first bind.
     */
    private String courseId;
    private String coverPath;

    @Override
    public void bindItem(PlatformCourseRoomBean item, int position) {
        // Concatenating with an empty string turns the id into text, e.g. 42 becomes "42".
        courseId = item.getId() + "";
        // The cover loads only when a path is present and non-empty. Otherwise coverPath is reset
        // to null, so a recycled row does not pass the previous course's cover to the player.
        if (item.getCoverImg() != null && !(TextUtils.isEmpty(item.getCoverImg().getPath()))) {
            coverPath = item.getCoverImg().getPath();
            ImageLoader.getInstance().load(ImageLoader.buildRequest(videoBackground, item.getCoverImg().getPath(), R.drawable.platform_background_live_item));
        } else {
            coverPath = null;
            videoBackground.setImageResource(R.drawable.platform_background_live_item);
        }

        // A missing watched-count object shows "0". Otherwise the count is shown as plain text
        // with no formatting, e.g. 1500 stays "1500".
        String count = "";
        if (item.getWatchedCount() != null) {
            count = item.getWatchedCount().getCount() + "";
        } else {
            count = "0";
        }
        watchCount.setText(count);

        if (item.getLecturer() != null && !TextUtils.isEmpty(item.getLecturer().getUser_nickname())) {
            videoName.setText(item.getLecturer().getUser_nickname());
        } else {
            videoName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        if (!TextUtils.isEmpty(item.getCourse_title())) {
            videoTitle.setText(item.getCourse_title());
        } else {
            videoTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Only the presence of an avatar object decides here. Its path goes to the loader as is,
        // with the default avatar as the fallback drawable.
        if (item.getLecturer() != null && item.getLecturer().getAvatar() != null) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, item.getLecturer().getAvatar().getPath(), R.drawable.platform_avatar_default));
        } else {
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player opens in portrait mode. The extra flag is added to the intent that
                // buildIntent returns, and the launch goes through BaseActivity rather than the
                // stored activity.
                Intent intent = PolyvCoursePlayerActivity.buildIntent(activity, PolyvCoursePlayerActivity.PlayMode.portrait, courseId, coverPath);
                intent.putExtra("isVlmsOnline", true);
                BaseActivity.launchIntent(intent);
            }
        });
    }
}
