/*
 * Renders one live-room result in a search list and hands a tap to the live launcher. bindItem
 * stores the channel id, room id, playback pool id, cover path and a replay flag in fields. It
 * also fills the cover, creator name, avatar, category tag, title, location and status badge,
 * falling back to not_set text or default drawables when data is missing. onItemReady sets one
 * listener on the row container that calls openRoom, which reads those fields at tap time.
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
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.launcher.LiveLauncher;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

public class PlatformSearchLiveItem extends BaseAdapterItem<PlatformLiveRoomBean> {

    @BindView(R.id.video_background)
    ImageView videoBackground;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.video_living)
    TextView videoLiving;
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.live_category)
    TextView liveCategory;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.video)
    ConstraintLayout video;
    @BindView(R.id.moderator_address)
    TextView moderatorAddress;

    private Activity activity;
    /**
     * True only when the last bound room had status 2; the launcher uses it to choose replay. A
     * status outside -1 to 2 leaves the value from the previous bind in place.
     */
    private boolean isReplay;
    private String channelId;
    private String playbackPoolId;
    private String roomId;
    private String coverPath;

    public PlatformSearchLiveItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_search_live;
    }

    @Override
    public void bindItem(PlatformLiveRoomBean item, int position) {
        channelId = item.getChannel_id();
        // Concatenation turns the id into text, e.g. 7 becomes "7".
        roomId = item.getId() + "";
        playbackPoolId = item.getPlayback_video_pool_id();

        if (item.getCoverImg() != null && !(TextUtils.isEmpty(item.getCoverImg().getPath()))) {
            coverPath = item.getCoverImg().getPath();
            ImageLoader.getInstance().load(ImageLoader.buildRequest(videoBackground, item.getCoverImg().getPath(), R.drawable.platform_background_live_item));
        } else {
            // Reset to null so a recycled row does not pass the previous room's cover to the
            // launcher.
            coverPath = null;
            videoBackground.setImageResource(R.drawable.platform_background_live_item);
        }

        // With no creator, the moderator name falls back to not_set, the avatar to the default
        // and the category tag is hidden.
        if (item.getCreatedBy() != null) {
            if (!TextUtils.isEmpty(item.getCreatedBy().getUser_nickname())) {
                moderatorName.setText(item.getCreatedBy().getUser_nickname());
            } else {
                moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
            if (item.getCreatedBy().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, item.getCreatedBy().getAvatar().getPath(), R.drawable.platform_avatar_default));
            } else {
                moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            }
            // These log calls run on every bind that has a creator. The third one checks the
            // category for null before reading its name.
            LogUtils.log("搜索视频111 ：" + item.getCreatedBy().getUser_nickname());
            LogUtils.log("搜索视频222 ：" + item.getCreatedBy().getAnchorCategory());
            LogUtils.log("搜索视频333 ：" + (item.getCreatedBy().getAnchorCategory() != null ? item.getCreatedBy().getAnchorCategory().getName() : null));


            if (item.getCreatedBy().getAnchorCategory() != null) {
                // mutate() detaches the drawable from the state it shares with other rows inflated
                // from the same resource, so the recolor affects only this tag. The cast requires
                // the tag's background to be a GradientDrawable, and Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                GradientDrawable drawable = (GradientDrawable) liveCategory.getBackground().mutate();
                drawable.setColor(Color.parseColor(item.getCreatedBy().getAnchorCategory().getColor()));
                liveCategory.setText(item.getCreatedBy().getAnchorCategory().getName());
                liveCategory.setVisibility(View.VISIBLE);
            } else {
                liveCategory.setVisibility(View.GONE);
            }
        } else {
            moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            liveCategory.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getLive_title())) {
            videoName.setText(item.getLive_title());
        } else {
            videoName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));

        }
        // State and city names are joined with no separator, e.g. state "A" and city "B" give
        // "AB". When only one of them is set, only that name appears.
        String address = "";
        if (item.getCreatedBy() != null && item.getCreatedBy().getStateLocation() != null) {
            address += item.getCreatedBy().getStateLocation().getName();
        }
        if (item.getCreatedBy() != null && item.getCreatedBy().getCityLocation() != null) {
            address += item.getCreatedBy().getCityLocation().getName();
        }

        if (TextUtils.isEmpty(address)) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE, and the text from the
            // previous bind is left in place.
            moderatorAddress.setVisibility(View.INVISIBLE);
        } else {
            moderatorAddress.setText(address);
            moderatorAddress.setVisibility(View.VISIBLE);
        }
        // Status -1 and 1 show fixed labels on the gray badge, 0 shows the bean's countdown on the
        // blue badge, and 2 marks a replay. Any other status leaves the badge text, background and
        // isReplay as the previous bind set them.
        switch (item.getLive_status()) {
            case -1:
                videoLiving.setText("直播结束");
                videoLiving.setBackgroundResource(R.drawable.shape_99666666_circle_10);
                isReplay = false;
                break;
            case 0:
                videoLiving.setText(item.getCountdown());
                videoLiving.setBackgroundResource(R.drawable.blue_circle_10_shape);
                isReplay = false;
                break;
            case 1:
                videoLiving.setText("直播中");
                videoLiving.setBackgroundResource(R.drawable.shape_99666666_circle_10);
                isReplay = false;
                break;
            case 2:

                // Live type 0 and 1 each pick a label. Any other type keeps the old text, but the
                // background is still reset to gray below.
                switch (item.getLive_type()) {
                    case 0:
                        videoLiving.setText("回放");
                        break;
                    case 1:
                        videoLiving.setText("精选");
                        break;
                    default:
                        break;
                }
                videoLiving.setBackgroundResource(R.drawable.shape_99666666_circle_10);

                isReplay = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRoom();
            }
        });

    }

    private void openRoom() {
        // A new launcher is built on each tap and given the activity plus the values from the
        // latest bindItem.
        new LiveLauncher().launch(activity, isReplay, channelId, playbackPoolId, roomId, coverPath);
    }
}
