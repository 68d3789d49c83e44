/*
 * Shows a live room. start packs channel id, user id, a normal-live flag, room id and cover URL
 * into the Intent. initViews sets the layout and back button. initData reads the extras, loads the
 * cover and requests the room's detail by room id. On a "200" reply the detail is posted sticky
 * under "notifyLiveDate", and the live status chooses which info fragment is added below the
 * cover.
 */
package com.welnolor.platform.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.fragment.PlatformModeratorInfoLivingFragment;
import com.welnolor.platform.live.fragment.PlatformModeratorInfoNoStartFragment;
import com.welnolor.platform.model.PlatformLiveInfo;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;

/**
 * 直播间：上方为直播封面，下方按直播状态放未开始（PlatformModeratorInfoNoStartFragment）或直播中
 * （PlatformModeratorInfoLivingFragment）的信息页。直播信息以粘性通知 "notifyLiveDate" 发给信息页。
 */
public class PolyvCloudClassHomeActivity extends BaseActivity {
    private String channelId;
    private String roomId;

    public static void start(Activity activity, String channelId, String userId, boolean normalLive, String roomId, String imagerUrl) {
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra("channelid", channelId);
        intent.putExtra("userid", userId);
        intent.putExtra("normallive", normalLive);
        intent.putExtra("roomId", roomId);
        intent.putExtra("imagerUrl", imagerUrl);
        // The activity argument only supplies the Intent's context. The launch itself goes through
        // BaseActivity.launchIntent.
        BaseActivity.launchIntent(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_polyv_cloud_class_home);
        findViewById(R.id.cloud_class_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no cover is loaded and no detail is requested, so only the layout and
        // back button remain.
        if (bundle == null) {
            return;
        }
        channelId = bundle.getString("channelid");
        roomId = bundle.getString("roomId");
        ImageLoader.getInstance().load(ImageLoader.buildRequest((ImageView) findViewById(R.id.cloud_class_cover),
                bundle.getString("imagerUrl"), R.drawable.platform_background_live_item));
        loadLiveInfo();
    }

    private void loadLiveInfo() {
        // The detail request is keyed by the room id. channelId is used here only in the error
        // log.
        subscribe(PlatformApi.getInstance().fetchLiveDetail(roomId, null), new LoadingSubscriber<PackResponse<PlatformLiveInfo>>(this) {
            @Override
            public void onNext(PackResponse<PlatformLiveInfo> response) {
                super.onNext(response);
                // A reply with any code other than "200" adds no fragment.
                switch (response.getCode()) {
                    case "200":
                        // The data is posted sticky and before the fragment is added. That lets
                        // the fragment pick it up when it registers, after this post.
                        EventBus.getDefault().postSticky(response.getData(), "notifyLiveDate");
                        // 0 未开始，其它为直播中
                        if (response.getData().getModel().getLive_status() == 0) {
                            addFragment(new PlatformModeratorInfoNoStartFragment(), R.id.cloud_class_fragment);
                        } else {
                            addFragment(new PlatformModeratorInfoLivingFragment(), R.id.cloud_class_fragment);
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("请求失败 getPlatformLiveInfo : " + e.getMessage() + " channelId : " + channelId);
            }
        });
    }

    /**
     * 相关直播里选了另一个直播间，新的直播间会打开，这里关闭当前的
     */
    public void onLiveItemSelected() {
        closeActivity();
    }

    /**
     * 打开主播主页，直播间保留
     */
    public void onUserInfoOpened() {
        LogUtils.log("onUserInfoOpened : " + roomId);
    }

    /**
     * 关注状态已由信息页通知 "RefrishPlatformLiveFollow"
     */
    public void onFollowStateChanged() {
        LogUtils.log("onFollowStateChanged : " + roomId);
    }
}
