/*
 * Settles a device id on a background thread and stores it in preferences under
 * "platform_devices_id". The id read through DeviceIdHelper is used when it is present; otherwise
 * a non-empty preference value is restored and written back through DeviceIdHelper; if neither
 * exists, a new id is created.
 */
package com.welnolor.platform.utils;

import android.app.Activity;
import android.text.TextUtils;

//初始化

public class DeviceIdInitializer {

    public static void initDeviceId(final Activity activity) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String default_device_id;
                    String deviceId = DeviceIdHelper.readDeviceId(activity);

                    default_device_id = SpUtils.getString("platform_devices_id", deviceId);

                    // Taken together, these checks pass only when the id read from DeviceIdHelper
                    // is empty and the preference value is non-empty.
                    if (default_device_id != null && TextUtils.isEmpty(deviceId) &&
                            !default_device_id.equals(deviceId) &&
                            TextUtils.isEmpty(deviceId) &&
                            !TextUtils.isEmpty(default_device_id)) {

                        deviceId = default_device_id;
                        DeviceIdHelper.saveDeviceId(deviceId, activity);

                    }
                    deviceId = TextUtils.isEmpty(deviceId) ? DeviceIdHelper.createDeviceId(activity) : deviceId;
                    SpUtils.putString("platform_devices_id", deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any exception, a value from randomString(16) is stored, but only when no
                    // id is saved yet, so an existing id is kept.
                    if (TextUtils.isEmpty(SpUtils.getString("platform_devices_id"))) {
                        SpUtils.putString("platform_devices_id", DeviceIdHelper.randomString(16));
                    }
                }
            }
        }).start();
    }
}
