/*
 * Declares the platform backend's HTTP contract as a Retrofit interface: Retrofit generates the
 * implementation, and each method turns its arguments into one request. Nearly every call is a
 * POST whose arguments become form-encoded fields, with relative paths resolved against the base
 * URL of the Retrofit instance that creates the service. Each response is returned as an RxJava
 * Observable, so nothing is sent until a caller subscribes. All but the streaming download decode
 * the body into a PackResponse wrapper, while that download returns the raw ResponseBody, uses a
 * caller-supplied @Url and can resume through a RANGE header such as "bytes=1024-". The interface
 * holds no state of its own.
 */
package com.welnolor.platform.net;

import okhttp3.ResponseBody;

import com.welnolor.platform.model.CheckVersionInfo;
import com.welnolor.platform.model.FollowBean;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.MessageList;
import com.welnolor.platform.model.MessageUnreadBadgeCount;
import com.welnolor.platform.model.PlatformChatHistoryList;
import com.welnolor.platform.model.PlatformChatList;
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
import com.welnolor.platform.model.User;
import com.welnolor.platform.net.response.PackResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Platform API Service interface
 * Endpoints:
 * - User: login, register, password management
 * - Profile: user profile, settings, history, likes, favorites
 * - Live: streaming, playback, comments, likes, favorites
 * - Course: course management, purchases, comments
 * - User: follow system, follower lists
 * - Message: messaging and announcements
 * - Payment: recharge and payment processing
 */
public interface PlatformApiService {

    // User endpoints
    @FormUrlEncoded
    @POST("login/sms-send")
    Observable<PackResponse<List<String>>> sendSmsCode(@Field("mobile") String mobile);
    
    @FormUrlEncoded
    @POST("login/register")
    Observable<PackResponse<PlatformUser>> registerAccount(@Field("mobile") String mobile, @Field("password") String password,
                                                   @Field("device_type") String deviceType, @Field("code") String code);
    
    /**
     * Uses the same field layout as registration but without device_type. The result is decoded as
     * PlatformUser, so register, reset and every login path hand the caller the same model.
     */
    @FormUrlEncoded  
    @POST("login/reset-password")
    Observable<PackResponse<PlatformUser>> resetPassword(@Field("mobile") String mobile, @Field("password") String password,
                                                 @Field("code") String code);
    
    /**
     * Password and SMS logins send identical device_type and channel_id fields. Only the
     * credential key differs between them: password here, code in loginBySmsCode.
     */
    @FormUrlEncoded
    @POST("login/login")
    Observable<PackResponse<PlatformUser>> loginWithPassword(@Field("mobile") String mobile, @Field("password") String password,
                                                     @Field("device_type") String deviceType, @Field("channel_id") String channelId);
    
    @FormUrlEncoded
    @POST("login/by-sms-code")
    Observable<PackResponse<PlatformUser>> loginBySmsCode(@Field("mobile") String mobile, @Field("code") String code,
                                                  @Field("device_type") String deviceType, @Field("channel_id") String channelId);
    
    /**
     * checkLogin and logout carry only device_type and channel_id, with no credential field.
     * Because the declared type is the decoded PackResponse rather than Response, a non-2xx HTTP
     * status reaches the subscriber as onError with an HttpException instead of as a value.
     */
    @FormUrlEncoded
    @POST("login/check-login")
    Observable<PackResponse<PlatformUser>> checkLogin(@Field("device_type") String deviceType, @Field("channel_id") String channelId);
    
    @FormUrlEncoded
    @POST("login/logout")
    Observable<PackResponse<PlatformUser>> logout(@Field("device_type") String deviceType, @Field("channel_id") String channelId);

    // Third-party login endpoints
    @FormUrlEncoded
    @POST("login/third-login")
    Observable<PackResponse<PlatformUser>> loginThirdParty(@Field("type") String type, @Field("open_id") String openId,
                                                   @Field("nickname") String nickname, @Field("third_access_token") String thirdAccessToken,
                                                   @Field("refresh_token") String refreshToken, @Field("gender") String gender,
                                                   @Field("icon") String icon, @Field("channel_id") String channelId,
                                                   @Field("unionid") String unionid);
    
    /**
     * Pairs a mobile number and its code with the third-party identity. It uses the same type,
     * open_id and unionid keys as loginThirdParty, so a caller can pass the values it sent there.
     */
    @FormUrlEncoded
    @POST("login/bind-mobile")
    Observable<PackResponse<PlatformUser>> bindMobile(@Field("type") String type, @Field("open_id") String openId,
                                              @Field("mobile") String mobile, @Field("code") String code,
                                              @Field("unionid") String unionid);

    // User details
    @FormUrlEncoded
    @POST("user/view")
    Observable<PackResponse<PlatformUser>> getUserDetail(@Field("id") String id);

    // Account destruction
    @FormUrlEncoded
    @POST("login/destroy")
    Observable<PackResponse<PlatformUser>> deleteAccount(@Field("code") String smsCode);

    // Profile endpoints
    @POST("profile/view")
    Observable<PackResponse<PlatformUserInfo>> getProfile();
    
    /**
     * Each argument maps to a key of the form User[attribute]. Form encoding percent-encodes the
     * brackets, so User[city] goes on the wire as User%5Bcity%5D and is decoded back by the
     * receiving form parser. Passing null for an attribute leaves that key out of the request
     * entirely.
     */
    @FormUrlEncoded
    @POST("profile/update")
    Observable<PackResponse<PlatformUserInfo>> updateProfile(@Field("User[user_name]") String userName,
                                                     @Field("User[user_nickname]") String userNickname,
                                                     @Field("User[user_gender]") String userGender,
                                                     @Field("User[user_birthday]") String userBirthday,
                                                     @Field("User[avatar_id]") String avatarId,
                                                     @Field("User[signature]") String signature,
                                                     @Field("User[company]") String company,
                                                     @Field("User[profession_id]") String professionId,
                                                     @Field("User[job_title]") String jobTitle,
                                                     @Field("User[state]") String state,
                                                     @Field("User[city]") String city);
    
    /**
     * Returns a bare String payload inside PackResponse. resetMobile takes the same mobile and
     * code field pair but decodes into FollowBean.
     */
    @FormUrlEncoded
    @POST("login/sms-verify-mobile")
    Observable<PackResponse<String>> verifyMobileBySms(@Field("mobile") String mobile, @Field("code") String code);
    
    @FormUrlEncoded
    @POST("profile/reset-mobile")
    Observable<PackResponse<FollowBean>> resetMobile(@Field("mobile") String mobile, @Field("code") String code);
    
    /**
     * Paging uses a string page field that this interface never validates. Whatever text the
     * caller passes, for example "1", is sent unchanged, and a null page omits the field.
     */
    @FormUrlEncoded
    @POST("profile/my-comments")
    Observable<PackResponse<PlatformMyComment>> listMyComments(@Field("page") String page);
    
    @FormUrlEncoded
    @POST("profile/batch-delete-comments")
    Observable<PackResponse<String>> batchDeleteComments(@FieldMap Map<String, String> params);
    
    /**
     * The visited, liked and favorite live lists all decode into PlatformMyLive, so one
     * page-loading path can serve the three tabs. getPlaybackList and loadMoreStreams return the
     * same model.
     */
    @FormUrlEncoded
    @POST("profile/visited-live-list")
    Observable<PackResponse<PlatformMyLive>> listVisitedLives(@Field("page") String page);
    
    @FormUrlEncoded
    @POST("profile/like-live-list")  
    Observable<PackResponse<PlatformMyLive>> listLikedLives(@Field("page") String page);
    
    @FormUrlEncoded
    @POST("profile/favorite-live-list")
    Observable<PackResponse<PlatformMyLive>> listFavoriteLives(@Field("page") String page);
    
    /**
     * The course counterparts of the three live lists share PlatformCourseList, which listCourses
     * also returns.
     */
    @FormUrlEncoded
    @POST("profile/visited-course-list")
    Observable<PackResponse<PlatformCourseList>> listVisitedCourses(@Field("page") String page);
    
    @FormUrlEncoded
    @POST("profile/like-course-list")
    Observable<PackResponse<PlatformCourseList>> listLikedCourses(@Field("page") String page);
    
    @FormUrlEncoded
    @POST("profile/favorite-course-list")
    Observable<PackResponse<PlatformCourseList>> listFavoriteCourses(@Field("page") String page);
    
    /**
     * Any of category, subject or keyword may be null to drop it from the form. For example,
     * listCourses(null, null, "2", "java") sends only page=2&keyword=java.
     */
    @FormUrlEncoded
    @POST("course/list")
    Observable<PackResponse<PlatformCourseList>> listCourses(@Field("category") String category, @Field("subject") String subject, @Field("page") String page, @Field("keyword") String keyword);
    
    /**
     * Course details and course content are fetched by the same id through separate paths and
     * decode into separate models.
     */
    @FormUrlEncoded
    @POST("course/view")
    Observable<PackResponse<PlatformCourseInfo>> getCourseInfo(@Field("id") String id);
    
    @FormUrlEncoded
    @POST("course/content")
    Observable<PackResponse<PlatformCourseContent>> getCourseContent(@Field("id") String id);
    
    /**
     * Decodes into PlatformCoursePurchase, the same model that rechargeAccount, checkOrderStatus
     * and checkRechargeStatus return, so purchase and recharge flows can share their result
     * handling.
     */
    @FormUrlEncoded
    @POST("course/purchase")
    Observable<PackResponse<PlatformCoursePurchase>> purchaseCourse(@Field("id") String id, @Field("pay_method") String payMethod);
    
    @FormUrlEncoded
    @POST("course/comment-list")
    Observable<PackResponse<PlatfromCommentBean>> listCourseComments(@Field("id") String id, @Field("level") String level, @Field("page") String page);
    
    /**
     * eval_score is the only int field in this interface. Retrofit converts it with toString, so a
     * score of 4 is sent as eval_score=4. Being a primitive, it can never be omitted the way a
     * null String field can.
     */
    @FormUrlEncoded
    @POST("course/comment")
    Observable<PackResponse<String>> postCourseComment(@Field("id") String id, @Field("eval_score") int score, @Field("comment_content") String comment);
    
    /**
     * Course like and favorite both decode into LikeBean, as do likeLive, favoriteLive and
     * likeComment.
     */
    @FormUrlEncoded
    @POST("course/like")
    Observable<PackResponse<LikeBean>> likeCourse(@Field("id") String id);
    
    @FormUrlEncoded
    @POST("course/favorite")
    Observable<PackResponse<LikeBean>> favoriteCourse(@Field("id") String id);
    
    @FormUrlEncoded
    @POST("profile/batch-clear-course-visit-log")
    Observable<PackResponse<String>> batchClearCourseVisitLog(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST("profile/batch-unlike-course")
    Observable<PackResponse<String>> batchUnlikeCourses(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST("profile/batch-unfavorite-course")
    Observable<PackResponse<String>> batchUnfavoriteCourses(@FieldMap Map<String, String> params);
    
    /**
     * page and keyword are independent fields. Passing a null keyword sends only the page.
     */
    @FormUrlEncoded
    @POST("live/index")
    Observable<PackResponse<PlatformLiveIndex>> getLiveIndex(@Field("page") String page, @Field("keyword") String keyword);
    
    /**
     * access_password is sent alongside the id in the same request. A caller with no password can
     * pass null so that only the id is sent.
     */
    @FormUrlEncoded
    @POST("live/view")
    Observable<PackResponse<PlatformLiveInfo>> getLiveInfo(@Field("id") String id, @Field("access_password") String password);
    
    @FormUrlEncoded
    @POST("live/comment-list")
    Observable<PackResponse<PlatfromCommentBean>> listLiveComments(@Field("id") String id, @Field("page") String page);
    
    @FormUrlEncoded
    @POST("live/comment")
    Observable<PackResponse<PlatformLiveCommentBean>> postLiveComment(@Field("id") String id, @Field("comment_content") String comment);
    
    @FormUrlEncoded
    @POST("live/like")
    Observable<PackResponse<LikeBean>> likeLive(@Field("id") String id);
    
    @FormUrlEncoded
    @POST("live/favorite")
    Observable<PackResponse<LikeBean>> favoriteLive(@Field("id") String id);
    
    /**
     * Sends the same id and access_password pair as getLiveInfo, but decodes into
     * PlatformLiveCheckPassword instead of the full live model.
     */
    @FormUrlEncoded
    @POST("live/check-password")
    Observable<PackResponse<PlatformLiveCheckPassword>> checkLivePassword(@Field("id") String id, @Field("access_password") String password);
    
    /**
     * Sends plain city and type keys, whereas the playback list and live search wrap the city in
     * LiveSearch[city].
     */
    @FormUrlEncoded
    @POST("live/category-list")
    Observable<PackResponse<PlatformLiveProductType>> getLiveCategories(@Field("city") String city, @Field("type") String type);
    
    /**
     * The city filter uses the LiveSearch[city] key, matching searchLives. With a null city, only
     * category_id and page are sent.
     */
    @FormUrlEncoded
    @POST("live/playback-list")
    Observable<PackResponse<PlatformMyLive>> getPlaybackList(@Field("category_id") String categoryId, @Field("LiveSearch[city]") String city, @Field("page") String page);
    
    @FormUrlEncoded
    @POST("live/stream-more")
    Observable<PackResponse<PlatformMyLive>> loadMoreStreams(@Field("category_id") String categoryId, @Field("page") String page);
    
    @POST("course/index")
    Observable<PackResponse<PlatformCourseIndex>> getCourseIndex();
    
    /**
     * Decodes into PlatformMyReservesMap, the same model as listMyReserves.
     */
    @FormUrlEncoded
    @POST("live/notstart-more")
    Observable<PackResponse<PlatformMyReservesMap>> getNotStartedLives(@Field("page") String page);
    
    /**
     * createdBy is sent under the bracketed LiveSearch[created_by] key, next to the plain page
     * field.
     */
    @FormUrlEncoded
    @POST("profile/get-reserves")
    Observable<PackResponse<PlatformMyReservesMap>> listMyReserves(@Field("page") String page, @Field("LiveSearch[created_by]") String createdBy);
    
    @FormUrlEncoded
    @POST("profile/my-purchased")
    Observable<PackResponse<PlatformMyPurchasedMap>> listMyPurchases(@Field("page") String page);
    
    // Payment endpoints
    @FormUrlEncoded
    @POST("payment/recharge")
    Observable<PackResponse<PlatformCoursePurchase>> rechargeAccount(@Field("amount") String amount, @Field("method") String method);
    
    /**
     * The order check and the recharge check both take only a uuid and decode into
     * PlatformCoursePurchase. They differ only in path, so the uuid has to be sent to the matching
     * endpoint.
     */
    @FormUrlEncoded
    @POST("payment/order-check")
    Observable<PackResponse<PlatformCoursePurchase>> checkOrderStatus(@Field("uuid") String uuid);
    
    @FormUrlEncoded
    @POST("payment/recharge-check")
    Observable<PackResponse<PlatformCoursePurchase>> checkRechargeStatus(@Field("uuid") String uuid);
    
    // User/Moderator endpoints
    @FormUrlEncoded
    @POST("user/list-recommend-moderator")
    Observable<PackResponse<PlatformModeratorList>> listRecommendedModerators(@Field("UserSearch[role]") String role,
                                                                      @Field("UserSearch[brand_id]") String brandId,
                                                                      @Field("UserSearch[anchor_category]") String category,
                                                                      @Field("UserSearch[city]") String city,
                                                                      @Field("page") String page);
    
    /**
     * Keeps the UserSearch[city] key of listRecommendedModerators but drops its role, brand and
     * category filters, adding a plain keyword instead.
     */
    @FormUrlEncoded
    @POST("user/search-moderator")
    Observable<PackResponse<PlatformModeratorList>> searchModerators(@Field("UserSearch[city]") String city,
                                                             @Field("page") String page,
                                                             @Field("keyword") String keyword);
    
    /**
     * Returns a plain List of the nested PlatformLiveProductType.ListBean type inside
     * PackResponse, rather than a dedicated list model.
     */
    @POST("user/get-filter-moderator")
    Observable<PackResponse<List<PlatformLiveProductType.ListBean>>> getFilterModerators();
    
    // Message endpoints
    @POST("message/list")
    Observable<PackResponse<MessageList>> getMessageList();

    @FormUrlEncoded
    @POST("message/sub-list")
    Observable<PackResponse<PlatformMessageList>> listSubMessages(@Field("type") String type, @Field("page") String page);

    @POST("message/announcement")
    Observable<PackResponse<PlatformMessageAnnouncementList>> getAnnouncements();
    
    /**
     * resetMobile also decodes into the FollowBean model that this follow call returns.
     */
    @FormUrlEncoded
    @POST("user/follow")
    Observable<PackResponse<FollowBean>> followUser(@Field("id") String id);
    
    /**
     * Fans and following lists here take an explicit user id. getFanList and getFollowList send
     * only page.
     */
    @FormUrlEncoded
    @POST("user/fans-list")
    Observable<PackResponse<PlatformFansList>> listFans(@Field("id") String id, @Field("page") String page);
    
    @FormUrlEncoded
    @POST("user/follow-list")
    Observable<PackResponse<PlatformModeratorList>> listFollowing(@Field("id") String id, @Field("page") String page);
    
    @FormUrlEncoded
    @POST("user/comment-list")
    Observable<PackResponse<PlatformMyComment>> listUserComments(@Field("id") String id, @Field("page") String page);
    
    @FormUrlEncoded
    @POST("{action}/liker-list")
    Observable<PackResponse<PlatformModeratorList>> listLikers(@Path("action") String action, @Field("id") String id, @Field("page") String page);
    
    /**
     * comment/liker-list is also reachable as listLikers("comment", id, page). This method fixes
     * the segment in the annotation instead.
     */
    @FormUrlEncoded
    @POST("comment/liker-list")
    Observable<PackResponse<PlatformModeratorList>> listCommentLikers(@Field("id") String id, @Field("page") String page);
    
    @FormUrlEncoded
    @POST("comment/delete")
    Observable<PackResponse<String>> deleteComment(@Field("id") String id);
    
    @FormUrlEncoded
    @POST("comment/like")
    Observable<PackResponse<LikeBean>> likeComment(@Field("id") String id);
    
    /**
     * Replies decode into PlatfromCommentReplayBean, while replyToComment returns
     * PlatfromCommentBean, the model used by the course and live comment lists.
     */
    @FormUrlEncoded
    @POST("comment/reply-list")
    Observable<PackResponse<PlatfromCommentReplayBean>> listCommentReplies(@Field("id") String id, @Field("page") String page);
    
    @FormUrlEncoded
    @POST("comment/reply-comment")
    Observable<PackResponse<PlatfromCommentBean>> replyToComment(@Field("id") String id, @Field("comment_content") String comment);
    
    // Report endpoints
    @POST("report/get-reason")
    Observable<PackResponse<PlatformReportReason>> getReportReasons();
    
    @FormUrlEncoded
    @POST("report/save")
    Observable<PackResponse<String>> saveReport(@Field("resource_type") String resourceType,
                                        @Field("resource_id") String resourceId,
                                        @Field("report_reason_id") String reportReasonId,
                                        @Field("other_reason") String otherReason);
    
    // Keyword endpoints
    @FormUrlEncoded
    @POST("keyword/index")
    Observable<PackResponse<PlatformKeywordIndexList>> getKeywordIndex(@Field("location") String location);
    
    // Message and notification endpoints
    @FormUrlEncoded
    @POST("message/read")
    Observable<PackResponse<String>> markMessageRead(@Field("id") String id);
    
    @POST("message/clear-all")
    Observable<PackResponse<String>> clearAllMessages();
    
    // Messages
    @FormUrlEncoded
    @POST("message/unread-badge")
    Observable<PackResponse<MessageUnreadBadgeCount>> getUnreadBadgeCount(@Field("city") String city);
    
    // Search endpoints
    @FormUrlEncoded
    @POST("course/search")
    Observable<PackResponse<PlatformSearchCourseList>> searchCourses(@Field("page") String page, @Field("keyword") String keyword);
    
    /**
     * Live search sends its city under LiveSearch[city], while course search has no city field at
     * all.
     */
    @FormUrlEncoded
    @POST("live/search")
    Observable<PackResponse<PlatformSearchLiveList>> searchLives(@Field("page") String page, @Field("LiveSearch[city]") String city, @Field("keyword") String keyword);
    
    /**
     * Combines a user id with a category_id filter and page, decoded into PlatformUserVideoList.
     */
    @FormUrlEncoded
    @POST("user/video-list")
    Observable<PackResponse<PlatformUserVideoList>> listUserVideos(@Field("id") String id, @Field("category_id") String categoryId, @Field("page") String page);
    
    /**
     * Lecturer search decodes into PlatformModeratorList, the same model used by the moderator,
     * liker and following lists.
     */
    @FormUrlEncoded
    @POST("user/search-lecturer")
    Observable<PackResponse<PlatformModeratorList>> searchLecturers(@Field("page") String page, @Field("keyword") String keyword);
    
    // Video endpoints
    @POST("video/brandlist")
    Observable<PackResponse<PlatformLiveProductType>> getBrandList();
    
    /**
     * Live and course lists by brand share one request shape (brand_id, category_id, page) and one
     * model, PlatformLiveBrandVideoBean. Only the path segment after video/ differs.
     */
    @FormUrlEncoded
    @POST("video/livelist")
    Observable<PackResponse<PlatformLiveBrandVideoBean>> listBrandLives(@Field("brand_id") String brandId, @Field("category_id") String categoryId, @Field("page") String page);
    
    @FormUrlEncoded
    @POST("video/courselist")
    Observable<PackResponse<PlatformLiveBrandVideoBean>> listBrandCourses(@Field("brand_id") String brandId, @Field("category_id") String categoryId, @Field("page") String page);
    
    /**
     * Filters by brand and resource type. listVideoAllTypes sends resource_type alone, and both
     * decode into PlatformLiveProductType.
     */
    @FormUrlEncoded
    @POST("video/resourcelist")
    Observable<PackResponse<PlatformLiveProductType>> listBrandResources(@Field("brand_id") String brandId, @Field("resource_type") String resourceType);
    
    @FormUrlEncoded
    @POST("video/alllist")
    Observable<PackResponse<PlatformLiveProductType>> listVideoAllTypes(@Field("resource_type") String resourceType);
    
    @FormUrlEncoded
    @POST("user/reserved")
    Observable<PackResponse<ReservedBean>> getReservation(@Field("id") String id);
    
    /**
     * These profile lists take only page, mirroring listFans and listFollowing, which also take a
     * user id.
     */
    @FormUrlEncoded
    @POST("profile/get-fans")
    Observable<PackResponse<PlatformFansList>> getFanList(@Field("page") String page);
    
    @FormUrlEncoded
    @POST("profile/get-follows")
    Observable<PackResponse<PlatformModeratorList>> getFollowList(@Field("page") String page);
    
    @FormUrlEncoded
    @POST("profile/batch-unlike-live")
    Observable<PackResponse<String>> batchUnlikeLives(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST("profile/batch-unfavorite-live")
    Observable<PackResponse<String>> batchUnfavoriteLives(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded  
    @POST("profile/batch-clear-live-visit-log")
    Observable<PackResponse<String>> batchClearLiveVisitLog(@FieldMap Map<String, String> params);

    /**
     * Takes no arguments, so it is a plain POST without form encoding.
     */
    @POST("live/hotcity")
    Observable<PackResponse<PlatformLiveChooseHotCity>> getHotCities();

    // 检查app版本
    @FormUrlEncoded
    @POST
    Observable<PackResponse<CheckVersionInfo>> checkVersion(@Url String url, @Field("device") String device,
                                                    @Field("version_code") String versionCode);

    /**
     * Unlike the other course endpoints, the lecturer query takes a map, so its key names are
     * chosen by the caller rather than declared here. Null keys or values fail as they do in the
     * batch endpoints.
     */
    @FormUrlEncoded
    @POST("course/lecturers-info")
    Observable<PackResponse<PlatformLecturersInfo>> getLecturersInfo(@FieldMap Map<String, String> params);

    /**
     * 下载文件(支持RANGE断点);
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadStreamFile(@Header("RANGE") String range, @Url String url);

    /**
     * Watching ping接口
     */
    @FormUrlEncoded
    @POST("ping")
    Observable<PackResponse<PlatformWatching>> pingWatching(@Field("id") String resourceId, @Field("type") String resourceType, @Field("pid") String playId);

    // 私信会话（ApiClient2 / ApiClient.getPlatformDeleteComments）
    @POST("chat/index")
    Observable<PackResponse<PlatformChatList>> getChatList();

    /**
     * Chat history is fetched by a single id field with no page field, unlike most list endpoints
     * here.
     */
    @FormUrlEncoded
    @POST("chat/history")
    Observable<PackResponse<PlatformChatHistoryList>> getChatHistory(@Field("id") String id);

    /**
     * Returns only a String payload inside PackResponse, so a caller cannot read an updated chat
     * list from the result.
     */
    @FormUrlEncoded
    @POST("chat/delete")
    Observable<PackResponse<String>> deleteChat(@Field("id") String id);

    // 申请成为讲师
    @FormUrlEncoded
    @POST("user/apply-lecturer")
    Observable<PackResponse<String>> applyLecturer(@Field("name") String name, @Field("mobile") String mobile,
                                                   @Field("email") String email, @Field("description") String description);

    @POST("user/refused-lecturer")
    Observable<PackResponse<String>> getRefusedLecturer();

    // CRM 登录后同步平台用户
    @FormUrlEncoded
    @POST("login/sync-user")
    Observable<PackResponse<User>> syncUser(@Field("platform_user_id") String platformUserId, @Field("schema_id") String schemaId,
                                            @Field("user_id") String userId);
}
