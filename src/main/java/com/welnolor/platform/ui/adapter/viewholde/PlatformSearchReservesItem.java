/*
 * Displays one reservable live room row: bindItem copies the room's ids, title, password and cover
 * into fields and fills the bound views, and the reserve button sends a reservation request and
 * restyles itself from the reply. Tapping the row background starts the room through LiveLauncher
 * using the fields stored by the latest bindItem. Both click listeners read these fields when
 * clicked, not when set, so they always act on the most recently bound item. The @BindView fields
 * are filled by the companion ViewBinder.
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
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.ReservedBean;
import com.welnolor.platform.launcher.LiveLauncher;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.StringUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

public class PlatformSearchReservesItem extends BaseAdapterItem<PlatformLiveRoomBean> {
    @BindView(R.id.reserves_status)
    TextView reservesStatus;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.reserves_video_name)
    TextView reservesVideoName;
    @BindView(R.id.reserves_head)
    ImageView reservesHead;
    @BindView(R.id.reserves)
    TextView reserves;
    @BindView(R.id.start_at)
    TextView startAt;
    @BindView(R.id.reserves_background)
    ConstraintLayout reservesBackground;
    @BindView(R.id.reserves_lock)
    ImageView reservesLock;
    /**
     * Created once, in the first onItemReady call, and then kept across rebinds.
     */
    private LoadingDialog reserveDialog;
    private String reserveId;
    private Activity activity;

    /**
     * Launch parameters written by bindItem and read by the background click listener set in
     * onItemReady.
     */
    private String channelId;
    private String liveId;
    private String createdBy;
    private String liveTitle;
    private String playbackPoolId;
    private String accessPassword;
    private boolean isLive;
    private String coverUrl;

    public PlatformSearchReservesItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_my_reserves;
    }

    @Override
    public void bindItem(PlatformLiveRoomBean item, int position) {
        this.channelId = item.getChannel_id();
        // String concatenation turns the id into text, giving "null" when the id is null.
        this.liveId = item.getId() + "";
        this.playbackPoolId = item.getPlayback_video_pool_id();
        this.createdBy = item.getCreated_by() + "";
        this.liveTitle = item.getLive_title();
        this.accessPassword = item.getAccess_password();

        // A password-protected room swaps in its new_ channel and playback pool ids and shows the
        // lock icon, so the values assigned a few lines above are replaced in either branch.
        if (TextUtils.isEmpty(accessPassword)) {
            channelId = item.getChannel_id();
            playbackPoolId = item.getPlayback_video_pool_id();
            reservesLock.setVisibility(View.GONE);
        } else {
            channelId = item.getNew_channel_id();
            playbackPoolId = item.getNew_playback_video_pool_id();
            reservesLock.setVisibility(View.VISIBLE);
        }

        // The cover path is remembered for the launcher, and coverUrl is reset to null when the
        // placeholder is shown, so no stale cover carries over from an earlier item.
        if (item.getCoverImg() != null && !TextUtils.isEmpty(item.getCoverImg().getPath())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(reservesHead, item.getCoverImg().getPath(), R.drawable.platform_background_live_item));
            coverUrl = item.getCoverImg().getPath();
        } else {
            reservesHead.setImageResource(R.drawable.platform_background_live_item);
            coverUrl = null;
        }

        reserveId = item.getId();
        // The status tag is hidden when its text is empty, so a rebound row does not keep an old
        // label.
        if (TextUtils.isEmpty(item.getFristStr())) {
            reservesStatus.setVisibility(View.GONE);
        } else {
            reservesStatus.setText(item.getFristStr());
            reservesStatus.setVisibility(View.VISIBLE);
        }

        String name = "";
        if (item.getVideoBrand() != null) {
            name += item.getVideoBrand().getName() + " | ";
        }
        if (item.getVideoRealCategory() != null) {
            name += item.getVideoRealCategory().getName();
            name += "　";
        }
        if (item.getLive_title() != null) {
            name += item.getLive_title();
        }
        if (!TextUtils.isEmpty(name)) {
            reservesVideoName.setText(name);
        } else {
            reservesVideoName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        startAt.setText(DateUtils.formatForToday(item.getStart_at()));
        // The listener calls requestReserve, which reads reserveId at click time, so it always
        // sends the id of the item bound last.
        reserves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReserve();
            }
        });
        int color;
        // The label and colour follow can_reserve: "预约" (reserve) on one colour, "已预约" (already
        // reserved) on a grey one.
        if (item.isCan_reserve()) {
            color = ResourceHelper.getColorValue(R.color.c5c7fff);
            reserves.setText("预约");
        } else {
            color = ResourceHelper.getColorValue(R.color.c555555);
            reserves.setText("已预约");
        }
        // mutate() gives this button its own drawable state, so setting the colour does not change
        // other views that share the same background resource.
        GradientDrawable background = (GradientDrawable) reserves.getBackground().mutate();
        background.setColor(color);

        // A live_status of 0 or 1 counts as not live, and any other value counts as live;
        // LiveLauncher receives this flag.
        if (item.getLive_status() == 0 || item.getLive_status() == 1) {
            isLive = false;
        } else {
            isLive = true;
        }
    }

    /**
     * Sends the reservation request for reserveId. Only code "200" changes the UI: it shows the
     * first message's success text and restyles the button from the returned can_reserve. Any
     * other code gets only LoadingSubscriber's own handling.
     */
    private void requestReserve() {
        PlatformApi.getInstance().fetchReserved(reserveId)
                .subscribe(new LoadingSubscriber<PackResponse<ReservedBean>>() {

                    @Override
                    public void onNext(PackResponse<ReservedBean> reservedBeanPackResponse) {
                        handleResponse(reservedBeanPackResponse);
                    }

                    public void handleResponse(PackResponse<ReservedBean> data) {
                        // Passes the response to LoadingSubscriber's own onNext before the code is
                        // checked.
                        super.onNext(data);
                        switch (data.getCode()) {
                            case "200":
                                ToastUtils.show(data.getMsg().get(0).getSuccess());
                                int color;
                                if (data.getData().isCan_reserve()) {
                                    color = ResourceHelper.getColorValue(R.color.c5c7fff);
                                    reserves.setText("预约");
                                } else {
                                    color = ResourceHelper.getColorValue(R.color.c555555);
                                    reserves.setText("已预约");
                                }
                                GradientDrawable background = (GradientDrawable) reserves.getBackground();
                                background.setColor(color);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failure is logged with an empty tag after the base subscriber has
                        // handled the error.
                        LogUtils.logWithTag("", "请求失败 getPlatformReserved : " + e.getMessage());
                    }
                });
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        if (reserveDialog == null) {
            reserveDialog = new LoadingDialog(activity);
        }
        reservesBackground.setOnClickListener(v -> {
            new LiveLauncher().enter(activity, isLive, channelId, playbackPoolId, liveId, coverUrl, accessPassword, createdBy, liveTitle);
        });
    }
}
