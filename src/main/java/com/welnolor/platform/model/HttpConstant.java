/*
 * Builds a new map of signing parameters from the device details held in AppController plus a
 * given access token.
 */
package com.welnolor.platform.model;

import com.welnolor.platform.user.AppController;

import java.util.HashMap;
import java.util.Map;

public class HttpConstant {

    /**
     * 上传表单的签名参数：与 RequestSignInterceptor 相同的设备参数加 access_token。
     * 调用方再放入 posttime，并用 SignUtils.sign 算出 token。
     */
    public static Map<String, String> generateSignParams(String action, String accessToken) {
        // Each call makes a new HashMap, so a caller can add posttime without touching other
        // requests. HashMap keeps no key order, and putting an existing key again replaces its
        // value.
        Map<String, String> params = new HashMap<>();
        // Concatenation with an empty string turns the version code into text, so 42 becomes "42".
        params.put("version_code", AppController.versionCode + "");
        params.put("device_mac", AppController.getStoredDeviceId());
        params.put("device_type", AppController.envType);
        // HashMap accepts a null value, so a null token is stored as null instead of failing here.
        params.put("access_token", accessToken);
        return params;
    }
}
