// Stand-in for the POLYV cloud-class / live SDK (com.easefun.polyv), which no registry serves.
// Written from the callers in this tree (LiveLauncher and the SDK files under
// src/main/java/com/easefun/polyv/businesssdk/api/common/player). A live-video service, so a plain
// stand-in; no live service is reachable here.
// Checks that an account (user id, app id and secret) may enter a channel. With no live service
// here, it checks that all of them are given: then it answers onSuccess, else onFailure. The
// answer comes on the main thread.
package com.easefun.polyv.businesssdk.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;

public class PolyvLoginManager {

    public static void checkLoginToken(String userId, String appSecret, String appId, final String channelId,
                                       String sign, final PolyvrResponseCallback<PolyvChatDomain> callback) {
        final boolean complete = !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(appSecret)
                && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(channelId);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (complete) {
                    callback.onSuccess(new PolyvChatDomain(channelId));
                } else {
                    callback.onFailure(new PolyvResponseBean(400, "频道号或账号信息为空"));
                }
            }
        });
    }
}
