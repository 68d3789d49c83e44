/*
 * Gives the app one entry point for its server calls. Each public method forwards its arguments to
 * the matching method of a PlatformApiService taken from ApiClient. It then passes the returned rx
 * Observable through the transformer from RxSchedulers.applySchedulers() before handing it back,
 * and results arrive wrapped in PackResponse. Values go through unchanged and nothing is checked
 * here, except that several login and account calls add AppController.envType and checkVersion
 * adds AppConfig.versionUrl. Callers reach the class through getInstance, which returns one shared
 * object unless ApiClient.debugBaseUrl is set; in that case it builds a fresh object on each call.
 */
package com.welnolor.platform.net;

import com.welnolor.platform.model.CheckVersionInfo;
import com.welnolor.platform.model.FollowBean;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.MessageList;
import com.welnolor.platform.model.MessageUnreadBadgeCount;
import com.welnolor.platform.model.PlatformCourseContent;
import com.welnolor.platform.model.PlatformCourseIndex;
import com.welnolor.platform.model.PlatformCourseInfo;
import com.welnolor.platform.model.PlatformCourseList;
import com.welnolor.platform.model.PlatformCoursePurchase;
import com.welnolor.platform.model.PlatformFansList;
import com.welnolor.platform.model.PlatformKeywordIndexList;
import com.welnolor.platform.model.PlatformLecturersInfo;
import com.welnolor.platform.model.PlatformLiveBrandVideoBean;
import com.welnolor.platform.model.PlatformLiveCheckPassword;
import com.welnolor.platform.model.PlatformLiveChooseHotCity;
import com.welnolor.platform.model.PlatformLiveCommentBean;
import com.welnolor.platform.model.PlatformLiveIndex;
import com.welnolor.platform.model.PlatformLiveInfo;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.model.PlatformMessageAnnouncementList;
import com.welnolor.platform.model.PlatformMessageList;
import com.welnolor.platform.model.PlatformModeratorList;
import com.welnolor.platform.model.PlatformMyComment;
import com.welnolor.platform.model.PlatformMyLive;
import com.welnolor.platform.model.PlatformMyPurchasedMap;
import com.welnolor.platform.model.PlatformMyReservesMap;
import com.welnolor.platform.model.PlatformReportReason;
import com.welnolor.platform.model.PlatformSearchCourseList;
import com.welnolor.platform.model.PlatformSearchLiveList;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.model.PlatformUserInfo;
import com.welnolor.platform.model.PlatformUserVideoList;
import com.welnolor.platform.model.PlatformWatching;
import com.welnolor.platform.model.PlatfromCommentBean;
import com.welnolor.platform.model.PlatfromCommentReplayBean;
import com.welnolor.platform.model.ReservedBean;
import com.welnolor.platform.user.AppConfig;
import com.welnolor.platform.net.subscriber.ApiClient;
import com.welnolor.platform.net.subscriber.RxSchedulers;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.user.AppController;

import java.util.List;
import java.util.Map;

/**
 * The constructor is private and every call method reads the instance field api, so getInstance is
 * the only way for outside code to get an object it can call through.
 */
public class PlatformApi extends SignUtils {
    /**
     * Taken once in the constructor and kept for the life of this object. A service that ApiClient
     * hands out later is seen only by objects built after that point.
     */
    private PlatformApiService api = null;

    private PlatformApi() {
        // Runs on every construction, both when the holder first loads and each time getInstance
        // takes the debug branch. Each object therefore asks ApiClient for its service at that
        // moment.
        api = ApiClient.getInstance().getService();
    }

    /**
     * 单例对象实例
     * 设置了调试地址时每次重新创建实例
     */
    public static PlatformApi getInstance() {
        // Checked on every call rather than once. Setting or clearing debugBaseUrl at run time
        // changes which branch the next call takes.
        if (ApiClient.debugBaseUrl != null) {
            // Builds a new object, which fetches the service from ApiClient again, and stores it
            // in the holder before returning it. Because of that store, a call made after
            // debugBaseUrl is cleared returns the last object built here, not the one from first
            // load. If the holder class was not yet loaded, touching its field loads it first, so
            // its own instance is constructed and then overwritten at once.
            return SingletonHolder.INSTANCE = new PlatformApi();
        } else {
            // The holder class loads on first use, and JVM class initialization runs its field
            // initializer once even when several threads arrive together. This branch returns that
            // object, or whichever object the debug branch last stored.
            return SingletonHolder.INSTANCE;
        }
    }

    /*登录*/
    public rx.Observable<PackResponse<PlatformUser>> login(String mobile, String password, String channelId) {
        // Adds AppController.envType in third place, read when the call is made. Callers pass only
        // the mobile, password and channel id.
        return api.loginWithPassword(mobile, password, AppController.envType, channelId).compose(RxSchedulers.applySchedulers());
    }


    /*第三方注册*/
    public rx.Observable<PackResponse<PlatformUser>> loginThirdParty(String type, String openId, String nickname, String thirdAccessToken, String refreshToken, String gender, String icon, String channelId, String unionid) {
        // All nine values go straight through in the order received. None is added or defaulted
        // here, so a null argument reaches the service as null.
        return api.loginThirdParty(type, openId, nickname, thirdAccessToken, refreshToken, gender, icon, channelId, unionid).compose(RxSchedulers.applySchedulers());
    }

    /*绑定手机号*/
    public rx.Observable<PackResponse<PlatformUser>> bindAccount(String type, String openId, String mobile, String code, String unionid) {
        // Forwards to the service's bindMobile, whose name differs from this method's. The
        // arguments go in the order type, openId, mobile, code, unionid.
        return api.bindMobile(type, openId, mobile, code, unionid).compose(RxSchedulers.applySchedulers());
    }

    // 手机号验证码登录
    public rx.Observable<PackResponse<PlatformUser>> loginByPhone(String phoneNum, String smsCode, String channelId) {
        // Like login, puts AppController.envType in third place, between the SMS code and the
        // channel id. Here it calls the service's loginBySmsCode.
        return api.loginBySmsCode(phoneNum, smsCode, AppController.envType, channelId).compose(RxSchedulers.applySchedulers());
    }

    // 检查是否已经登录
    public rx.Observable<PackResponse<PlatformUser>> checkLogin(String channelId) {
        // Only the channel id comes from the caller, and envType is added in front of it.
        // checkLogin and logout therefore send the same pair of values.
        return api.checkLogin(AppController.envType, channelId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformUser>> logout(String channelId) {
        // Same two values as checkLogin: envType read at call time, then the caller's channel id.
        return api.logout(AppController.envType, channelId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformUser>> resetPassword(String mobile, String password, String code) {
        // Unlike login and registerAccount, this call does not add envType; only the three caller
        // values are sent.
        return api.resetPassword(mobile, password, code).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> verifyMobileBySms(String mobile, String code) {
        // Sends the mobile and code only, and the body type is a plain String. Nothing here keeps
        // a verified state between this call and the calls that follow.
        return api.verifyMobileBySms(mobile, code).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<String>>> sendSmsCode(String mobile) {
        // The response body is typed as a list of strings, which this class passes back without
        // reading.
        return api.sendSmsCode(mobile).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformUser>> deleteAccount(String smsCode) {
        // Only the SMS code is sent. No user id is passed from here, so the account the call acts
        // on is not named in this class.
        return api.deleteAccount(smsCode).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformUser>> registerAccount(String mobile, String password, String code) {
        // Sends mobile, password, envType and code to registerAccount, in that order.
        return api.registerAccount(mobile, password, AppController.envType, code).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformUserInfo>> fetchCurrentUserInfo() {
        // Takes no arguments and calls the service's getProfile. The result is PlatformUserInfo,
        // the same type updateUserInfo returns.
        return api.getProfile().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformUser>> fetchUserDetail(String userId) {
        // Sends the given userId to getUserDetail. The result is typed PlatformUser, not the
        // PlatformUserInfo that fetchCurrentUserInfo yields.
        return api.getUserDetail(userId).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Ten profile values follow the leading null in the same order as this method's parameters, so
     * updateProfile receives eleven values in all.
     */
    public rx.Observable<PackResponse<PlatformUserInfo>> updateUserInfo(String userNickname, String userGender, String userBirthday
            , String avatarId, String signature, String company, String professionId, String jobTitle, String state, String city) {
        // The first updateProfile argument is always null from this method.
        return api.updateProfile(null, userNickname, userGender, userBirthday, avatarId, signature,
                company, professionId, jobTitle, state, city).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformMyReservesMap>> fetchMyReserves(String page, String createdBy) {
        // Both values are strings passed as given. No paging arithmetic is done in this class, so
        // the caller turns a page number such as 2 into "2" before calling.
        return api.listMyReserves(page, createdBy).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformModeratorList>> getFollowList(String page) {
        // The only argument is the page. The result type PlatformModeratorList is shared with the
        // follower, liker and moderator search calls below.
        return api.getFollowList(page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformModeratorList>> listRecommendedModerators(String role, String brandId, String category, String city, String page) {
        // Five filters go through in the order role, brandId, category, city, page. An unused
        // filter is sent as whatever the caller passes, null included.
        return api.listRecommendedModerators(role, brandId, category, city, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<PlatformLiveProductType.ListBean>>> getFilterModerators() {
        // The response body is the list of PlatformLiveProductType.ListBean items itself, not a
        // whole PlatformLiveProductType as in fetchProductType.
        return api.getFilterModerators().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformModeratorList>> listCommentLikers(String id, String page) {
        // Sends the id and page to listCommentLikers and gets back the shared
        // PlatformModeratorList type.
        return api.listCommentLikers(id, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformModeratorList>> listFollowing(String id, String page) {
        return api.listFollowing(id, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformFansList>> fetchFans(String id, String page) {
        // Takes an id and calls listFans. getFanList below takes only a page and calls a different
        // service method, getFanList.
        return api.listFans(id, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformFansList>> getFanList(String page) {
        return api.getFanList(page).compose(RxSchedulers.applySchedulers());
    }

    //搜索(正在直播)
    public rx.Observable<PackResponse<PlatformSearchLiveList>> searchLives(String page, String city, String keyword) {
        // Parameters keep their order page, city, keyword on the way to the service.
        return api.searchLives(page, city, keyword).compose(RxSchedulers.applySchedulers());
    }

    //搜索（课程）
    public rx.Observable<PackResponse<PlatformSearchCourseList>> searchCourses(String page, String keyword) {
        return api.searchCourses(page, keyword).compose(RxSchedulers.applySchedulers());
    }

    //搜索(版控)
    public rx.Observable<PackResponse<PlatformModeratorList>> fetchModeratorsByKeyword(String city, String page, String keyword) {
        // The service method is searchModerators. City, page and keyword go through in the same
        // order as this method's parameters.
        return api.searchModerators(city,page,keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformModeratorList>> searchLecturers(String page, String keyword) {
        return api.searchLecturers(page, keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<FollowBean>> followUser(String id) {
        // Each call forwards the id once and returns a FollowBean. No follow state is held or
        // toggled in this class.
        return api.followUser(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ReservedBean>> fetchReserved(String liveId) {
        return api.getReservation(liveId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<LikeBean>> likeLive(String id) {
        // Like likeComment, likeCourse and the favorite calls, this returns LikeBean. Only the id
        // is sent; no local state changes.
        return api.likeLive(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<LikeBean>> likeComment(String id) {
        return api.likeComment(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<LikeBean>> favoriteLive(String id) {
        return api.favoriteLive(id).compose(RxSchedulers.applySchedulers());
    }

    // 我的视频
    public rx.Observable<PackResponse<PlatformMyLive>> listLikedLives(String page) {
        return api.listLikedLives(page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformCourseList>> listLikedCourses(String page) {
        return api.listLikedCourses(page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> batchUnlikeLives(Map<String, String> params) {
        // The map goes through as is, and its keys and values are set by the caller. Every batch
        // call in this class takes a Map<String, String> in the same way.
        return api.batchUnlikeLives(params).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> batchUnlikeCourses(Map<String, String> params) {
        return api.batchUnlikeCourses(params).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> batchUnfavoriteLives(Map<String, String> params) {
        return api.batchUnfavoriteLives(params).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> batchDeleteComments(Map<String, String> params) {
        return api.batchDeleteComments(params).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> deleteComment(String id) {
        // Deletes one comment by id. batchDeleteComments takes a map of parameters instead.
        return api.deleteComment(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> batchUnfavoriteCourses(Map<String, String> params) {
        return api.batchUnfavoriteCourses(params).compose(RxSchedulers.applySchedulers());
    }


    public rx.Observable<PackResponse<PlatformMyLive>> listFavoriteLives(String page) {
        return api.listFavoriteLives(page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformMyComment>> fetchMyComments(String page) {
        return api.listMyComments(page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformCourseList>> listFavoriteCourses(String page) {
        return api.listFavoriteCourses(page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<FollowBean>> resetMobile(String mobile, String code) {
        // Sends the new mobile and code. The result is typed FollowBean, the same type followUser
        // returns.
        return api.resetMobile(mobile, code).compose(RxSchedulers.applySchedulers());
    }

    // 省市
    public rx.Observable<PackResponse<PlatformLiveChooseHotCity>> fetchHotCities() {
        // Calls getHotCities with no arguments.
        return api.getHotCities().compose(RxSchedulers.applySchedulers());

    }

    // 直播首页
    public rx.Observable<PackResponse<PlatformLiveIndex>> fetchLiveIndex(String page, String keyword) {
        return api.getLiveIndex(page, keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformMyLive>> getPlaybackList(String categoryId, String city, String page) {
        // Arguments go in the order categoryId, city, page.
        return api.getPlaybackList(categoryId, city, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformMyReservesMap>> getNotStartedLives(String page) {
        return api.getNotStartedLives(page).compose(RxSchedulers.applySchedulers());
    }

    // 视频回放
    public rx.Observable<PackResponse<PlatformMyLive>> loadMoreStreams(String categoryId, String page) {
        // Sends categoryId and page to loadMoreStreams. Unlike getPlaybackList, no city is passed.
        return api.loadMoreStreams(categoryId, page).compose(RxSchedulers.applySchedulers());
    }

    // 课程首页
    public rx.Observable<PackResponse<PlatformCourseIndex>> fetchCourseIndex() {
        return api.getCourseIndex().compose(RxSchedulers.applySchedulers());
    }

    //课程筛选
    public rx.Observable<PackResponse<PlatformCourseList>> fetchCourseListByFilter(String category, String subject, String page, String keyword) {
        // Calls the service's listCourses with category, subject, page and keyword, in that order.
        return api.listCourses(category, subject, page, keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformMyPurchasedMap>> fetchPurchasedCourses(String page) {
        return api.listMyPurchases(page).compose(RxSchedulers.applySchedulers());
    }

    //课程详情
    public rx.Observable<PackResponse<PlatformCourseInfo>> fetchCourseInfo(String id) {
        return api.getCourseInfo(id).compose(RxSchedulers.applySchedulers());
    }

    // 主讲人详情
    public rx.Observable<PackResponse<PlatformLecturersInfo>> fetchLecturers(Map<String, String> map) {
        // The map goes through unchanged to getLecturersInfo, so the keys are chosen entirely by
        // the caller.
        return api.getLecturersInfo(map).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformCourseContent>> fetchCourseContent(String courseId) {
        return api.getCourseContent(courseId).compose(RxSchedulers.applySchedulers());
    }

    //评论列表
    public rx.Observable<PackResponse<PlatfromCommentBean>> fetchComments(String id, String level, String page) {
        // Sends the course id, level and page, all as strings, to listCourseComments.
        return api.listCourseComments(id, level, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformModeratorList>> listLikers(String action, String id, String page) {
        // Action, id and page go to listLikers in that order.
        return api.listLikers(action, id, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatfromCommentBean>> fetchCommentsByLive(String id, String page) {
        return api.listLiveComments(id, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatfromCommentReplayBean>> fetchCommentReplies(String id, String page) {
        // Sends the comment id and page to listCommentReplies.
        return api.listCommentReplies(id, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatfromCommentBean>> replyToComment(String id, String comment) {
        return api.replyToComment(id, comment).compose(RxSchedulers.applySchedulers());
    }

    //发表评论
    public rx.Observable<PackResponse<String>> postCourseComment(String id, int score, String comment) {
        // Score is the only int parameter in the class. It is passed with no range check, so any
        // value the caller gives, such as 0 or 6, reaches the service.
        return api.postCourseComment(id,score,comment).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformLiveCommentBean>> postLiveComment(String id, String comment) {
        return api.postLiveComment(id, comment).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<LikeBean>> likeCourse(String id) {
        return api.likeCourse(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<LikeBean>> favoriteCourse(String id) {
        return api.favoriteCourse(id).compose(RxSchedulers.applySchedulers());
    }

    // 版控视频列表
    public rx.Observable<PackResponse<PlatformUserVideoList>> fetchUserVideos(String id, String categoryId, String page) {
        return api.listUserVideos(id,categoryId,page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformMyComment>> fetchUserCommentList(String id, String page) {
        return api.listUserComments(id,page).compose(RxSchedulers.applySchedulers());
    }

    // 已浏览视频
    public rx.Observable<PackResponse<PlatformMyLive>> listVisitedLives(String page) {
        return api.listVisitedLives(page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformCourseList>> listVisitedCourses(String page) {
        return api.listVisitedCourses(page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> batchClearLiveVisitLog(Map<String, String> params) {
        return api.batchClearLiveVisitLog(params).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> batchClearCourseVisitLog(Map<String, String> params) {
        return api.batchClearCourseVisitLog(params).compose(RxSchedulers.applySchedulers());
    }

    //直播详情界面
    public rx.Observable<PackResponse<PlatformLiveInfo>> fetchLiveDetail(String id, String password) {
        // Sends the password together with the id to getLiveInfo. checkLivePassword below sends
        // the same kind of pair to a separate service method.
        return api.getLiveInfo(id, password).compose(RxSchedulers.applySchedulers());
    }

    // 直播详情页二把门
    public rx.Observable<PackResponse<PlatformLiveCheckPassword>> checkLivePassword(String liveId, String password) {
        return api.checkLivePassword(liveId, password).compose(RxSchedulers.applySchedulers());
    }

    // 课程购买
    public rx.Observable<PackResponse<PlatformCoursePurchase>> purchaseCourse(String id, String payMethod) {
        // The course id and pay method go through as strings to purchaseCourse.
        return api.purchaseCourse(id, payMethod).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformCoursePurchase>> rechargeAccount(String amount, String method) {
        // Amount is a String and is not parsed here. A value such as "9.90" is sent exactly as
        // written.
        return api.rechargeAccount(amount, method).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformCoursePurchase>> checkOrderStatus(String uuid) {
        // Sends the uuid to checkOrderStatus. checkRechargeStatus below does the same against a
        // separate service method.
        return api.checkOrderStatus(uuid).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformCoursePurchase>> checkRechargeStatus(String uuid) {
        // Same PlatformCoursePurchase result type as purchaseCourse and rechargeAccount.
        return api.checkRechargeStatus(uuid).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformLiveProductType>> fetchProductType(String resourceType) {
        // Calls the service's listVideoAllTypes, whose name differs from this method's.
        return api.listVideoAllTypes(resourceType).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformLiveProductType>> getBrandList() {
        return api.getBrandList().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformLiveProductType>> fetchProductsByType(String brandId, String resourceType) {
        // Calls the service's listBrandResources with brandId, then resourceType.
        return api.listBrandResources(brandId,resourceType).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformLiveProductType>> getLiveCategories(String city, String type) {
        // City and type go to getLiveCategories in that order.
        return api.getLiveCategories(city,type).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformReportReason>> fetchReportReasons() {
        return api.getReportReasons().compose(RxSchedulers.applySchedulers());
    }

    // 举报理由
    public rx.Observable<PackResponse<String>> saveReport(String resourceType, String resourceId, String reportReasonId, String otherReason) {
        // All four values go through in the order given, so otherReason is sent as is, null
        // included.
        return api.saveReport(resourceType, resourceId, reportReasonId, otherReason).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformLiveBrandVideoBean>> listBrandLives(String brandId, String categoryId, String page) {
        // Arguments go in the order brandId, categoryId, page; listBrandCourses below uses the
        // same order.
        return api.listBrandLives(brandId,categoryId,page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformLiveBrandVideoBean>> listBrandCourses(String brandId, String categoryId, String page) {
        return api.listBrandCourses(brandId,categoryId,page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformMessageAnnouncementList>> fetchAnnouncements() {
        return api.getAnnouncements().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> clearAllMessages() {
        return api.clearAllMessages().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformKeywordIndexList>> fetchKeywordIndex(String location) {
        // Sends the location string to getKeywordIndex.
        return api.getKeywordIndex(location).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> markMessageRead(String id) {
        // Sends one message id to markMessageRead.
        return api.markMessageRead(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<CheckVersionInfo>> checkVersion(String device, String versionCode) {
        // Reads AppConfig.versionUrl when called and sends it as the first argument, ahead of
        // device and versionCode. Callers never supply that value.
        return api.checkVersion(AppConfig.versionUrl, device, versionCode).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformWatching>> pingWatching(String resourceId, String resourceType, String playId) {
        // Sends resourceId, resourceType and playId in that order and returns PlatformWatching.
        return api.pingWatching(resourceId, resourceType, playId).compose(RxSchedulers.applySchedulers());
    }

    // 我的消息
    public rx.Observable<PackResponse<MessageUnreadBadgeCount>> fetchUnreadBadge(String city) {
        // Sends the city to getUnreadBadgeCount.
        return api.getUnreadBadgeCount(city).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<MessageList>> fetchMessageList() {
        return api.getMessageList().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PlatformMessageList>> fetchPlatformMessages(String type, String page) {
        // Calls listSubMessages with type, then page.
        return api.listSubMessages(type, page).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 使用单例
     */
    private static class SingletonHolder {
        /**
         * Not final, so getInstance can replace it. Its first value is built when SingletonHolder
         * is first touched.
         */
        static PlatformApi INSTANCE = new PlatformApi();
    }
}
