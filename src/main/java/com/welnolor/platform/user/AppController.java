/*
 * Builds the process-wide app and device metadata when init() runs. It creates DevicePrivacy,
 * reads version data from the package manager, and fills a DeviceInfo that it attaches to the
 * shared BasicData. Results live in public static fields, so init() must run before other code
 * reads version, channel, basicData or userCenter. The context is taken from AppManager when the
 * singleton is first created, so AppManager.setContext has to be called before that.
 */
package com.welnolor.platform.user;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.welnolor.platform.model.BasicData;
import com.welnolor.platform.model.DeviceInfo;
import com.welnolor.platform.model.UserCenter;
import com.welnolor.platform.ui.view.SmsCountDownTimer;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

/**
 * 配置信息和一些字段效验
 */
public final class AppController extends BaseController {

    /**
     * Captured once at construction. If it is null here, init() fails when DevicePrivacy collects
     * its data.
     */
    private Context context = AppManager.getInstance().getContext();

    public static String countryCode;

    public static DevicePrivacy devicePrivacy;

    private static SmsCountDownTimer uiViewHelper;

    public static String version;

    public static String envType;

    public static String channel;

    public static int versionCode;

    /**
     * 设备 id，优先使用 mac，mac 无效时使用 imei
     */
    private static String deviceId;

    public static BasicData basicData;

    public static String packageName;

    /**
     * 用户信息
     */
    public static UserCenter userCenter;

    public static UiHandler uiHandler;


    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class DefaultInstanceHolder {
        private final static AppController instance = new AppController();
    }

    public static AppController getInstance() {
        return DefaultInstanceHolder.instance;
    }

    public static UserCenter getUserCenter(){
        return userCenter;
    }

    public void init() {
        uiHandler = new UiHandler();
        devicePrivacy = new DevicePrivacy();
        basicData = new BasicData();

        /**
         * 基础共同的信息
         */
        version = getVersionName();
        versionCode = getVersionCode();
        // 环境类型在编译期固定
        if ("normal".equals("normal")) {
            // Both operands are literals, so this first branch always matches and envType is "0".
            envType = "0";
        } else if ("beta".equals("normal")) {
            envType = "1";
        } else {
            envType = "-1";
            LogUtils.logWithTag("", "MyController ====>> 未知的url");
        }

        channel = "northwind";
        countryCode = context.getResources().getConfiguration().locale.getLanguage();
        packageName = context.getPackageName();
        uiViewHelper = new SmsCountDownTimer();
        userCenter = new UserCenter();
        /**
         * basicData中的DeviceInfo
         */
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setChannel(channel);
        deviceInfo.setCountryCode(countryCode);
        deviceInfo.setDeviceId(devicePrivacy.udid);
        deviceInfo.setVersion(version);
        deviceInfo.setVersionCode(versionCode);
        deviceInfo.setModel(devicePrivacy.model);
        deviceInfo.setOsName(devicePrivacy.osName);
        deviceInfo.setOsVersion(devicePrivacy.osVersion);
        deviceInfo.setMac(devicePrivacy.mac);
        LogUtils.log("mac : "+ devicePrivacy.mac);
        // This runs after devicePrivacy exists. deviceInfo carries the udid hash, not this
        // resolved id.
        deviceId = resolveDeviceId();
        basicData.setDeviceInfo(deviceInfo);
    }

    /**
     * Returns null instead of throwing when the package lookup fails.
     */
    private String getVersionName() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将 deviceId 缓存到 prefs 里面
     */
    private static String resolveDeviceId() {
        // Falls back to the IMEI when the MAC is one of the listed placeholder values or the text
        // "null". A null mac matches none of the checks and is kept. getImei returns the imei
        // field as it stands at call time, so the value saved under DEVICE_ID may be null until
        // the permission callback overwrites it.
        String devicesId = devicePrivacy.mac;
        if ("null".equals(devicesId) || "00:00:00:00:00:00".equals(devicesId)
                || "00:11:22:33:44:55".equals(devicesId) || "".equals(devicesId) || "02:00:00:00:00:00".equals(devicesId)) {
            devicesId =   devicePrivacy.getImei();
        }
        SpUtils.putString("DEVICE_ID",devicesId);
        return devicesId;
    }



    /**
     * Falls back to 0 when the package lookup fails.
     */
    private int getVersionCode() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static SmsCountDownTimer getUiViewHelper() {
        return uiViewHelper;
    }



    public static String getStoredDeviceId() {

        return SpUtils.getString("platform_devices_id");
    }

}
