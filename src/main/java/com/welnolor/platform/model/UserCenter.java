package com.welnolor.platform.model;

import android.text.TextUtils;

import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.PlatformPrefs;
import com.welnolor.platform.utils.LogUtils;

public class UserCenter {
    public void notifyPlatformLogout() {
        AppController.basicData.setActivePlatformUser(null);
        PlatformPrefs.putString("user_nickname", "");
        PlatformPrefs.putString("platform_user_mobile", "");
        PlatformPrefs.putString("platform_access_token", "");
        PlatformPrefs.putString("platform_user_head", "");
        PlatformPrefs.putBoolean("platform_is_login", false);
        PlatformPrefs.putString("platform_user_id", "");
        PlatformPrefs.putString("platform_user_name", "");

    }
    /**
     * Locks on the class so two calls cannot interleave setting the active user and saving prefs.
     * The user must be non-null, since its id is logged first.
     */
    public  void  notifyPlatformUserInfo(PlatformUser user){
        synchronized (UserCenter.class){
            LogUtils.logWithTag("", "设置用户信息"+user.getId());
            AppController.basicData.setActivePlatformUser(user);
            notifyPlatformSharedPreferencesSaveUserInfo(user);
        }
    }

    public void notifyPlatformSharedPreferencesSaveUserInfo(PlatformUser  platformUser) {
        PlatformPrefs.putString("user_nickname", platformUser.getUser_nickname());
        PlatformPrefs.putString("platform_user_mobile", platformUser.getUser_mobile());
        PlatformPrefs.putString("platform_access_token", platformUser.getAccess_token());
        PlatformPrefs.putString("platform_user_id", platformUser.getId());
        PlatformPrefs.putString("platform_user_name", platformUser.getUser_nickname());
        PlatformPrefs.putBoolean("platform_has_synced", platformUser.isHas_synced());

        // A missing avatar stores an empty path instead of leaving the previous user's head image
        // in place.
        if (platformUser.getAvatar() != null)
            PlatformPrefs.putString("platform_user_head", platformUser.getAvatar().getPath());
        else
            PlatformPrefs.putString("platform_user_head", "");

        // Counts as logged in when either a mobile or an email is present. Both null or empty
        // clears the flag.
        if (TextUtils.isEmpty(platformUser.getUser_mobile()) && TextUtils.isEmpty(platformUser.getUser_email())) {
            PlatformPrefs.putBoolean("platform_is_login", false);
        } else {
            PlatformPrefs.putBoolean("platform_is_login", true);
        }
    }
}
