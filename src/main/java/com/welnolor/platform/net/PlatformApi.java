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
import com.welnolor.platform.net.subscriber.ApiClient;
import com.welnolor.platform.net.subscriber.RxSchedulers;
import com.welnolor.platform.net.subscriber.SignUtils;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.user.AppController;

import java.util.List;
import java.util.Map;

/**
 * Every public method forwards its arguments unchanged, in the same order, to one
 * PlatformApiService call and composes RxSchedulers.applySchedulers() onto the result. The only
 * state is the service reference.
 */
public class PlatformApi extends SignUtils {
    private PlatformApiService api = null;

    private PlatformApi() {
        // The service is captured once per instance, so later changes inside ApiClient are not
        // seen until a new PlatformApi is built. That is why getInstance rebuilds in debug mode.
        api = ApiClient.getInstance().getService();
    }

    /**
     * 单例对象实例
     * 设置了调试地址时每次重新创建实例
     */
    public static PlatformApi getInstance() {
        // With a debug base URL set, every call builds a new instance from ApiClient's current
        // service and stores it in the holder. If the URL is later cleared, the else branch keeps
        // returning the last instance built here, not the first one. Writing the holder field
        // first initializes SingletonHolder, so the first debug call constructs two instances.
        if (ApiClient.debugBaseUrl != null) {
            return SingletonHolder.INSTANCE = new PlatformApi();
        } else {
            return SingletonHolder.INSTANCE;
        }
    }

    /*登录*/
    public rx.c_2<PackResponse<PlatformUser>> login(String user, String password, String smsCode) {
        // envType is read from AppController on every request, so a change there affects the next
        // call without rebuilding this instance.
        return api.loginWithPassword(user, password, AppController.envType, smsCode).a(RxSchedulers.applySchedulers());
    }


    /*第三方注册*/
    public rx.c_2<PackResponse<PlatformUser>> registerUser(String openId, String socialType, String name, String profileImageUrl, String username, String gender, String uuid, String location, String smsCode) {
        return api.loginThirdParty(openId, socialType, name, profileImageUrl, username, gender, uuid, location, smsCode).a(RxSchedulers.applySchedulers());
    }

    /*绑定手机号*/
    public rx.c_2<PackResponse<PlatformUser>> bindAccount(String newMobile, String openId, String smsCode, String socialType, String uuid) {
        return api.bindMobile(newMobile, openId, smsCode, socialType, uuid).a(RxSchedulers.applySchedulers());
    }

    // 手机号验证码登录
    public rx.c_2<PackResponse<PlatformUser>> loginByPhone(String phoneNum, String smsCode, String uuid) {
        return api.loginBySmsCode(phoneNum, smsCode, AppController.envType, uuid).a(RxSchedulers.applySchedulers());
    }

    // 检查是否已经登录
    public rx.c_2<PackResponse<PlatformUser>> fetchUser(String nothing) {
        // The nothing argument is still sent to checkLogin after envType.
        return api.checkLogin(AppController.envType, nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformUser>> fetchUserById(String userId) {
        // This sends the service's logout request, passing envType and userId, not a user-detail
        // lookup.
        return api.logout(AppController.envType, userId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformUser>> updateUser(String oldPassword, String newPassword, String confirm) {
        // Old password, new password and confirmation go to resetPassword in this order. All three
        // are Strings, so swapping them still compiles.
        return api.resetPassword(oldPassword, newPassword, confirm).a(RxSchedulers.applySchedulers());
    }

    // 发送短信
    public rx.c_2<PackResponse<String>> sendSmsCode(String reason, String mobile) {
        return api.verifyMobileBySms(reason, mobile).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<List<String>>> fetchTags(String nothing) {
        // This forwards to the service's sendSmsCode request. The reply is typed as a list of
        // strings.
        return api.sendSmsCode(nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformUser>> fetchUserProfile(String id) {
        // This issues the service's deleteAccount request with the given id.
        return api.deleteAccount(id).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformUser>> updateAvatar(String url, String mobile, String userId) {
        // Sends url, mobile, envType and userId to registerAccount, in that order.
        return api.registerAccount(url, mobile, AppController.envType, userId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformUserInfo>> fetchCurrentUserInfo() {
        return api.getProfile().a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformUser>> fetchUserDetail(String userId) {
        return api.getUserDetail(userId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformUserInfo>> updateUserInfo(String gender, String nickName, String biography
            , String image, String birthday, String location, String mobile, String referenceId, String region, String nothing) {
        // The first updateProfile argument is always null from this method. The nothing parameter
        // goes last.
        return api.updateProfile(null, gender, nickName, biography, image, birthday,
                location, mobile, referenceId, region, nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformMyReservesMap>> fetchMyReserves(String status, String nothing) {
        return api.getReservedLives(status, nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformModeratorList>> fetchModerators(String phone) {
        // The phone argument goes to getFollowList.
        return api.getFollowList(phone).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformModeratorList>> fetchModeratorsByCategory(String pinYinOrder, String order, String status, String orderBy, String moderatorName) {
        return api.listRecommendedModerators(pinYinOrder, order, status, orderBy, moderatorName).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<List<PlatformLiveProductType.ListBean>>> fetchLiveProductTypes() {
        // The element type is PlatformLiveProductType.ListBean, from getFilterModerators.
        return api.getFilterModerators().a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformModeratorList>> fetchModeratorRanking(String orderBy, String nothing) {
        // This requests listCommentLikers with orderBy and nothing.
        return api.listCommentLikers(orderBy, nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformModeratorList>> fetchModeratorRecommend(String orderBy, String nothing) {
        // This requests listFollowing.
        return api.listFollowing(orderBy, nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformFansList>> fetchFans(String orderBy, String nothing) {
        return api.listFans(orderBy, nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformFansList>> fetchFollowingList(String orderBy) {
        // This requests getFanList.
        return api.getFanList(orderBy).a(RxSchedulers.applySchedulers());
    }

    //搜索(正在直播)
    public rx.c_2<PackResponse<PlatformSearchLiveList>> searchLives(String liveName, String orderName, String moderatorTag) {
        return api.searchLives(liveName, orderName, moderatorTag).a(RxSchedulers.applySchedulers());
    }

    //搜索（课程）
    public rx.c_2<PackResponse<PlatformSearchCourseList>> searchCourses(String orderName, String courseName) {
        return api.searchCourses(orderName, courseName).a(RxSchedulers.applySchedulers());
    }

    //搜索(版控)
    public rx.c_2<PackResponse<PlatformModeratorList>> fetchModeratorsByKeyword(String pinYinOrder, String order, String moderatorName) {
        return api.searchModerators(pinYinOrder,order,moderatorName).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformModeratorList>> fetchModeratorsByTag(String moderatorName, String nothing) {
        return api.searchLecturers(moderatorName, nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<FollowBean>> fetchFollowStatus(String moderatorId) {
        // This issues followUser rather than a read of follow state.
        return api.followUser(moderatorId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<ReservedBean>> fetchReserved(String liveId) {
        return api.getReservation(liveId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<LikeBean>> fetchLikeStatus(String moderatorName) {
        // This issues likeLive with the given value.
        return api.likeLive(moderatorName).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<LikeBean>> fetchLikeCount(String moderatorName) {
        // This issues likeComment with the given value.
        return api.likeComment(moderatorName).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<LikeBean>> fetchDislikeCount(String moderatorName) {
        // This issues favoriteLive with the given value.
        return api.favoriteLive(moderatorName).a(RxSchedulers.applySchedulers());
    }

    // 我的视频
    public rx.c_2<PackResponse<PlatformMyLive>> fetchMyLive(String moderatorId) {
        return api.listLikedLives(moderatorId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformCourseList>> fetchMyCourses(String moderatorId) {
        return api.listLikedCourses(moderatorId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> submitFeedback(Map<String, String> map) {
        // The map goes to batchUnlikeLives as-is. The caller chooses its keys and values.
        return api.batchUnlikeLives(map).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> submitReport(Map<String, String> map) {
        // The map goes to batchUnlikeCourses as-is.
        return api.batchUnlikeCourses(map).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> submitComment(Map<String, String> map) {
        // The map goes to batchUnfavoriteLives as-is.
        return api.batchUnfavoriteLives(map).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> submitLike(Map<String, String> map) {
        // The map goes to batchDeleteComments as-is.
        return api.batchDeleteComments(map).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> deleteItem(String id) {
        // A single id goes to deleteComment.
        return api.deleteComment(id).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> submitSettings(Map<String, String> map) {
        // The map goes to batchUnfavoriteCourses as-is.
        return api.batchUnfavoriteCourses(map).a(RxSchedulers.applySchedulers());
    }


    public rx.c_2<PackResponse<PlatformMyLive>> fetchLiveHistory(String courseId) {
        return api.listFavoriteLives(courseId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformMyComment>> fetchMyComments(String userid) {
        return api.listMyComments(userid).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformCourseList>> fetchCourseOrders(String liveType) {
        return api.listFavoriteCourses(liveType).a(RxSchedulers.applySchedulers());
    }

    // 关注
    public rx.c_2<PackResponse<FollowBean>> fetchFollowRelation(String followUserId, String followingUser) {
        // Both ids go to the service's resetMobile request, in this order.
        return api.resetMobile(followUserId, followingUser).a(RxSchedulers.applySchedulers());
    }

    // 省市
    public rx.c_2<PackResponse<PlatformLiveChooseHotCity>> fetchHotCities() {
        return api.getHotCities().a(RxSchedulers.applySchedulers());

    }

    // 直播首页
    public rx.c_2<PackResponse<PlatformLiveIndex>> fetchLiveIndex(String type, String nonce) {
        return api.getLiveIndex(type, nonce).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformMyLive>> fetchLiveByDate(String date, String moderatorName, String status) {
        return api.getPlaybackList(date, moderatorName, status).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformMyReservesMap>> fetchReservesByLive(String page) {
        return api.getNotStartedLives(page).a(RxSchedulers.applySchedulers());
    }

    // 视频回放
    public rx.c_2<PackResponse<PlatformMyLive>> fetchLiveRecords(String status, String type) {
        return api.loadMoreStreams(status, type).a(RxSchedulers.applySchedulers());
    }

    // 课程首页
    public rx.c_2<PackResponse<PlatformCourseIndex>> fetchCourseIndex() {
        return api.getCourseIndex().a(RxSchedulers.applySchedulers());
    }

    //课程筛选
    public rx.c_2<PackResponse<PlatformCourseList>> fetchCourseListByFilter(String pinYin, String liveType, String moderatorPinYin, String type) {
        return api.listCourses(pinYin, liveType, moderatorPinYin, type).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformMyPurchasedMap>> fetchPurchasedCourses(String nothing) {
        return api.listMyPurchases(nothing).a(RxSchedulers.applySchedulers());
    }

    //课程详情
    public rx.c_2<PackResponse<PlatformCourseInfo>> fetchCourseInfo(String id) {
        return api.getCourseInfo(id).a(RxSchedulers.applySchedulers());
    }

    // 主讲人详情
    public rx.c_2<PackResponse<PlatformLecturersInfo>> fetchLecturers(Map<String, String> map) {
        // The map goes to getLecturersInfo unchanged.
        return api.getLecturersInfo(map).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformCourseContent>> fetchCourseContent(String courseId) {
        return api.getCourseContent(courseId).a(RxSchedulers.applySchedulers());
    }

    //评论列表
    public rx.c_2<PackResponse<PlatfromCommentBean>> fetchComments(String sort, String nothing, String moderatorName) {
        return api.listCourseComments(sort, nothing, moderatorName).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformModeratorList>> fetchModeratorComments(String nonce, String signature, String timestamp) {
        // nonce, signature and timestamp go to listLikers in this order.
        return api.listLikers(nonce, signature, timestamp).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatfromCommentBean>> fetchCommentsByLive(String moderatorName, String nothing) {
        return api.listLiveComments(moderatorName, nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatfromCommentReplayBean>> fetchCommentReplies(String moderatorName, String directCommentsPageNum) {
        return api.listCommentReplies(moderatorName, directCommentsPageNum).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatfromCommentBean>> fetchCommentsByUser(String moderatorName, String nothing) {
        // This issues replyToComment with both arguments.
        return api.replyToComment(moderatorName, nothing).a(RxSchedulers.applySchedulers());
    }

    //发表评论
    public rx.c_2<PackResponse<String>> sendMessage(String commentContent, int version, String moderatorName) {
        // version is an int and is passed as the second argument between the content and the name.
        return api.postCourseComment(commentContent,version,moderatorName).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformLiveCommentBean>> fetchLiveComments(String videoCover, String duration) {
        // This issues postLiveComment with videoCover then duration.
        return api.postLiveComment(videoCover, duration).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<LikeBean>> likeItem(String moderatorName) {
        // This issues likeCourse.
        return api.likeCourse(moderatorName).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<LikeBean>> unlikeItem(String moderatorName) {
        // This issues favoriteCourse.
        return api.favoriteCourse(moderatorName).a(RxSchedulers.applySchedulers());
    }

    // 版控视频列表
    public rx.c_2<PackResponse<PlatformUserVideoList>> fetchUserVideos(String pinYin, String order, String type) {
        return api.listUserVideos(pinYin,order,type).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformMyComment>> fetchUserCommentList(String pinYin, String order) {
        return api.listUserComments(pinYin,order).a(RxSchedulers.applySchedulers());
    }

    // 已浏览视频
    public rx.c_2<PackResponse<PlatformMyLive>> fetchLiveStatus(String nonce) {
        return api.listVisitedLives(nonce).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformCourseList>> fetchCourseStatus(String signature) {
        return api.listVisitedCourses(signature).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> submitFavorite(Map<String, String> map) {
        // The map goes to batchClearLiveVisitLog as-is.
        return api.batchClearLiveVisitLog(map).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> submitUnfavorite(Map<String, String> map) {
        // The map goes to batchClearCourseVisitLog as-is.
        return api.batchClearCourseVisitLog(map).a(RxSchedulers.applySchedulers());
    }

    //直播详情界面
    public rx.c_2<PackResponse<PlatformLiveInfo>> fetchLiveDetail(String timestamp, String reference) {
        // timestamp then reference go to getLiveInfo.
        return api.getLiveInfo(timestamp, reference).a(RxSchedulers.applySchedulers());
    }

    // 直播详情页二把门
    public rx.c_2<PackResponse<PlatformLiveCheckPassword>> checkLivePassword(String liveId, String password) {
        return api.checkLivePassword(liveId, password).a(RxSchedulers.applySchedulers());
    }

    // 课程购买
    public rx.c_2<PackResponse<PlatformCoursePurchase>> fetchCoursePurchase(String courseId, String nonce) {
        // courseId then nonce go to purchaseCourse.
        return api.purchaseCourse(courseId, nonce).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformCoursePurchase>> fetchCoursePurchaseStatus(String method, String id) {
        // This issues rechargeAccount with method then id.
        return api.rechargeAccount(method, id).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformCoursePurchase>> fetchCoursePurchaseDetail(String userId) {
        // This issues checkOrderStatus with userId.
        return api.checkOrderStatus(userId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformCoursePurchase>> fetchCoursePurchaseList(String id) {
        // This issues checkRechargeStatus with id.
        return api.checkRechargeStatus(id).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformLiveProductType>> fetchProductType(String brandId) {
        return api.listVideoAllTypes(brandId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformLiveProductType>> fetchLiveProductTypeList() {
        return api.getBrandList().a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformLiveProductType>> fetchProductsByType(String nonce, String brandId) {
        // nonce then brandId go to listBrandResources.
        return api.listBrandResources(nonce,brandId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformLiveProductType>> fetchProductsByCategory(String timestamp, String brandId) {
        // timestamp then brandId go to getLiveCategories.
        return api.getLiveCategories(timestamp,brandId).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformReportReason>> fetchReportReasons() {
        return api.getReportReasons().a(RxSchedulers.applySchedulers());
    }

    // 举报理由
    public rx.c_2<PackResponse<String>> submitLiveReport(String name, String moderatorName, String nothing, String page) {
        // Four strings go to saveReport in the order name, moderatorName, nothing, page.
        return api.saveReport(name, moderatorName, nothing, page).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformLiveBrandVideoBean>> fetchBrandVideos(String moderatorTag, String page, String nothing) {
        return api.listBrandLives(moderatorTag,page,nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformLiveBrandVideoBean>> fetchBrandVideoList(String moderatorTag, String page, String nothing) {
        return api.listBrandCourses(moderatorTag,page,nothing).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformMessageAnnouncementList>> fetchAnnouncements() {
        return api.getAnnouncements().a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> fetchAppConfig() {
        // This issues clearAllMessages, which takes no arguments.
        return api.clearAllMessages().a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformKeywordIndexList>> fetchKeywordIndex(String moderatorTag) {
        return api.getKeywordIndex(moderatorTag).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<String>> fetchSearchHint(String mobile) {
        // This issues markMessageRead with the given mobile.
        return api.markMessageRead(mobile).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<CheckVersionInfo>> checkVersion(String liveAddress, String uuidNoBefriendFormat) {
        // Both strings go to checkVersion in the order given.
        return api.checkVersion(liveAddress, uuidNoBefriendFormat).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformWatching>> fetchWatchingUsers(String page, String sort, String type) {
        // This issues pingWatching with page, sort and type in that order.
        return api.pingWatching(page, sort, type).a(RxSchedulers.applySchedulers());
    }

    // 我的消息
    public rx.c_2<PackResponse<MessageUnreadBadgeCount>> fetchUnreadBadge(String location) {
        return api.getUnreadBadgeCount(location).a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<MessageList>> fetchMessageList() {
        return api.getMessageList().a(RxSchedulers.applySchedulers());
    }

    public rx.c_2<PackResponse<PlatformMessageList>> fetchPlatformMessages(String location, String code) {
        return api.listSubMessages(location, code).a(RxSchedulers.applySchedulers());
    }

    /**
     * 使用单例
     */
    private static class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialized, on the first getInstance call. The
         * field is not final because getInstance overwrites it while a debug base URL is set.
         */
        static PlatformApi INSTANCE = new PlatformApi();
    }
}
