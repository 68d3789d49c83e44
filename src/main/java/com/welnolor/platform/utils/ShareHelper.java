/*
 * Shares a live room, a course or a user's page through ShareSDK. Each public method picks a
 * title, a text and an optional image path from its bean and passes them to share, which looks up
 * the platform by name, attaches a result listener and starts the share.
 */
package com.welnolor.platform.utils;

import android.app.Activity;

import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformUser;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a live room, a course or a user's home page to the platform picked in ShareDialog
 * (Wechat.NAME, WechatMoments.NAME, Dingding.NAME, SinaWeibo.NAME).
 */
public class ShareHelper {

    public static void shareLiveRoom(Activity activity, String platformName, PlatformLiveRoomBean liveRoom) {
        // Without a cover image the share goes out with a null image URL.
        String image = liveRoom.getCoverImg() != null ? liveRoom.getCoverImg().getPath() : null;
        // Concatenating "" makes the value a String, so a null title or description is sent as the
        // text "null".
        share(platformName, liveRoom.getLive_title() + "", liveRoom.getLive_description() + "", image);
    }

    public static void shareCourseRoom(Activity activity, String platformName, PlatformCourseRoomBean courseRoom) {
        String image = courseRoom.getCoverImg() != null ? courseRoom.getCoverImg().getPath() : null;
        share(platformName, courseRoom.getCourse_title() + "", courseRoom.getCourse_description() + "", image);
    }

    public static void shareUserHome(Activity activity, String platformName, PlatformUser user) {
        String image = user.getAvatar() != null ? user.getAvatar().getPath() : null;
        share(platformName, user.getUser_nickname() + "", user.getSignature() + "", image);
    }

    private static void share(String platformName, String title, String text, String imageUrl) {
        // An unknown or unregistered platform name gives null, and the share is silently skipped.
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        // A new listener is set on each share, replacing the one from any earlier share on the
        // same platform.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // Only the success and error outcomes are shown to the user.
                ToastUtils.show("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                LogUtils.log("分享失败 : " + throwable);
                ToastUtils.show("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.share(params);
    }
}
