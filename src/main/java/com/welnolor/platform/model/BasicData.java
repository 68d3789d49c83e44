/*
 * Holds the active user and device records in memory and resolves the current user id, using the
 * in-memory user first and then the value stored in preferences under platform_user_id. When
 * neither source has an id, both lookup methods return an empty string after sending the user to
 * log in again.
 */
package com.welnolor.platform.model;

import android.text.TextUtils;

import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.NetErrorHandler;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

public class BasicData {
    private PlatformUser activePlatformUser;
    private DeviceInfo deviceInfo;

    /**
     * A new instance always starts with a fresh PlatformUser and DeviceInfo, so the getters return
     * non-null objects until a setter replaces them.
     */
    public BasicData() {
        if (activePlatformUser == null) {
            activePlatformUser = new PlatformUser();
        }
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
    }

    /**
     * This getter recreates an empty PlatformUser if one was set to null. getDeviceInfo has no
     * such guard and returns null after setDeviceInfo(null).
     */
    public PlatformUser getActivePlatformUser() {
        if (activePlatformUser == null) {
            activePlatformUser = new PlatformUser();
        }
        return activePlatformUser;
    }

    public void setActivePlatformUser(PlatformUser activePlatformUser) {
        this.activePlatformUser = activePlatformUser;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Reads only the stored preference and ignores activePlatformUser. When the value is empty, it
     * shows a re-login toast, starts PlatformLoginActivity and returns "", so callers must handle
     * an empty id.
     */
    public String getUserId() {
        String token = SpUtils.getString("platform_user_id");
        if (!TextUtils.isEmpty(token)) {
            return token;
        } else {
            ToastUtils.show("请重新登录");
            BaseActivity.startActivity(PlatformLoginActivity.class);
            return "";
        }
    }

    /**
     * The lookup order is the id of the in-memory user if it is non-empty, then the stored
     * preference. If both are empty, it hands off to NetErrorHandler.checkLogin and returns "".
     */
    public String getPlatformUserId() {
        if (activePlatformUser != null && !TextUtils.isEmpty(activePlatformUser.getId())) {
            return activePlatformUser.getId();
        } else {
            String id = SpUtils.getString("platform_user_id");
            if (!TextUtils.isEmpty(id)) {
                return id;
            } else {
                NetErrorHandler.checkLogin();
                return "";
            }

        }
    }
}
