/*
 * Signs every outgoing request before it is sent. Fixed device fields set in the constructor are
 * merged with the request's own parameters. A POST with a body gets a rebuilt form body carrying
 * an access token, a timestamp and a "token" signature. Every other request gets the fields and a
 * "sign" signature added to the URL query. Both signatures come from SignUtils.sign over the
 * merged map.
 */
package com.welnolor.platform.net.subscriber;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * desc:签名的拦截器
 */

public class RequestSignInterceptor implements Interceptor {

    /**
     * The base fields are read once, when the interceptor is built, so later changes to the
     * version code or device id are not seen by this instance.
     */
    private ArrayMap<String, String> params = new ArrayMap<>(2);
    private boolean isPlatform;

    public RequestSignInterceptor(boolean isPlatform) {
        this.isPlatform = isPlatform;
        params.put("version_code", AppController.versionCode + "");
        params.put("device_mac", AppController.getStoredDeviceId());
        params.put("device_type", AppController.envType);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(signRequest(request));
    }

    private Request signRequest(Request request) {
        //包含请求方式（post,get...）、param、 body、header等等
        Request.Builder builder = request.newBuilder();

        // Copying the map per request keeps the base fields unchanged between calls.
        Map<String, String> newParams = new ArrayMap<>(params);
        if (isPostWithBody(request)) {
            // Body fields override base fields with the same key, because putAll replaces them.
            newParams.putAll(UrlParams.parseQuery(bodyToString(request.body())));
            LogUtils.log("isPlarform ======>>>>>>>>>>>>> " + isPlatform);
            String accessToken;
            // Platform clients send the stored platform token, or an empty string if none is
            // stored. Other clients send the stored token, or "login" if none is stored.
            if (isPlatform) {
                accessToken = SpUtils.getString("platform_access_token");
                if (TextUtils.isEmpty(accessToken)) accessToken = "";
            } else {
                accessToken = SpUtils.getString("access_token");
                if (TextUtils.isEmpty(accessToken)) accessToken = "login";
            }
            newParams.put("access_token", accessToken);
            newParams.put("posttime", SignUtils.timestamp());

            // The signature covers every field, including access_token and posttime, and is then
            // added as "token". The new body is not URL-encoded and replaces the original with a
            // form content type.
            String token = SignUtils.sign(newParams, "");
            newParams.put("token", token);
            String body = UrlParams.buildQuery(newParams, false);
            builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), body));
        } else {
            signGetRequest(request, builder, newParams, "");
        }
        return builder.build();
    }

    private boolean isPostWithBody(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }

        if (request.body() == null) {
            return false;
        }
        return true;
    }

    private void signGetRequest(Request request, Request.Builder builder, Map<String, String> newParams, String secret) {
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> entry : newParams.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }

        // Re-reads the full query, original parameters plus base fields, so the signature covers
        // both; getQuery returns the decoded form.
        Map<String, String> params = UrlParams.parseQuery(url.build().uri().getQuery());
        newParams.putAll(params);
        String sign = SignUtils.sign(newParams, secret);
        url.addQueryParameter("sign", sign);
        builder.url(url.build());
    }

    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
