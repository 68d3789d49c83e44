package com.welnolor.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.welnolor.platform.utils.LocationUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's position for the app's one-shot AMap location (LocationUtils) under Robolectric. AMap's location
 * client first checks its key with AMap's online service, which a test cannot reach, so it never answers (and
 * Robolectric cannot instrument the client itself); this answers as the client does on a device: with the fix the
 * device's LocationManager holds (set with ShadowLocationManager.simulateLocation), or with AMap's error 12 when the
 * app lacks the location permission.
 */
@Implements(LocationUtils.class)
public class ShadowLocationUtils {

    @Implementation
    protected static void startLocation(Activity activity, final AMapLocationListener listener) {
        Context app = RuntimeEnvironment.getApplication();
        final AMapLocation result;
        Location fix = null;
        if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fix = ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (fix != null) {
            result = new AMapLocation(fix);
            result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
            result.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        } else {
            result = new AMapLocation(LocationManager.GPS_PROVIDER);
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            result.setLocationDetail("定位权限被禁用,请授予应用定位权限");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(result);
            }
        });
    }
}
