/*
 * Builds Retrofit services for the platform API on OkHttp clients that sign every request and log
 * it at BASIC level. The constructor flag picks one of two host and path pairs. Two lazy holder
 * classes each keep one client per flag, and getInstance decides which one callers get.
 */
package com.welnolor.platform.net.subscriber;

import com.welnolor.platform.net.PlatformApiService;
import com.welnolor.platform.user.AppConfig;
import com.welnolor.platform.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class ApiClient {

    public static final String RELEASE_HOST = AppConfig.serverUrl;

    public static final String DEBUG_HOST = AppConfig.shijueServerUrl;


    public static String baseUrl = "";

    public static String releaseBaseUrl = RELEASE_HOST;

    public static String debugBaseUrl = DEBUG_HOST;

    private PlatformApiService apiService;

    private ApiClient(boolean isPlatform) {

        String baseUrl;
        // When true, the base URL joins debugBaseUrl with AppConfig.apiV0Path; when false, it
        // joins releaseBaseUrl with AppConfig.apiPath.
        if (isPlatform) {
            baseUrl = debugBaseUrl + AppConfig.apiV0Path;
        } else {
            baseUrl = releaseBaseUrl + AppConfig.apiPath;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);

        //设置请求签名Interceptor
        builder.addInterceptor(new RequestSignInterceptor(isPlatform));
        LogUtils.logWithTag("BuildConfig.DEBUG", false);
        // The logger is added after the signing interceptor, so it sees the request already
        // signed.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(logging);

        apiService = new Retrofit
                .Builder()
                .client(builder
                        .build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(PlatformApiService.class);
    }

    /**
     * Each holder class defers building its client until the holder is first touched.
     */
    private static class ReleaseHolder {
        static ApiClient instance = new ApiClient(false);
    }

    private static class DebugHolder {
        static ApiClient instance = new ApiClient(true);
    }

    public static ApiClient getInstance() {
        // While debugBaseUrl is non-null, each call builds a fresh platform client and replaces
        // the held one. The release client is returned only when debugBaseUrl is null.
        if (ApiClient.debugBaseUrl != null) {
            DebugHolder.instance = new ApiClient(true);
            return DebugHolder.instance;
        }
        return ReleaseHolder.instance;
    }

    public PlatformApiService getService() {
        return apiService;
    }

}
