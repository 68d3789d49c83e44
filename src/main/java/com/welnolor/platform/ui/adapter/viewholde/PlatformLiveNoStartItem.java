/*
 * Fills one list row for a live room that has not started yet, and opens the room when the row is
 * tapped. bindItem copies the room's channel, id, playback pool id and cover path into fields. It
 * then shows either a bare placeholder (when the bean has no id) or the cover, host, category,
 * title and countdown. onItemReady attaches one click listener that reads those fields at click
 * time and hands them to LiveLauncher. Because every bind overwrites the fields, a recycled row
 * always launches the room bound to it last.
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

public class PlatformLiveNoStartItem extends BaseAdapterItem<PlatformLiveRoomBean> {

    @BindView(R.id.video_background)
    ImageView videoBackground;
    @BindView(R.id.video_living)
    TextView videoLiving;
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.moderator_head_iv)
    ImageView moderatorHeadIv;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.live_category)
    TextView liveCategory;
    @BindView(R.id.video)
    ConstraintLayout video;
    /**
     * Context passed to LiveLauncher when the row is tapped.
     */
    private Activity activity;
    /**
     * These fields are written by bindItem and read by the click listener set in onItemReady.
     */
    private String channelId;
    private String liveId;
    private String playbackVideoPoolId;
    private boolean isLive;
    private String coverImagePath;


    public PlatformLiveNoStartItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live_no_start;
    }

    @Override
    public void bindItem(PlatformLiveRoomBean bean, int position) {

        channelId = bean.getChannel_id();
        // String concatenation turns a null id into the text "null" rather than null.
        liveId = bean.getId()+"";
        playbackVideoPoolId=bean.getPlayback_video_pool_id();
        // With no id the row becomes a placeholder: it hides host, category, countdown and title,
        // shows placeholder art and returns early. The ids above are already stored, so a tap
        // still launches when channelId is non-empty.
        if (TextUtils.isEmpty(bean.getId())) {
            moderatorHeadIv.setVisibility(View.GONE);
            moderatorHead.setVisibility(View.GONE);
            liveCategory.setVisibility(View.GONE);
            videoLiving.setVisibility(View.GONE);
            videoName.setVisibility(View.GONE);
            videoBackground.setImageResource(R.drawable.background_live_nostart_placeholder);
            LogUtils.log("即将直播 =============》》》》》》》》 isEmpty");
            return;
        } else {
            // Rows are recycled, so views hidden by an earlier placeholder bind must be made
            // visible again here.
            moderatorHeadIv.setVisibility(View.VISIBLE);
            liveCategory.setVisibility(View.VISIBLE);
            moderatorHead.setVisibility(View.VISIBLE);
            videoLiving.setVisibility(View.VISIBLE);
            videoName.setVisibility(View.VISIBLE);

        }
        LogUtils.log("即将直播 =============》》》》》》》》 " + liveId);

        // The cover path is stored only when it is non-empty; otherwise it is set to null, so the
        // launcher never receives a stale path from a previous room on this branch.
        if (bean.getCoverImg() != null && !TextUtils.isEmpty(bean.getCoverImg().getPath())) {
            coverImagePath = bean.getCoverImg().getPath();
            // The item background drawable is passed to the request as its default image.
            ImageLoader.getInstance().load(ImageLoader.buildRequest(videoBackground, bean.getCoverImg().getPath(), R.drawable.platform_background_live_item));
        } else {
            coverImagePath = null;
            videoBackground.setImageResource(R.drawable.platform_background_live_item);
        }

        // With no creator, the row shows the not_set text and the default avatar, and hides the
        // category label.
        if (bean.getCreatedBy() != null) {

            // An empty or null nickname falls back to the not_set string, which getStringOrEmpty
            // supplies.
            if (!TextUtils.isEmpty(bean.getCreatedBy().getUser_nickname())) moderatorName.setText(bean.getCreatedBy().getUser_nickname());
            else moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            if (bean.getCreatedBy().getAvatar() != null) {
                ImageLoader.getInstance().load(
                        ImageLoader.buildRequest(moderatorHead,
                                bean.getCreatedBy().getAvatar().getPath(),
                                R.drawable.platform_avatar_default));
            } else {
                moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            }
            //直播分类
            if (bean.getCreatedBy().getAnchorCategory() != null) {
                ((GradientDrawable) liveCategory.getBackground().mutate()).setColor(Color.parseColor(bean.getCreatedBy().getAnchorCategory().getColor()));
                // The label is tinted with the category's color string. mutate() on the background
                // keeps the tint from spreading to other views that share the drawable's state,
                // and a string Color.parseColor cannot read throws there.
                liveCategory.setText(bean.getCreatedBy().getAnchorCategory().getName());
                // The label is set visible explicitly because an earlier bind of this recycled row
                // may have hidden it.
                liveCategory.setVisibility(View.VISIBLE);
            } else {
                liveCategory.setVisibility(View.GONE);
            }
        } else {
            moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            liveCategory.setVisibility(View.GONE);
        }

        String content = "";
        //品牌
        if (bean.getVideoBrand() != null) {
            content += bean.getVideoBrand().getName() + " | ";
        }
        //视频分类
        if (bean.getVideoRealCategory() != null) {
            content += bean.getVideoRealCategory().getName();
            // The full-width ideographic space separates the category from the live title.
            content += "　";
        }
        //视频名
        content += bean.getLive_title();

        // The countdown text from the bean goes into videoLiving right after this.
        videoName.setText(content);
        //直播时间 -- 倒计时
        videoLiving.setText(bean.getCountdown());
    }

    /**
     * The listener is set once per item, not per bind, so it reads the current field values at
     * each tap.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row with an empty or null channelId ignores taps.
                if (!TextUtils.isEmpty(channelId)) {
                    launchLive();
                }
            }
        });
    }

    /**
     * isLive, channelId, playbackVideoPoolId, liveId and coverImagePath are passed to the launcher
     * in this order.
     */
    private void launchLive() {
        new LiveLauncher().launch(activity, isLive, channelId,playbackVideoPoolId, liveId, coverImagePath);
    }
}
