/*
 * Fills a live room card from a PlatformLiveRoomBean and starts playback when the card is tapped.
 * bindItem updates the views and also copies the values a launch needs into fields: the live flag,
 * channel id, playback pool id, id text and cover path. onItemReady attaches a click listener that
 * passes those fields to LiveLauncher and then notifies the host if it is one of two player
 * activities. Because every bind overwrites the fields, a recycled card launches the room it
 * currently shows.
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
import com.welnolor.platform.live.activity.PolyvCloudClassHomeActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.launcher.LiveLauncher;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.ResourceHelper;

public class PlatformLiveReservesItem extends BaseAdapterItem<PlatformLiveRoomBean> {
    @BindView(R.id.reserves_video_name)
    TextView reservesVideoName;
    @BindView(R.id.reserves_head)
    ImageView reservesHead;
    @BindView(R.id.reserves_video_time)
    TextView reservesVideoTime;
    @BindView(R.id.reserves_background)
    ConstraintLayout reservesBackground;
    @BindView(R.id.curriculun_video_brand)
    TextView curriculunVideoBrand;
    @BindView(R.id.curriculun_live_real_category)
    TextView curriculunLiveRealCategory;
    @BindView(R.id.curriculun_live_real_tag)
    TextView curriculunLiveRealTag;
    /**
     * Recomputed from live_status on each bind and passed to LiveLauncher as its live flag.
     */
    private boolean isLive = false;
    private String channelId;
    private String playbackPoolId;
    private String idText;
    private String coverPath;

    private Activity activity;
    private LoadingDialog reserveView;
    private String roomId;

    public PlatformLiveReservesItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformLiveRoomBean bean, int index) {
        channelId = bean.getChannel_id();
        idText = bean.getId() + "";
        playbackPoolId = bean.getPlayback_video_pool_id();
        if (bean.getCoverImg() != null && !TextUtils.isEmpty(bean.getCoverImg().getPath())) {
            coverPath = bean.getCoverImg().getPath();
            ImageLoader.getInstance().load(ImageLoader.buildRequest(reservesHead, bean.getCoverImg().getPath(), R.drawable.platform_background_live_item));
        } else {
            // Reset here so that a card without a cover passes null to the launcher, not the
            // previous room's path.
            coverPath = null;
            reservesHead.setImageResource(R.drawable.platform_background_live_item);
        }

        // Reset first because the item is reused and only status 2 sets it back to true. Any other
        // status, such as 0 or 1, counts as not live.
        isLive = false;
        if (2 == bean.getLive_status()) {
            isLive = true;
        }
        String startTime = bean.getStart_at();
        // Only status 0 gets the fixed suffix; every other status shows the bare start time.
        if (bean.getLive_status() == 0) {
            startTime = startTime + "即将直播";
        }
        reservesVideoTime.setText(startTime);
        roomId = bean.getId();
        // A null or empty title falls back to the not_set string resource.
        if (!TextUtils.isEmpty(bean.getLive_title())) {
            reservesVideoName.setText(bean.getLive_title());
        } else {
            reservesVideoName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));

        }
        // Each chip is shown only when its object is non-null and its name is non-empty. Otherwise
        // it is set to GONE, so it takes no space and no text from an earlier bind stays visible.
        if (bean.getVideoBrand() != null && !TextUtils.isEmpty(bean.getVideoBrand().getName())) {
            curriculunVideoBrand.setText(bean.getVideoBrand().getName());
            curriculunVideoBrand.setVisibility(View.VISIBLE);
        } else {
            curriculunVideoBrand.setVisibility(View.GONE);
        }
        if (bean.getVideoRealCategory() != null && !TextUtils.isEmpty(bean.getVideoRealCategory().getName())) {
            curriculunLiveRealCategory.setText(bean.getVideoRealCategory().getName());
            curriculunLiveRealCategory.setVisibility(View.VISIBLE);
        } else {
            curriculunLiveRealCategory.setVisibility(View.GONE);
        }
        if (bean.getVideoRealTag() != null && !TextUtils.isEmpty(bean.getVideoRealTag().getName())) {
            curriculunLiveRealTag.setText(bean.getVideoRealTag().getName());
            curriculunLiveRealTag.setVisibility(View.VISIBLE);
        } else {
            curriculunLiveRealTag.setVisibility(View.GONE);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live_reserves;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Created lazily, so repeated onItemReady calls on the same item keep a single dialog.
        if (reserveView == null) {
            reserveView = new LoadingDialog(activity);
        }

        reservesBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launch runs before the host callbacks and uses the fields from the latest
                // bind. The two instanceof checks are independent, so an activity that is neither
                // type gets no callback.
                reserve();
                if (activity instanceof PolyvCloudClassHomeActivity) {
                    ((PolyvCloudClassHomeActivity) activity).onLiveItemSelected();
                }
                if(activity instanceof PolyvCoursePlayerActivity){
                    ((PolyvCoursePlayerActivity) activity).setPendingResume(true);

                }

            }
        });
    }

    private void reserve() {
        LiveLauncher liveLauncher = new LiveLauncher();
        liveLauncher.launch(activity, isLive, channelId, playbackPoolId, idText, coverPath);
    }
}
