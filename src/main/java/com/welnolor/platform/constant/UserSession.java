/*
 * Holds the signed-in CRM user in memory and in SpUtils. notifyUserInfo writes the user's JSON,
 * id, email, token, permissions and roles, and notifyLogout empties them; both hold a lock on the
 * class. UserManager keeps the in-memory copy, and getActiveUser rebuilds it from the stored JSON
 * when it is null. getUserTag and getUserId read the stored id, not the in-memory user.
 */
package com.welnolor.platform.constant;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welnolor.platform.model.User;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.SpUtils;

import java.util.List;

/**
 * 当前登录的 CRM 用户。登录成功时保存用户信息、access_token、权限和角色，退出登录时清空。
 */
public class UserSession {

    /**
     * Copied once when UserSession is initialised, so later reassignment of AppController.version
     * does not show here.
     */
    public static String versionName = AppController.version;

    private static final UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * 登录成功后保存用户
     */
    public void notifyUserInfo(User user) {
        synchronized (UserSession.class) {
            UserManager.activeUser = user;
            SpUtils.putString("user_info", new Gson().toJson(user));
            SpUtils.putString("user_id", user.getId());
            SpUtils.putString("email", user.getEmail());
            SpUtils.putString("access_token", user.getAccess_token());
            SpUtils.putString(AppConstants.PERMISSIONS, join(user.getPermissions()));
            SpUtils.putString(AppConstants.ROLES, join(user.getRoles()));
        }
    }

    public void notifyLogout() {
        synchronized (UserSession.class) {
            // With activeUser null and user_info empty, the next getActiveUser call skips the JSON
            // and returns a new blank User.
            UserManager.activeUser = null;
            SpUtils.putString("user_info", "");
            SpUtils.putString("user_id", "");
            SpUtils.putString("access_token", "");
            SpUtils.putString(AppConstants.PERMISSIONS, "");
            SpUtils.putString(AppConstants.ROLES, "");
        }
    }

    /**
     * 每项后面跟一个 ","，例如 "createClient,viewProject,"
     */
    private static String join(List<String> values) {
        StringBuilder builder = new StringBuilder();
        // A null list gives "", the same value notifyLogout stores.
        if (values != null) {
            for (String value : values) {
                builder.append(value).append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 区分用户的标识，例如写入系统日历的事件 id 前缀
     */
    public static String getUserTag() {
        return UserManager.getUserId();
    }

    public static String getDeviceId() {
        return SpUtils.getString("DEVICE_ID");
    }

    public static class UserManager {

        private static User activeUser;

        /**
         * 不为 null：内存中没有时从 SpUtils 恢复，仍没有时创建一个空用户
         */
        public static User getActiveUser() {
            if (activeUser == null) {
                String json = SpUtils.getString("user_info");
                if (!TextUtils.isEmpty(json)) {
                    // When the JSON yields no object, the check below still falls back to a blank
                    // user.
                    activeUser = new Gson().fromJson(json, User.class);
                }
                if (activeUser == null) {
                    activeUser = new User();
                }
            }
            return activeUser;
        }

        public static String getUserId() {
            return SpUtils.getString("user_id");
        }

        public static String getPlatformUserId() {
            // Reads AppController.basicData without a null check, so that data must be loaded
            // before this is called.
            return AppController.basicData.getPlatformUserId();
        }
    }
}
