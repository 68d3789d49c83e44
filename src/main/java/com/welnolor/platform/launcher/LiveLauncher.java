/*
 * Routes a user into a live class or course. The route is either a direct player launch or the
 * SDK's login check followed by the classroom home screen. enter decides whether a room password
 * is needed. If so, it tries a password cached in SpUtils before showing a password dialog.
 * checkPassword sends the password to PlatformApi and, when accepted, calls launch and caches it.
 * The fields hold the arguments of the last enter or launch call, because the asynchronous
 * password callback later relaunches with them. That means one instance serves one entry attempt
 * at a time.
 */
package com.welnolor.platform.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.businesssdk.service.PolyvLoginManager;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;
import com.welnolor.platform.jni.WelnoLor;
import com.welnolor.platform.live.activity.PolyvCloudClassHomeActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.PlatformLiveCheckPassword;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ToastUtils;

import java.io.IOException;

/**
 * Mutable state shared between enter, launch and the callbacks below; a second enter call
 * overwrites it.
 */
public class LiveLauncher {
    private Activity activity;
    private String courseId;
    /**
     * Holds the live id passed to enter or launch.
     */
    private String value;
    private boolean isOnline;
    private String imageUrl;
    private String channelId;
    private String password;


    /**
     * Builds, without starting it, an intent for the classroom home screen for the given channel
     * and room, marked as a normal live session.
     */
    public Intent createCloudClassHomeIntent(Context context, String channelId, String roomId) {
        Intent intent = new Intent(context, PolyvCloudClassHomeActivity.class);
        intent.putExtra("channelid", channelId);
        intent.putExtra("userid", "YOUR_POLYV_USER_ID");
        intent.putExtra("normallive", true);
        intent.putExtra("playtype", 1002);
        intent.putExtra("roomId", roomId);
        intent.putExtra("imagerUrl", "");
        return intent;
    }


    /**
     * Builds a portrait course-player intent for the given video id; isLive drives both the
     * startNow and isLive extras.
     */
    public Intent createCoursePlayerIntent(Context context, String vid, boolean isLive) {
        Intent intent = PolyvCoursePlayerActivity.buildIntent(context, PolyvCoursePlayerActivity.PlayMode.portrait, vid, "");
        intent.putExtra("isVlmsOnline", true);
        intent.putExtra("startNow", isLive);
        intent.putExtra("isLive", isLive);
        return intent;
    }

    /**
     * Records all arguments first, since the password path completes asynchronously and relaunches
     * from these fields.
     */
    public void enter(Activity activity, boolean isOnline, String courseId, String liveId, String channelId, String imageUrl, String permissionRules, String userid, String password) {
        this.password = password;
        this.activity = activity;
        this.channelId = channelId;
        this.courseId = courseId;
        this.value = liveId;
        this.isOnline = isOnline;
        this.imageUrl = imageUrl;
        // No permission rules, or the current platform user matching userid, skips the password
        // check entirely.
        if (TextUtils.isEmpty(permissionRules) || AppController.basicData.getPlatformUserId().equals(userid)) {
            launch(activity, isOnline, courseId, liveId, channelId, imageUrl);
        } else {
            // Cache key prefers courseId over liveId, e.g. courseId "" and liveId "42" gives
            // "liveCheckPassword_42", the same key checkPassword writes on success.
            String key = "";
            if (!TextUtils.isEmpty(courseId)) {
                key = "liveCheckPassword_" + courseId;
            } else {
                key = "liveCheckPassword_" + liveId;
            }
            String psw = SpUtils.getString(key, null);
            // With no cached password the user is prompted; a cached one is re-validated against
            // the server, since it may no longer be accepted.
            if (TextUtils.isEmpty(psw)) {
                showPasswordPopup();
            }else {
                checkPassword(psw);
            }


        }

    }


    public void launch(Activity activity, boolean isOnline, String courseId, String liveId, String channelId, String imageUrl) {
        this.activity = activity;
        this.channelId = channelId;
        this.courseId = courseId;
        this.value = liveId;
        this.isOnline = isOnline;
        this.imageUrl = imageUrl;
        // Online entries go straight to the portrait player with channelId as the video id; other
        // entries must pass the SDK login check first.
        if (isOnline) {
            Intent intent = PolyvCoursePlayerActivity.buildIntent(activity, PolyvCoursePlayerActivity.PlayMode.portrait, channelId, imageUrl);
            intent.putExtra("isVlmsOnline", true);
            intent.putExtra("value", liveId);
            intent.putExtra("startNow", true);
            intent.putExtra("isLive", true);
            BaseActivity.launchIntent(intent);
        } else {
            // courseId goes into checkLoginToken's channelId parameter, while the real channel id
            // is passed on as channelId1 for opening the home screen.
            checkLoginToken("YOUR_POLYV_USER_ID", WelnoLor.b(), courseId, null, "YOUR_POLYV_APP_ID", channelId, imageUrl);
        }
    }


    /**
     * 校验是否有权限进入主页
     */
    private void checkLoginToken(final String userId, final String appSecret, String channelId, final String sign, final String appId, final String channelId1, final String imageUrl) {
        // Asks the SDK whether these credentials may enter; only onSuccess moves on, while
        // failures and errors just show a toast.
        PolyvLoginManager.checkLoginToken(userId, appSecret, appId, channelId, sign, new PolyvrResponseCallback<PolyvChatDomain>() {
            @Override
            public void onSuccess(PolyvChatDomain data) {
                handleLoginSuccess(data);
            }

            // The link-mic, live and VOD clients receive the app id and secret before the home
            // screen opens, so the screen starts with configured clients.
            private void handleLoginSuccess(PolyvChatDomain data) {
                //设置AppId和AppSecret
                PolyvLinkMicClient.getInstance().setAppIdSecret(appId, appSecret);
                PolyvLiveSDKClient.getInstance().setAppIdSecret(appId, appSecret);
                PolyvVodSDKClient.getInstance().initConfig(appId, appSecret);
                openCloudClassHome(userId, true, channelId1, imageUrl);
            }

            @Override
            public void onFailure(PolyvResponseBean responseBean) {
                // Shows the server's failure message as a toast and does nothing else.
                super.onFailure(responseBean);
                showToast(responseBean.getMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                handleError(throwable);
            }
        });
    }

    /**
     * Uses the courseId field, not a parameter, so it relies on launch having stored it.
     */
    private void openCloudClassHome(String userId, boolean isCourse, String channelId, String imagerUrl) {
        LogUtils.log("imagerUrl ==========>>>>>>>>>>> " + imagerUrl);
        PolyvCloudClassHomeActivity.start(activity, courseId, userId, isCourse, channelId, imagerUrl);
    }

    private void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * For HTTP errors the raw error body text is shown; reading it can throw IOException, which is
     * only printed. Other errors show their message.
     */
    private void handleError(Throwable throwable) {
        PolyvCommonLog.exception(throwable);
        if (throwable instanceof retrofit2.HttpException) {
            try {
                ToastUtils.show(((retrofit2.HttpException) throwable).response().errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(throwable.getMessage());
        }

    }

    /**
     * 需设置播放口令的视频
     */
    private void showPasswordPopup() {
        // The click listener is attached after the dialog is shown, on the button PromptDialogs
        // exposes for it; the stored password is passed in for the dialog.
        PromptDialogs.showPasswordDialog(activity, password);
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap validates the typed text; the dialog stays open until the server
                // accepts it.
                checkPassword(PromptDialogs.passwordInput.getText().toString());
                LogUtils.log("点击成功 trun2PaySuccessPop ===》》》》》");
            }

        });
    }

    private void checkPassword(String password) {
        // Validates against the server using the channelId field; LoadingSubscriber receives the
        // activity, tying the request to it.
        PlatformApi.getInstance().checkLivePassword(channelId, password).subscribe(new LoadingSubscriber<PackResponse<PlatformLiveCheckPassword>>(activity) {
            @Override
            public void onNext(PackResponse<PlatformLiveCheckPassword> tPackResponse) {
                super.onNext(tPackResponse);
                // This is the password that was checked, not the field, so the cached value is
                // what the server just accepted.
                String pwd = password;
                // Only code "200" is acted on; any other code is ignored with no feedback to the
                // user.
                switch (tPackResponse.getCode()) {
                    case "200":
                        PlatformLiveCheckPassword platformLiveCheckPassword = tPackResponse.getData();
                        if (platformLiveCheckPassword.isPassword_checked()) {
                            KeyboardUtils.hideKeyboard();
                            PromptDialogs.dismissDialog();
                            // Launches from the stored fields, then caches the password so the
                            // next enter skips the dialog.
                            launch(activity, isOnline, courseId, value, channelId, imageUrl);
                            String key = "";
                            if (!TextUtils.isEmpty(courseId)) {
                                key = "liveCheckPassword_" + courseId;
                            }else if (!TextUtils.isEmpty(value)){
                                key = "liveCheckPassword_" + value;
                            }
                            // With both courseId and live id empty, nothing is cached and the user
                            // will be asked again next time.
                            if (!TextUtils.isEmpty(key)) {
                                SpUtils.putString(key, pwd);
                            }
                        } else {
                            // A rejected password shows the error state in the open dialog. If a
                            // cached password was rejected while no dialog was showing, the dialog
                            // is opened instead.
                            if (PromptDialogs.isDialogShowing()) {
                                PromptDialogs.passwordInput.setSelected(true);
                                PromptDialogs.errorView.setVisibility(View.VISIBLE);
                            } else {
                                showPasswordPopup();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Request errors are only logged here; the user sees no message from this handler.
                LogUtils.logWithTag("", "请求失败 getPlatformLiveInfo : " + throwable.getMessage());
            }
        });
    }


}
