/*
 * Application entry point. It keeps itself in a static field, hands its context to AppManager,
 * initialises AppController, and then records privacy consent with the AMap search and location
 * SDKs.
 */
package com.welnolor.platform;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.user.AppManager;

/**
 * 应用入口：保存全局 context，并在第一个界面打开前完成初始化
 */
public class WelnoLorApplication extends Application {

    private static WelnoLorApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in onCreate. Until it is assigned, getInstance and
        // getContext return null and getAppContext throws.
        instance = this;
        // AppController 在字段初始化时读取 AppManager 的 context，所以先设置 context
        AppManager.getInstance().setContext(this);
        AppController.getInstance().init();
        // 高德定位/搜索 SDK 的隐私合规接口：在创建定位客户端和搜索之前调用
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }

    public static WelnoLorApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
