/*
 * Wraps the platform Retrofit service for chat, lecturer-application and user-sync requests. The
 * private constructor takes the service object from ApiClient's singleton. Each public method
 * passes its arguments unchanged to the matching service call and composes
 * RxSchedulers.applySchedulers() onto the returned Observable. Callers reach the object only
 * through getInstance.
 */
package com.welnolor.platform.net;

import com.welnolor.platform.model.PlatformChatHistoryList;
import com.welnolor.platform.model.PlatformChatList;
import com.welnolor.platform.model.User;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.ApiClient;
import com.welnolor.platform.net.subscriber.RxSchedulers;

/**
 * 直播平台的私信、讲师申请和用户同步请求，和 PlatformApi 一样走 net.subscriber.ApiClient 的平台地址（apiV0Path）。
 */
public class ApiClient2 {
    private PlatformApiService api = null;

    private ApiClient2() {
        api = ApiClient.getInstance().getService();
    }

    /**
     * 单例对象实例
     * 设置了调试地址时每次重新创建实例
     */
    public static ApiClient2 getInstance() {
        // While a debug base URL is set, each call builds a new instance, so the service is
        // fetched from ApiClient again every time. The first assignment to the holder's field also
        // runs the holder's initializer, which builds one extra instance that the assignment then
        // replaces.
        if (ApiClient.debugBaseUrl != null) {
            return SingletonHolder.INSTANCE = new ApiClient2();
        } else {
            return SingletonHolder.INSTANCE;
        }
    }

    // CRM 登录后同步平台用户
    public rx.Observable<PackResponse<User>> syncPlatformUser(String platformUserId, String schemaId, String userId) {
        return api.syncUser(platformUserId, schemaId, userId).compose(RxSchedulers.applySchedulers());
    }

    // 私信会话列表
    public rx.Observable<PackResponse<PlatformChatList>> getPlatformChatList() {
        return api.getChatList().compose(RxSchedulers.applySchedulers());
    }

    // 私信记录
    public rx.Observable<PackResponse<PlatformChatHistoryList>> getChatHistoryList(String chatId) {
        return api.getChatHistory(chatId).compose(RxSchedulers.applySchedulers());
    }

    // 申请成为讲师
    public rx.Observable<PackResponse<String>> applyLecturer(String name, String mobile, String email, String description) {
        return api.applyLecturer(name, mobile, email, description).compose(RxSchedulers.applySchedulers());
    }

    // 讲师申请被拒绝的原因
    public rx.Observable<PackResponse<String>> getRefusedLecturer() {
        return api.getRefusedLecturer().compose(RxSchedulers.applySchedulers());
    }

    /**
     * 使用单例
     */
    private static class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialized, which the JVM does lazily and only
         * once; getInstance may reassign it later.
         */
        static ApiClient2 INSTANCE = new ApiClient2();
    }
}
