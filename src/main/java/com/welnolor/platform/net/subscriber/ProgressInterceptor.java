/*
 * OkHttp interceptor that leaves the request untouched and replaces each response body with a
 * DownloadResponseBody bound to the given listener. Progress is then reported as the body is read.
 */
package com.welnolor.platform.net.subscriber;

import com.welnolor.platform.net.listener.ProgressListener;
import com.welnolor.platform.net.response.body.DownloadResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Description : 进度拦截器
 */

public class ProgressInterceptor implements Interceptor {
    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Applies to every response passing through, error responses included.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        //拦截
        Response originalResponse = chain.proceed(chain.request());
        //包装响应体并返回
        return originalResponse.newBuilder()
                .body(new DownloadResponseBody(originalResponse.body(), listener))
                .build();
    }
}
