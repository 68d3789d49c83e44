// Stand-in for the JMessage IM Android SDK (cn.jpush.im), which no registry serves. Written from
// the callers in this tree; part of a small in-memory replacement (see JMessageClient).
// An IM user: the user name the app logs in with and the app key of this installation. No avatar
// is kept here, so getAvatar() is empty and getAvatarBitmap answers that there is none.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

public class UserInfo {

    private final String userName;
    private final String appKey;
    private String nickname;

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDisplayName() {
        return nickname == null || nickname.length() == 0 ? userName : nickname;
    }

    public String getAvatar() {
        return "";
    }

    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(1, "no avatar", null);
            }
        });
    }
}
