package com.welnolor.platform.utils;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot AMap location. Without a listener of its own, the fix is stored under the preference
 * keys "Address", "CityCode", "Longitude" and "Latitude" that the list and edit screens read.
 */
public class LocationUtils {

    private static AMapLocationClient locationClient;

    private static AMapLocationListener saveListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // AMap reports success as error code 0; a failed fix keeps the stored values.
            if (location != null && location.getErrorCode() == 0) {
                SpUtils.putString("Address", location.getAddress());
                SpUtils.putString("CityCode", location.getAdCode());
                SpUtils.putString("Longitude", location.getLongitude() + "");
                SpUtils.putString("Latitude", location.getLatitude() + "");
            } else if (location != null) {
                LogUtils.log("定位失败 : " + location.getErrorCode() + " " + location.getErrorInfo());
            }
        }
    };

    public static void startLocation(Activity activity) {
        startLocation(activity, saveListener);
    }

    /**
     * A new request replaces the one still running.
     */
    public static void startLocation(Activity activity, AMapLocationListener listener) {
        stopLocation();
        try {
            locationClient = new AMapLocationClient(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(listener);
        locationClient.startLocation();
    }

    public static void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
