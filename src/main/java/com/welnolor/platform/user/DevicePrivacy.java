/*
 * Collects a snapshot of device, OS, network and telephony facts into public fields when
 * constructed, using the context that AppManager holds. The udid field is an MD5 of imei, Android
 * ID and serial taken at that moment. getImei is the only path that fills imei and imsi, and it
 * does so through a READ_PHONE_STATE permission listener, so callers reading imei right after it
 * may still see null.
 */
package com.welnolor.platform.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.welnolor.platform.WelnoLorApplication;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.Md5Utils;
import com.welnolor.platform.utils.SpUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 用户隐私信息
 */
public class DevicePrivacy {
    /**
     * Created lazily inside the permission-granted callback, separate from the local manager used
     * during collection.
     */
    private TelephonyManager telephonyManager;
    /**
     * Saved during collection so that the getImei callbacks can reach system services later.
     */
    private Context context;

    public String appVersion;

    public String osName;

    public String osVersion;

    public String osLang;

    public String mac;

    public String connectionType;

    public String screenResolution;

    public String simOperator;

    public String networkOperator;

    public String brand;

    public String manufacturer;

    public String model;

    public String imei;

    public String imsi;

    public String androidId;

    public String deviceSerial;

    public String country;

    public String udid;

    /**
     * Set to the IMEI on grant or to an empty string on denial. It stays null until either
     * callback runs.
     */
    public String imeiCache;

    public DevicePrivacy() {
        collectDeviceInfo(AppManager.getInstance().getContext());
    }

    @SuppressLint("MissingPermission")
    private void collectDeviceInfo(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        this.context = context;

        osName = "Android";
        osVersion = Build.VERSION.RELEASE;
        osLang = Locale.getDefault().getLanguage();
        this.mac = getMacAddress();
        // With no active network this is "NO_NETWORK". Otherwise it is the network's type name.
        this.connectionType = networkInfo == null ? "NO_NETWORK" : networkInfo.getTypeName();
        // The order is height, then width, then density. For example, a screen 1080 wide, 1920
        // high at 480 dpi gives "1920x1080x480".
        this.screenResolution = windowManager.getDefaultDisplay().getHeight() + "x"
                + windowManager.getDefaultDisplay().getWidth() + "x" + metrics.densityDpi;
        this.simOperator = manager.getSimOperatorName();
        this.networkOperator = manager.getNetworkOperatorName();
        this.brand = Build.BRAND;
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Below GINGERBREAD the serial is replaced by the literal NO_SERIAL.
        this.deviceSerial = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) ? Build.SERIAL : "NO_SERIAL";
        this.country = manager.getSimCountryIso();
        // Computed after androidId is set. imei is still null at this point, so its text form
        // "null" becomes part of the hash input.
        this.udid = computeUdid();

        try {
            // appVersion is "versionName_versionCode", for example "1.2.0_12". It stays null if
            // the package is not found.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            appVersion = version + "_" + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logWithTag("",e.toString());
        }

    }

    // 读取 wlan0 网卡的硬件地址
    private static String getMacAddress(){
        String strMacAddr = null;
        try {
            // Only the interface named wlan0 (case-insensitive) is examined. With no such
            // interface, or on any exception, the result is null.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())){
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                // A wlan0 without a hardware address ends the search with null.
                if (macBytes == null) {
                    return null;
                }

                StringBuilder res1 = new StringBuilder();
                // Each byte becomes two uppercase hex digits plus a colon; for example, bytes 0x0A
                // and 0x1B give "0A:1B:". The trailing colon is then dropped.
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:",b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                strMacAddr = res1.toString();
                LogUtils.log("mac===mac" + strMacAddr);
                return strMacAddr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMacAddr;

    }

    protected String computeUdid() {
        // Java string concatenation turns a null imei or androidId into the text "null" before
        // hashing.
        String udid = imei + androidId + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Build.SERIAL : "NO_SERIAL");
        return Md5Utils.md5(udid);
    }

    /**
     * Requests READ_PHONE_STATE through Acp. imei, imsi and imeiCache change only inside the
     * callbacks; a grant also stores imei as DEVICE_ID.
     */
    public String getImei() {
        LogUtils.log("mac===mac" + this.mac);
        Acp.getInstance(WelnoLorApplication.getContext()).request(new AcpOptions.Builder()
                .setPermissions("android.permission.READ_PHONE_STATE").build(), new AcpListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onGranted() {
                // Uses the context saved during collection.
                if (telephonyManager == null)
                    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
                imsi = telephonyManager.getSubscriberId();
                LogUtils.log("imei===imei" + imei);
                imeiCache = imei;
                // A grant that comes after getImei has returned would otherwise leave the
                // DEVICE_ID that AppController.resolveDeviceId stored from its null result.
                SpUtils.putString("DEVICE_ID", imei);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                LogUtils.logWithTag("","获取权限失败");
                // Denial leaves imei and imsi untouched and marks imeiCache as empty.
                imeiCache = "";
            }
        });
        LogUtils.log("imei===imei" + imei);
        // Returns imei as it stands once the request call returns. A grant delivered later through
        // the listener is not reflected in this value.
        return imei;
    }

    @Override
    public String toString() {
        // imeiCache and the context are left out of the text.
        return "DevicePrivacy [appVersion=" + appVersion + ", osName=" + osName + ", osVersion=" + osVersion
                + ", osLang=" + osLang + ", mac=" + mac + ", connectionType=" + connectionType + ", screenResolution="
                + screenResolution + ", simOperator=" + simOperator + ", network_operator=" + networkOperator
                + ", brand=" + brand + ", manufacturer=" + manufacturer + ", model=" + model + ", imei=" + imei
                + ", imsi=" + imsi + ", androidId=" + androidId + ", deviceSerial=" + deviceSerial + ", country="
                + country + ", udid=" + udid + "]";
    }
}
