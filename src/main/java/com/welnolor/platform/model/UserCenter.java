/*
 * Sets the active platform user in AppController's shared basic data and mirrors that user's
 * fields into preferences through SpUtils, or blanks them on logout. notifyPlatformUserInfo sets
 * the in-memory user first and then writes the preferences, inside a lock on the class, so calls
 * through it don't interleave. Logout and direct saves take no lock.
 */
package com.welnolor.platform.model;

import android.text.TextUtils;

import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.LogUtils;

public class UserCenter {
    public void notifyPlatformLogout() {
        // Blanks the same keys the save writes, except platform_has_synced, which keeps its last
        // value.
        AppController.basicData.setActivePlatformUser(null);
        SpUtils.putString("user_nickname", "");
        SpUtils.putString("platform_user_mobile", "");
        SpUtils.putString("platform_access_token", "");
        SpUtils.putString("platform_user_head", "");
        SpUtils.putBoolean("platform_is_login", false);
        SpUtils.putString("platform_user_id", "");
        SpUtils.putString("platform_user_name", "");

    }
    public  void  notifyPlatformUserInfo(PlatformUser user){
        synchronized (UserCenter.class){
            // A null user fails here, before any state changes.
            LogUtils.logWithTag("", "设置用户信息"+user.getId());
            AppController.basicData.setActivePlatformUser(user);
            notifyPlatformSharedPreferencesSaveUserInfo(user);
        }
    }

    public void notifyPlatformSharedPreferencesSaveUserInfo(PlatformUser  platformUser) {
        SpUtils.putString("user_nickname", platformUser.getUser_nickname());
        SpUtils.putString("platform_user_mobile", platformUser.getUser_mobile());
        SpUtils.putString("platform_access_token", platformUser.getAccess_token());
        SpUtils.putString("platform_user_id", platformUser.getId());
        SpUtils.putString("platform_user_name", platformUser.getUser_nickname());
        SpUtils.putBoolean("platform_has_synced", platformUser.isHas_synced());

        // Without an avatar the head path is stored as an empty string, not left stale.
        if (platformUser.getAvatar() != null)
            SpUtils.putString("platform_user_head", platformUser.getAvatar().getPath());
        else
            SpUtils.putString("platform_user_head", "");

        // Login counts as true when either a mobile number or an email is present, whatever the
        // access token holds. For example, an empty mobile with an email set gives true, and both
        // empty gives false.
        if (TextUtils.isEmpty(platformUser.getUser_mobile()) && TextUtils.isEmpty(platformUser.getUser_email())) {
            SpUtils.putBoolean("platform_is_login", false);
        } else {
            SpUtils.putBoolean("platform_is_login", true);
        }
    }
}
