/*
 * Declares the Retrofit endpoints of the CRM API, one interface method per request. Each method
 * names a relative path. It binds its arguments as form fields with @Field, or as extra fields
 * taken from a map with @FieldMap, and fills a {module} or {action} segment from a @Path argument.
 * Every method returns an RxJava Observable of PackResponse around the decoded model, except
 * downloadFile, which yields the raw body of a GET. Many paths appear twice: once with the full
 * filter set, and once keyed only by a client, supplier, group or service id plus a page.
 */
package com.welnolor.platform.net;

import okhttp3.ResponseBody;

import com.welnolor.platform.model.AccountInfo;
import com.welnolor.platform.model.AccountList;
import com.welnolor.platform.model.AmapClient;
import com.welnolor.platform.model.AmapFootPrint;
import com.welnolor.platform.model.AnalysisClientChartInfo;
import com.welnolor.platform.model.AnalysisSalesCharGaolList;
import com.welnolor.platform.model.AnalysisSalesChartFunnel;
import com.welnolor.platform.model.AnalysisSalesChartInfo;
import com.welnolor.platform.model.AnalysisSalesChartList;
import com.welnolor.platform.model.BannerData;
import com.welnolor.platform.model.CalendarList;
import com.welnolor.platform.model.CallBackListInfo;
import com.welnolor.platform.model.CaseList;
import com.welnolor.platform.model.ClientDocumentList;
import com.welnolor.platform.model.ClientInfo;
import com.welnolor.platform.model.ClientInstanceInfo;
import com.welnolor.platform.model.ClientList;
import com.welnolor.platform.model.ContactsInfo;
import com.welnolor.platform.model.ContactsList;
import com.welnolor.platform.model.DocumentList;
import com.welnolor.platform.model.Feedbackbean;
import com.welnolor.platform.model.GetCalendarEditInfo;
import com.welnolor.platform.model.GetCallBackEditInfo;
import com.welnolor.platform.model.GetCallBackNew;
import com.welnolor.platform.model.GetCaseEdit;
import com.welnolor.platform.model.GetClientDocumentEditInfo;
import com.welnolor.platform.model.GetClientEditInfo;
import com.welnolor.platform.model.GetDocumentEditInfo;
import com.welnolor.platform.model.GetImplementProduct;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.GetPreSaleaInfo;
import com.welnolor.platform.model.GetProjectEditInfo;
import com.welnolor.platform.model.GetPurchaseContractEditInfo;
import com.welnolor.platform.model.GetRatingRatingInfo;
import com.welnolor.platform.model.GetRatingVoteInfo;
import com.welnolor.platform.model.GetRatingVoteResultInfo;
import com.welnolor.platform.model.GetReinmbursementEditInfo;
import com.welnolor.platform.model.GetSalesContractInfo;
import com.welnolor.platform.model.GetSalesOrderInfo;
import com.welnolor.platform.model.GetScheduleEditInfo;
import com.welnolor.platform.model.GetServiceEditInfo;
import com.welnolor.platform.model.GetSupplierInfo;
import com.welnolor.platform.model.GetTaskGroupEditInfo;
import com.welnolor.platform.model.GetTaskInventoryEditInfo;
import com.welnolor.platform.model.GetWorkLogInfo;
import com.welnolor.platform.model.GetWorkLogNew;
import com.welnolor.platform.model.GetimplementEditInfo;
import com.welnolor.platform.model.HomepageInfo;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.ImplementList;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.LeaveMessageBean;
import com.welnolor.platform.model.MessageList;
import com.welnolor.platform.model.NotificationList;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.PreSalseList;
import com.welnolor.platform.model.ProductList;
import com.welnolor.platform.model.ProjectList;
import com.welnolor.platform.model.PunchBean;
import com.welnolor.platform.model.PunchInfo;
import com.welnolor.platform.model.PunchList;
import com.welnolor.platform.model.PurchaseContractList;
import com.welnolor.platform.model.RatingFilter;
import com.welnolor.platform.model.RatingResultBean;
import com.welnolor.platform.model.ReatingListBean;
import com.welnolor.platform.model.ReinmbursementList;
import com.welnolor.platform.model.ReinmbursementPhotoViewBean;
import com.welnolor.platform.model.SalesContractList;
import com.welnolor.platform.model.SalesOrderList;
import com.welnolor.platform.model.SaveRatingScoreInfo;
import com.welnolor.platform.model.ScheduleFilter;
import com.welnolor.platform.model.ScheduleListBean;
import com.welnolor.platform.model.ServiceList;
import com.welnolor.platform.model.SupplierListBean;
import com.welnolor.platform.model.TaskGroupList;
import com.welnolor.platform.model.TaskGroupMemberDepartmentInfo;
import com.welnolor.platform.model.TaskGroupMemberInfo;
import com.welnolor.platform.model.TaskInventoryList;
import com.welnolor.platform.model.User;
import com.welnolor.platform.model.UserInfoBean;
import com.welnolor.platform.model.WorkLogList;
import com.welnolor.platform.net.response.PackResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * CRM API Service interface (ApiClient 的请求定义)
 * 路径相对于 CRM 地址 + AppConfig.apiPath ("/api0_1/")，形如 module/action；
 * 每个请求都是 POST 表单，由 RequestSignInterceptor(false) 加上 access_token、posttime 和 token。
 * Endpoints:
 * - site/user: 登录、退出、找回密码、个人信息
 * - client/contact/project/case/callback/pre-sales/implement/product/service: 客户与售前售后
 * - schedule/calendar/work-log/punch/reimbursement/task/task-group: 日程、日志、考勤、报销、任务
 * - supplier/purchase/sales/sales-order/document/rating/vote/account/analysis: 其它模块
 * - comment/message/notification/announcement/feedback: 留言、消息、公告、反馈
 * 调用方传入模块名的方法用 {module}/{action} 路径。
 */
public interface ApiService {

    // 账户
    @FormUrlEncoded
    @POST("site/login")
    Observable<PackResponse<User>> login(@Field("email") String email, @Field("password") String password,
                                         @Field("channel_id") String channelId);

    @POST("site/logout")
    Observable<PackResponse<String>> userLogout();

    /**
     * Only the email goes in the body. The payload is typed as a bare String, so callers read the
     * outcome from the PackResponse wrapper rather than from a model.
     */
    @FormUrlEncoded
    @POST("site/request-password-reset")
    Observable<PackResponse<String>> findPassword(@Field("email") String email);

    /**
     * The three passwords are sent unchanged under separate names. Nothing here compares
     * new_password with confirm_password, so that check belongs to the caller or the server. The
     * reply decodes into the same User model that login returns.
     */
    @FormUrlEncoded
    @POST("user/change-password")
    Observable<PackResponse<User>> changePassword(@Field("current_password") String currentPassword, @Field("new_password") String newPassword,
                                                  @Field("confirm_password") String confirmPassword);

    /**
     * Bodiless POST. Its reply decodes into UserInfoBean, a different model from the User that
     * login and changePassword return.
     */
    @POST("user/view")
    Observable<PackResponse<UserInfoBean>> getUserInfo();

    @FormUrlEncoded
    @POST("user/update")
    Observable<PackResponse<String>> updateUserInfo(@Field("id") String userId, @Field("Users[sex]") String sex,
                                                    @Field("Users[birth_date]") String birthDate, @Field("Users[mobile]") String mobile,
                                                    @Field("Users[telephone]") String telephone, @Field("Users[telephone_area_code]") String areaCode,
                                                    @Field("Users[telephone_extension_number]") String extensionNumber);

    // 首页
    @POST("user/index")
    Observable<PackResponse<HomepageInfo>> getUserIndex();

    /**
     * Takes no page argument. A plain list is decoded straight into the wrapper, unlike the paged
     * list models used by the other index calls.
     */
    @POST("announcement/index")
    Observable<PackResponse<List<BannerData>>> getNotice();

    // 意见反馈
    @POST("feedback/view")
    Observable<PackResponse<Feedbackbean>> getFeedbackInfo();

    /**
     * Decodes into the same Feedbackbean class as feedback/view; only the path differs, so the
     * caller chooses the endpoint, not the model.
     */
    @POST("feedback/get-new")
    Observable<PackResponse<Feedbackbean>> getFeedbackOptions();

    @FormUrlEncoded
    @POST("feedback/create")
    Observable<PackResponse<String>> postFeedback(@Field("Feedbacks[type]") String type, @Field("Feedbacks[content]") String content,
                                                  @Field("Feedbacks[name]") String name, @Field("Feedbacks[email]") String email,
                                                  @Field("Feedbacks[telephone]") String telephone, @FieldMap Map<String, String> attachments);

    // 消息、通知
    @FormUrlEncoded
    @POST("message/index")
    Observable<PackResponse<MessageList>> getMessageList(@Field("page") int page, @Field("type") String type);

    /**
     * Sends type under the same field name as getMessageList but sends no page. It decodes into
     * the same MessageList model.
     */
    @FormUrlEncoded
    @POST("message/unread")
    Observable<PackResponse<MessageList>> getUnreadMessages(@Field("type") String type);

    /**
     * page is a primitive int, so it can never be left out: page 1 always goes out as page=1, and
     * nothing here checks its range.
     */
    @FormUrlEncoded
    @POST("notification/index")
    Observable<PackResponse<NotificationList>> getNotificationList(@Field("page") int page);

    // 留言（target_type 是调用方传的类型号，如客户 "10"）
    @FormUrlEncoded
    @POST("comment/index")
    Observable<PackResponse<LeaveMessageBean>> getLeaveMessages(@Field("target_id") String targetId, @Field("target_type") String targetType,
                                                                @Field("page") int page);

    /**
     * Unlike most comment calls, the reply is an IdBean rather than a String. Passing null for
     * parentId or replyTo leaves those fields out of the body rather than sending them empty.
     */
    @FormUrlEncoded
    @POST("comment/create")
    Observable<PackResponse<IdBean>> saveLeaveMessage(@Field("Comments[target_id]") String targetId, @Field("Comments[parent_id]") String parentId,
                                                      @Field("Comments[target_type]") String targetType, @Field("Comments[description]") String description,
                                                      @Field("Comments[reply_to]") String replyTo);

    /**
     * Here type is an int and so always present, whereas the comment calls above pass their types
     * as strings. The reply decodes into a single LeaveMessageBean.ListBean entry, not into the
     * whole bean.
     */
    @FormUrlEncoded
    @POST("comment/delete")
    Observable<PackResponse<LeaveMessageBean.ListBean>> deleteLeaveMessage(@Field("id") String id, @Field("type") int type);

    // 通用：调用方传模块名（client、project、case、pre-sales、implement、work-log ...）
    @FormUrlEncoded
    @POST("{module}/delete")
    Observable<PackResponse<String>> delete(@Path("module") String module, @Field("id") String id);

    /**
     * As with delete, the module argument replaces {module} and Retrofit URL-encodes it. A value
     * like pre-sales passes through unchanged, but a "/" inside the value is escaped rather than
     * starting a new path segment. A null module makes Retrofit throw before any request is sent.
     */
    @FormUrlEncoded
    @POST("{module}/complete")
    Observable<PackResponse<String>> complete(@Path("module") String module, @Field("id") String id);

    /**
     * Shares its path with getFilterOptions. Only the declared element type differs, so here the
     * reply is parsed into ScheduleFilter items and there into OptionsBean items.
     */
    @POST("{module}/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> getFilter(@Path("module") String module);

    /**
     * Bodiless POST like getFilter. Its elements are OptionsBean, the same type returned by the
     * analysis, client-map and task-group filter calls.
     */
    @POST("{module}/get-filter")
    Observable<PackResponse<List<OptionsBean>>> getFilterOptions(@Path("module") String module);

    /**
     * Bodiless. getNewForm posts to the same {module}/get-new path when a case_id has to go along.
     */
    @POST("{module}/get-new")
    Observable<PackResponse<GetNew>> getNew(@Path("module") String module);

    /**
     * Same path and GetNew result as getNew, but form-encoded with a case_id field. A null caseId
     * leaves that field out.
     */
    @FormUrlEncoded
    @POST("{module}/get-new")
    Observable<PackResponse<GetNew>> getNewForm(@Path("module") String module, @Field("case_id") String caseId);

    // 统计分析：调用方传 action（get-sales、get-filter-sales ...）
    @FormUrlEncoded
    @POST("analysis/{action}")
    Observable<PackResponse<List<OptionsBean>>> getAnalysisFilter(@Path("action") String action, @Field("period") String period,
                                                                  @Field("start_date") String startDate, @Field("end_date") String endDate);

    /**
     * Uses the same analysis/{action} template as getAnalysisFilter but adds user_id and view_mode
     * and decodes into AnalysisSalesChartList. Only the action string decides which server
     * endpoint is reached.
     */
    @FormUrlEncoded
    @POST("analysis/{action}")
    Observable<PackResponse<AnalysisSalesChartList>> getAnalysisChart(@Path("action") String action, @Field("period") String period,
                                                                      @Field("user_id") String userId, @Field("start_date") String startDate,
                                                                      @Field("end_date") String endDate, @Field("view_mode") String viewMode);

    /**
     * Fixed path that takes the period, user and date-range fields. start_date and end_date are
     * plain strings, so their format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("analysis/sales")
    Observable<PackResponse<AnalysisSalesChartInfo>> getSalesChart(@Field("period") String period, @Field("user_id") String userId,
                                                                   @Field("start_date") String startDate, @Field("end_date") String endDate);

    /**
     * Same four fields and the same AnalysisSalesChartInfo result as getSalesChart; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("analysis/pre-sales")
    Observable<PackResponse<AnalysisSalesChartInfo>> getPreSalesChart(@Field("period") String period, @Field("user_id") String userId,
                                                                      @Field("start_date") String startDate, @Field("end_date") String endDate);

    /**
     * Posts to analysis/implement. It uses the same four fields and result type as getSalesChart
     * and getPreSalesChart.
     */
    @FormUrlEncoded
    @POST("analysis/implement")
    Observable<PackResponse<AnalysisSalesChartInfo>> getAnalysisChartInfo(@Field("period") String period, @Field("user_id") String userId,
                                                                          @Field("start_date") String startDate, @Field("end_date") String endDate);

    /**
     * Takes only user_id. No period or date range is sent for the funnel.
     */
    @FormUrlEncoded
    @POST("analysis/sales-funnel")
    Observable<PackResponse<AnalysisSalesChartFunnel>> getSalesFunnelChart(@Field("user_id") String userId);

    /**
     * Scoped by year and user_id instead of a period. It decodes into AnalysisSalesCharGaolList.
     */
    @FormUrlEncoded
    @POST("analysis/sales-goal")
    Observable<PackResponse<AnalysisSalesCharGaolList>> getSalesGoalChart(@Field("year") String year, @Field("user_id") String userId);

    /**
     * These options depend only on year, so a different year needs a new call.
     */
    @FormUrlEncoded
    @POST("analysis/get-filter-sales-goal")
    Observable<PackResponse<List<OptionsBean>>> getSalesGoalFilter(@Field("year") String year);

    /**
     * Bodiless; the client analysis filter takes no inputs.
     */
    @POST("analysis/get-filter-client")
    Observable<PackResponse<List<OptionsBean>>> getAnalysisClientFilter();

    /**
     * cooperated and sales_rep reuse the Clients[...] names of client/index. Filter[name] and
     * Filter[sort] carry sortField and sortOrder as in the other list calls. page is an int and
     * always sent, even when the other fields are null and left out.
     */
    @FormUrlEncoded
    @POST("analysis/client")
    Observable<PackResponse<AnalysisClientChartInfo>> getAnalysisClientList(@Field("Clients[cooperated]") String cooperated, @Field("Clients[sales_rep]") String salesRep,
                                                                            @Field("keyword") String keyword, @Field("Filter[name]") String sortField,
                                                                            @Field("Filter[sort]") String sortOrder, @Field("period") String period,
                                                                            @Field("start_date") String startDate, @Field("end_date") String endDate,
                                                                            @Field("page") int page);

    // 客户
    @FormUrlEncoded
    @POST("client/index")
    Observable<PackResponse<ClientList>> getClientList(@Field("keyword") String keyword, @Field("Clients[cooperated]") String cooperated,
                                                       @Field("Clients[client_type]") String clientType, @Field("Clients[client_class]") String clientClass,
                                                       @Field("Clients[company_nature]") String companyNature, @Field("Clients[client_industry]") String clientIndustry,
                                                       @Field("Clients[sales_rep]") String salesRep, @Field("Filter[name]") String sortField,
                                                       @Field("Filter[sort]") String sortOrder, @Field("Clients[clientFrom]") String clientFrom,
                                                       @Field("page") int page, @Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * Only the Clients[sales_rep] filter is sent. The reply is a single AmapClient model rather
     * than a paged list.
     */
    @FormUrlEncoded
    @POST("client/map")
    Observable<PackResponse<AmapClient>> getClientMap(@Field("Clients[sales_rep]") String salesRep);

    /**
     * Bodiless filter request that goes with client/map, returning OptionsBean lists.
     */
    @POST("client/get-map-filter")
    Observable<PackResponse<List<OptionsBean>>> getClientMapFilter();

    /**
     * One-argument overload. The two-argument version below posts to the same path with an extra
     * type field.
     */
    @FormUrlEncoded
    @POST("client/search")
    Observable<PackResponse<List<KeyNameBean>>> searchClient(@Field("keyword") String keyword);

    /**
     * Adds type to the keyword search. Java picks the overload by argument count, and a null type
     * is omitted, so the body then matches the one-argument form.
     */
    @FormUrlEncoded
    @POST("client/search")
    Observable<PackResponse<List<KeyNameBean>>> searchClient(@Field("keyword") String keyword, @Field("type") String type);

    /**
     * Reads the editable data of one client by id. saveEditClient sends values in the matching
     * Clients[...] names.
     */
    @FormUrlEncoded
    @POST("client/get-edit")
    Observable<PackResponse<GetClientEditInfo>> getClientEdit(@Field("id") String id);

    /**
     * Id-only action whose reply is a bare String.
     */
    @FormUrlEncoded
    @POST("client/give-up")
    Observable<PackResponse<String>> giveUpClient(@Field("id") String id);

    /**
     * Coordinates travel as strings, so their text format is up to the caller. The reply decodes
     * into ClientInstanceInfo.
     */
    @FormUrlEncoded
    @POST("client/distance")
    Observable<PackResponse<ClientInstanceInfo>> getClientDistance(@Field("id") String clientId, @Field("longitude") String longitude,
                                                                   @Field("latitude") String latitude);

    /**
     * Sends two coordinate pairs under different names: WorkingAddresses[lng] and
     * WorkingAddresses[lat], plus top-level longitude and latitude, all as strings. It returns the
     * client as ClientInfo.
     */
    @FormUrlEncoded
    @POST("client/save-location")
    Observable<PackResponse<ClientInfo>> saveLocation(@Field("id") String clientId, @Field("WorkingAddresses[region_id]") String regionId,
                                                      @Field("WorkingAddresses[address2]") String address, @Field("WorkingAddresses[lng]") String lng,
                                                      @Field("WorkingAddresses[lat]") String lat, @Field("longitude") String longitude,
                                                      @Field("latitude") String latitude);

    /**
     * lng and lat are primitive doubles, so they are always sent, written with Double.toString:
     * 121.47 stays 121.47, but 0.0001 becomes 1.0E-4. The addresses map is Map<String, Object>,
     * and each value is turned into text with toString; a null value throws. Returns the new
     * record's IdBean.
     */
    @FormUrlEncoded
    @POST("client/create")
    Observable<PackResponse<IdBean>> saveNewClient(@Field("Clients[name]") String name, @Field("Clients[en_name]") String enName,
                                                   @Field("Clients[client_type]") String clientType, @Field("Clients[client_class]") String clientClass,
                                                   @Field("Clients[client_industry]") String clientIndustry, @Field("Clients[sales_rep]") String salesRep,
                                                   @Field("Clients[company_nature]") String companyNature, @Field("Clients[website]") String website,
                                                   @Field("Clients[capital]") String capital, @Field("Clients[established_at]") String establishedAt,
                                                   @Field("Clients[corp_rep]") String corpRep, @Field("Clients[headcount]") String headcount,
                                                   @Field("Clients[main_business]") String mainBusiness, @Field("Clients[telephone]") String telephone,
                                                   @Field("Clients[fax]") String fax, @Field("Clients[scale]") String scale,
                                                   @Field("Clients[branch]") String branch, @Field("Clients[purchase_scale_per_yr]") String purchaseScalePerYr,
                                                   @Field("Clients[purchase_freq]") String purchaseFreq, @Field("Clients[description]") String description,
                                                   @Field("Clients[invoice_info]") String invoiceInfo, @Field("user_id") String userId,
                                                   @Field("Clients[logo]") String logo, @Field("WorkingAddresses[region_id]") String regionId,
                                                   @Field("WorkingAddresses[address2]") String address, @Field("WorkingAddresses[lng]") double lng,
                                                   @Field("WorkingAddresses[lat]") double lat, @Field("WorkingAddresses[zip]") String zip,
                                                   @Field("Clients[capital_currency]") String capitalCurrency, @Field("Clients[clientFrom]") String clientFrom,
                                                   @FieldMap Map<String, Object> addresses);

    /**
     * Matches saveNewClient field for field, with id in front and a String result. A new client
     * field has to be added to both signatures, and to their callers, in the same position.
     */
    @FormUrlEncoded
    @POST("client/update")
    Observable<PackResponse<String>> saveEditClient(@Field("id") String id, @Field("Clients[name]") String name, @Field("Clients[en_name]") String enName,
                                                    @Field("Clients[client_type]") String clientType, @Field("Clients[client_class]") String clientClass,
                                                    @Field("Clients[client_industry]") String clientIndustry, @Field("Clients[sales_rep]") String salesRep,
                                                    @Field("Clients[company_nature]") String companyNature, @Field("Clients[website]") String website,
                                                    @Field("Clients[capital]") String capital, @Field("Clients[established_at]") String establishedAt,
                                                    @Field("Clients[corp_rep]") String corpRep, @Field("Clients[headcount]") String headcount,
                                                    @Field("Clients[main_business]") String mainBusiness, @Field("Clients[telephone]") String telephone,
                                                    @Field("Clients[fax]") String fax, @Field("Clients[scale]") String scale,
                                                    @Field("Clients[branch]") String branch, @Field("Clients[purchase_scale_per_yr]") String purchaseScalePerYr,
                                                    @Field("Clients[purchase_freq]") String purchaseFreq, @Field("Clients[description]") String description,
                                                    @Field("Clients[invoice_info]") String invoiceInfo, @Field("user_id") String userId,
                                                    @Field("Clients[logo]") String logo, @Field("WorkingAddresses[region_id]") String regionId,
                                                    @Field("WorkingAddresses[address2]") String address, @Field("WorkingAddresses[lng]") double lng,
                                                    @Field("WorkingAddresses[lat]") double lat, @Field("WorkingAddresses[zip]") String zip,
                                                    @Field("Clients[capital_currency]") String capitalCurrency, @Field("Clients[clientFrom]") String clientFrom,
                                                    @FieldMap Map<String, Object> addresses);

    // 联系人（客户联系人和供应商联系人）
    @FormUrlEncoded
    @POST("contact/index")
    Observable<PackResponse<ContactsList>> getContact(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Same contact/index path as getContact, but keyed by supplier_id instead of client_id.
     */
    @FormUrlEncoded
    @POST("contact/index")
    Observable<PackResponse<ContactsList>> getSupplierContacts(@Field("supplier_id") String supplierId, @Field("page") int page);

    /**
     * contact/view and contact/get-edit both decode into ContactsInfo; only the path differs.
     */
    @FormUrlEncoded
    @POST("contact/view")
    Observable<PackResponse<ContactsInfo>> getContactInfo(@Field("id") String id);

    /**
     * Edit-form read of one contact by id; it returns the same model as getContactInfo.
     */
    @FormUrlEncoded
    @POST("contact/get-edit")
    Observable<PackResponse<ContactsInfo>> getContactEdit(@Field("id") String id);

    /**
     * Lists one client's contacts as KeyNameBean pairs, with no keyword or paging.
     */
    @FormUrlEncoded
    @POST("contact/search")
    Observable<PackResponse<List<KeyNameBean>>> searchContactByClient(@Field("client_id") String clientId);

    /**
     * Two maps add dynamic fields: mobiles comes between job_position and telephone, and
     * contactKeyRoles comes last. Each entry becomes a field named by its key. A null key or value
     * throws while the request is built.
     */
    @FormUrlEncoded
    @POST("contact/create")
    Observable<PackResponse<IdBean>> saveNewContactForClient(@Field("Contacts[client_id]") String clientId, @Field("Contacts[name]") String name,
                                                             @Field("Contacts[sex]") String sex, @Field("Contacts[birth_date]") String birthDate,
                                                             @Field("Contacts[email]") String email, @Field("Contacts[user_status]") String userStatus,
                                                             @Field("Contacts[contactAttitude]") String contactAttitude, @Field("Contacts[department]") String department,
                                                             @Field("Contacts[job_position]") String jobPosition, @FieldMap Map<String, String> mobiles,
                                                             @Field("Contacts[telephone]") String telephone, @Field("Contacts[telephone_area_code]") String areaCode,
                                                             @Field("Contacts[telephone_extension_number]") String extensionNumber,
                                                             @Field("Contacts[description]") String description, @FieldMap Map<String, String> contactKeyRoles);

    /**
     * Same layout as saveNewContactForClient, but keyed by Contacts[supplier_id] and with no
     * contactKeyRoles map.
     */
    @FormUrlEncoded
    @POST("contact/create")
    Observable<PackResponse<IdBean>> saveNewContactForSupplier(@Field("Contacts[supplier_id]") String supplierId, @Field("Contacts[name]") String name,
                                                               @Field("Contacts[sex]") String sex, @Field("Contacts[birth_date]") String birthDate,
                                                               @Field("Contacts[email]") String email, @Field("Contacts[user_status]") String userStatus,
                                                               @Field("Contacts[contactAttitude]") String contactAttitude, @Field("Contacts[department]") String department,
                                                               @Field("Contacts[job_position]") String jobPosition, @FieldMap Map<String, String> mobiles,
                                                               @Field("Contacts[telephone]") String telephone, @Field("Contacts[telephone_area_code]") String areaCode,
                                                               @Field("Contacts[telephone_extension_number]") String extensionNumber,
                                                               @Field("Contacts[description]") String description);

    /**
     * Takes the contact id instead of an owner id. Its last two parameters, contactKeyRoles and
     * then description, are in the reverse order from saveNewContactForClient. Their types differ,
     * so a call written in the create order fails to compile instead of sending wrong fields.
     */
    @FormUrlEncoded
    @POST("contact/update")
    Observable<PackResponse<String>> updateContact(@Field("id") String id, @Field("Contacts[name]") String name,
                                                   @Field("Contacts[sex]") String sex, @Field("Contacts[birth_date]") String birthDate,
                                                   @Field("Contacts[email]") String email, @Field("Contacts[user_status]") String userStatus,
                                                   @Field("Contacts[contactAttitude]") String contactAttitude, @Field("Contacts[department]") String department,
                                                   @Field("Contacts[job_position]") String jobPosition, @FieldMap Map<String, String> mobiles,
                                                   @Field("Contacts[telephone]") String telephone, @Field("Contacts[telephone_area_code]") String areaCode,
                                                   @Field("Contacts[telephone_extension_number]") String extensionNumber,
                                                   @FieldMap Map<String, String> contactKeyRoles, @Field("Contacts[description]") String description);

    // 项目
    @FormUrlEncoded
    @POST("project/index")
    Observable<PackResponse<ProjectList>> getProjectList(@Field("keyword") String keyword, @Field("TermTaxonomies[id]") String termId,
                                                         @Field("Projects[project_progress]") String progress, @Field("Projects[project_status]") String status,
                                                         @Field("ProjectArchitects[engineer_id]") String engineerId, @Field("Projects[created_by]") String salesRep,
                                                         @Field("Projects[opportunityFrom]") String opportunityFrom, @Field("Projects[salesForecast]") String salesForecast,
                                                         @Field("Filter[name]") String sortField, @Field("Filter[sort]") String sortOrder,
                                                         @Field("period") String period, @Field("start_date") String startDate,
                                                         @Field("end_date") String endDate, @Field("page") int page);

    /**
     * Same project/index path as getProjectList, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("project/index")
    Observable<PackResponse<ProjectList>> getProjectListOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * project/view and project/get-edit both decode into GetProjectEditInfo; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("project/view")
    Observable<PackResponse<GetProjectEditInfo>> getProjectInfo(@Field("id") String id);

    /**
     * Edit-form read of one project. saveProjectEdit sends the same Projects[...] names back.
     */
    @FormUrlEncoded
    @POST("project/get-edit")
    Observable<PackResponse<GetProjectEditInfo>> getProjectEdit(@Field("id") String id);

    /**
     * Lists one client's projects as KeyNameBean pairs, with no keyword or paging.
     */
    @FormUrlEncoded
    @POST("project/search")
    Observable<PackResponse<List<KeyNameBean>>> searchProjectByClient(@Field("client_id") String clientId);

    /**
     * Sends the new progress and salesForecast under their Projects[...] names. The reply decodes
     * as the full GetProjectEditInfo rather than a bare String.
     */
    @FormUrlEncoded
    @POST("project/change-status")
    Observable<PackResponse<GetProjectEditInfo>> setProjectChangeStatus(@Field("id") String id, @Field("Projects[project_progress]") String progress,
                                                                        @Field("Projects[salesForecast]") String salesForecast);

    /**
     * Although it creates a record, the reply is a bare String, not an IdBean. The four maps add
     * the tags, architects, invoices and paymentCollections entries as fields, each under its own
     * key.
     */
    @FormUrlEncoded
    @POST("project/create")
    Observable<PackResponse<String>> saveProjectNew(@Field("Projects[client_id]") String clientId, @Field("Projects[project_status]") String status,
                                                    @Field("Projects[project_progress]") String progress, @Field("Projects[budget]") String budget,
                                                    @Field("Projects[profit_pct]") String profitPct, @Field("Projects[bargain_date]") String bargainDate,
                                                    @Field("Projects[description]") String description, @Field("Projects[comment]") String comment,
                                                    @Field("Projects[project_title]") String title, @Field("Projects[salesForecast]") String salesForecast,
                                                    @Field("Projects[purchaseType]") String purchaseType, @Field("Projects[opportunityFrom]") String opportunityFrom,
                                                    @Field("Projects[contract_type]") String contractType, @FieldMap Map<String, String> tags,
                                                    @FieldMap Map<String, String> architects, @FieldMap Map<String, String> invoices,
                                                    @FieldMap Map<String, String> paymentCollections);

    @FormUrlEncoded
    @POST("project/update")
    Observable<PackResponse<String>> saveProjectEdit(@Field("id") String id, @Field("Projects[client_id]") String clientId,
                                                     @Field("Projects[project_status]") String status, @Field("Projects[project_progress]") String progress,
                                                     @Field("Projects[budget]") String budget, @Field("Projects[profit_pct]") String profitPct,
                                                     @Field("Projects[bargain_date]") String bargainDate, @Field("Projects[description]") String description,
                                                     @Field("Projects[comment]") String comment, @Field("Projects[project_title]") String title,
                                                     @Field("Projects[salesForecast]") String salesForecast, @Field("Projects[purchaseType]") String purchaseType,
                                                     @Field("Projects[opportunityFrom]") String opportunityFrom, @Field("Projects[contract_type]") String contractType,
                                                     @FieldMap Map<String, String> tags, @FieldMap Map<String, String> architects,
                                                     @FieldMap Map<String, String> paymentCollections, @FieldMap Map<String, String> invoices);

    // 服务单（Case）
    @FormUrlEncoded
    @POST("case/index")
    Observable<PackResponse<CaseList>> getCaseList(@Field("CaseSearch[case_type]") String caseType, @Field("CaseSearch[case_status]") String caseStatus,
                                                   @Field("CaseSearch[sales_rep]") String salesRep, @Field("CaseSearch[last_engineer]") String lastEngineer,
                                                   @Field("keyword") String keyword, @Field("page") int page);

    /**
     * Same case/index path as getCaseList, keyed only by client_id with page.
     */
    @FormUrlEncoded
    @POST("case/index")
    Observable<PackResponse<CaseList>> getCaseListOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Reads one case for editing by id. editCase sends the matching Cases[...] fields back.
     */
    @FormUrlEncoded
    @POST("case/get-edit")
    Observable<PackResponse<GetCaseEdit>> getCaseEdit(@Field("id") String id);

    /**
     * The full path is case/ followed by the URL-encoded action, and only the id is sent. A null
     * action throws before any request is made.
     */
    @FormUrlEncoded
    @POST("case/{action}")
    Observable<PackResponse<String>> caseAction(@Path("action") String action, @Field("id") String id);

    /**
     * spent_time and alarm_before are strings, so their units and format come from the caller.
     * caseServices adds its entries as extra fields. Returns the new case's IdBean.
     */
    @FormUrlEncoded
    @POST("case/create")
    Observable<PackResponse<IdBean>> saveCaseNew(@Field("Cases[client_id]") String clientId, @Field("Cases[project_id]") String projectId,
                                                 @Field("Cases[contact_id]") String contactId, @Field("Cases[case_type]") String caseType,
                                                 @Field("Cases[start_at]") String startAt, @Field("Cases[engineer_id]") String engineerId,
                                                 @Field("Cases[description]") String description, @Field("Cases[spent_time]") String spentTime,
                                                 @Field("Cases[alarm_before]") String alarmBefore, @FieldMap Map<String, String> caseServices);

    /**
     * Same fields as saveCaseNew, with id in front and a String reply. Keep both lists in step
     * when a case field changes.
     */
    @FormUrlEncoded
    @POST("case/update")
    Observable<PackResponse<String>> editCase(@Field("id") String id, @Field("Cases[client_id]") String clientId,
                                              @Field("Cases[project_id]") String projectId, @Field("Cases[contact_id]") String contactId,
                                              @Field("Cases[case_type]") String caseType, @Field("Cases[start_at]") String startAt,
                                              @Field("Cases[engineer_id]") String engineerId, @Field("Cases[description]") String description,
                                              @Field("Cases[spent_time]") String spentTime, @Field("Cases[alarm_before]") String alarmBefore,
                                              @FieldMap Map<String, String> caseServices);

    // 回访
    @FormUrlEncoded
    @POST("callback/index")
    Observable<PackResponse<CallBackListInfo>> getCallBackList(@Field("keyword") String keyword, @Field("ImplementRecords[engineer_id]") String engineerId,
                                                               @Field("ImplementMethods[id]") String implementMethodId, @Field("Clients[sales_rep]") String salesRep,
                                                               @Field("Filter[name]") String sortField, @Field("Filter[sort]") String sortOrder,
                                                               @Field("page") int page);

    /**
     * Client-scoped read of callback/index that sends only client_id and page.
     */
    @FormUrlEncoded
    @POST("callback/index")
    Observable<PackResponse<CallBackListInfo>> getCallbackOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Posts case_id to callback/get-new and decodes GetCallBackNew. The generic getNewForm would
     * decode the same kind of path into GetNew instead.
     */
    @FormUrlEncoded
    @POST("callback/get-new")
    Observable<PackResponse<GetCallBackNew>> getCallBackNew(@Field("case_id") String caseId);

    /**
     * Reads one callback record by id from callback/view.
     */
    @FormUrlEncoded
    @POST("callback/view")
    Observable<PackResponse<GetCallBackEditInfo>> getCallBackEditInfo(@Field("id") String id);

    /**
     * Scores are sent as strings. callbackQnas and pointDivision each add their entries as fields.
     * The reply is a bare String even though a record is created.
     */
    @FormUrlEncoded
    @POST("callback/create")
    Observable<PackResponse<String>> saveCallBackNew(@Field("CallbackRecords[case_id]") String caseId, @Field("CallbackRecords[client_id]") String clientId,
                                                     @Field("CallbackRecords[contact_id]") String contactId, @Field("CallbackRecords[callback_date]") String callbackDate,
                                                     @Field("CallbackRecords[satisfaction_score]") String satisfactionScore,
                                                     @Field("CallbackRecords[skill_score]") String skillScore,
                                                     @Field("CallbackRecords[description]") String description, @Field("user_id") String userId,
                                                     @FieldMap Map<String, String> callbackQnas, @FieldMap Map<String, String> pointDivision);

    // 售前
    @FormUrlEncoded
    @POST("pre-sales/index")
    Observable<PackResponse<PreSalseList>> getPreSalesList(@Field("case_id") String caseId, @Field("keyword") String keyword,
                                                           @Field("PreSales[has_following_work]") String hasFollowingWork, @Field("PreSales[engineer_id]") String engineerId,
                                                           @Field("Clients[sales_rep]") String salesRep, @Field("Filter[name]") String sortField,
                                                           @Field("Filter[sort]") String sortOrder, @Field("page") int page);

    /**
     * Same pre-sales/index path as getPreSalesList, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("pre-sales/index")
    Observable<PackResponse<PreSalseList>> getPreSalesListOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * pre-sales/view and pre-sales/get-edit both decode into GetPreSaleaInfo; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("pre-sales/view")
    Observable<PackResponse<GetPreSaleaInfo>> getPreSalesInfo(@Field("id") String id);

    /**
     * Edit-form read of one pre-sales record by id.
     */
    @FormUrlEncoded
    @POST("pre-sales/get-edit")
    Observable<PackResponse<GetPreSaleaInfo>> getPreSalesEdit(@Field("id") String id);

    /**
     * The Locations[lng], [lat], [address] and [time] fields carry the sign-in location. Four maps
     * add project types, requirements, attended contacts and attachments as fields, and
     * PreSales[is_draft] is sent as text. Returns IdBean.
     */
    @FormUrlEncoded
    @POST("pre-sales/create")
    Observable<PackResponse<IdBean>> savePreSalesNew(@Field("PreSales[case_id]") String caseId, @Field("PreSales[client_id]") String clientId,
                                                     @Field("PreSales[start_at]") String startAt, @Field("PreSales[service_id]") String serviceId,
                                                     @Field("PreSales[description]") String description, @Field("PreSales[client_concerns]") String clientConcerns,
                                                     @Field("PreSales[pre_sales_assessment]") String assessment,
                                                     @Field("PreSales[following_work_content]") String followingWorkContent,
                                                     @Field("PreSales[end_at]") String endAt, @Field("PreSales[has_following_work]") String hasFollowingWork,
                                                     @FieldMap Map<String, String> projectTypes, @FieldMap Map<String, String> potentialRequirements,
                                                     @FieldMap Map<String, String> attendedContacts, @Field("Locations[lng]") String lng,
                                                     @Field("Locations[lat]") String lat, @Field("Locations[address]") String address,
                                                     @Field("Locations[time]") String signInTime, @FieldMap Map<String, String> attachments,
                                                     @Field("PreSales[is_draft]") String isDraft);

    /**
     * Same as savePreSalesNew but with id in front, no case_id, and an extra Locations[id] field;
     * it replies with a bare String.
     */
    @FormUrlEncoded
    @POST("pre-sales/update")
    Observable<PackResponse<String>> savePreSalesEdit(@Field("id") String id, @Field("PreSales[client_id]") String clientId,
                                                      @Field("PreSales[start_at]") String startAt, @Field("PreSales[service_id]") String serviceId,
                                                      @Field("PreSales[description]") String description, @Field("PreSales[client_concerns]") String clientConcerns,
                                                      @Field("PreSales[pre_sales_assessment]") String assessment,
                                                      @Field("PreSales[following_work_content]") String followingWorkContent,
                                                      @Field("PreSales[end_at]") String endAt, @Field("PreSales[has_following_work]") String hasFollowingWork,
                                                      @FieldMap Map<String, String> projectTypes, @FieldMap Map<String, String> potentialRequirements,
                                                      @FieldMap Map<String, String> attendedContacts, @Field("Locations[lng]") String lng,
                                                      @Field("Locations[lat]") String lat, @Field("Locations[address]") String address,
                                                      @Field("Locations[time]") String signInTime, @Field("Locations[id]") String locationId,
                                                      @FieldMap Map<String, String> attachments, @Field("PreSales[is_draft]") String isDraft);

    // 实施记录
    @FormUrlEncoded
    @POST("implement/index")
    Observable<PackResponse<ImplementList>> getImplementList(@Field("case_id") String caseId, @Field("keyword") String keyword,
                                                             @Field("ImplementRecords[implement_type]") String implementType,
                                                             @Field("ImplementRecords[implement_method]") String implementMethod,
                                                             @Field("ImplementRecords[project_types]") String projectTypes,
                                                             @Field("ImplementRecords[has_following_work]") String hasFollowingWork,
                                                             @Field("Clients[sales_rep]") String salesRep, @Field("ImplementRecords[created_by]") String createdBy,
                                                             @Field("Filter[name]") String sortField, @Field("Filter[sort]") String sortOrder,
                                                             @Field("page") int page);

    /**
     * Same implement/index path as getImplementList, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("implement/index")
    Observable<PackResponse<ImplementList>> getImplementListOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Edit-form read of one implement record by id.
     */
    @FormUrlEncoded
    @POST("implement/get-edit")
    Observable<PackResponse<GetimplementEditInfo>> getImplementEdit(@Field("id") String id);

    /**
     * Returns KeyValueBean pairs, not the KeyNameBean used by the other search calls.
     */
    @FormUrlEncoded
    @POST("implement/search-address")
    Observable<PackResponse<List<KeyValueBean>>> searchAddressByClient(@Field("client_id") String clientId);

    /**
     * Follows the savePreSalesNew pattern: Locations[...] sign-in fields, an attachments map and
     * an is_draft string. projectTypes adds its entries as fields. service_id and record_type come
     * last. Returns IdBean.
     */
    @FormUrlEncoded
    @POST("implement/create")
    Observable<PackResponse<IdBean>> createImplement(@Field("ImplementRecords[case_id]") String caseId, @Field("ImplementRecords[client_id]") String clientId,
                                                     @Field("ImplementRecords[contact_id]") String contactId,
                                                     @Field("ImplementRecords[implement_type]") String implementType,
                                                     @Field("ImplementRecords[implement_method]") String implementMethod,
                                                     @Field("ImplementRecords[arrived_at]") String arrivedAt, @Field("ImplementRecords[left_at]") String leftAt,
                                                     @Field("ImplementRecords[client_address_id]") String clientAddressId,
                                                     @Field("ImplementRecords[has_following_work]") String hasFollowingWork,
                                                     @Field("ImplementRecords[description]") String description,
                                                     @Field("ImplementRecords[following_work_content]") String followingWorkContent,
                                                     @FieldMap Map<String, String> projectTypes, @Field("Locations[lng]") String lng,
                                                     @Field("Locations[lat]") String lat, @Field("Locations[address]") String address,
                                                     @Field("Locations[time]") String signInTime, @FieldMap Map<String, String> attachments,
                                                     @Field("ImplementRecords[is_draft]") String isDraft, @Field("ImplementRecords[service_id]") String serviceId,
                                                     @Field("ImplementRecords[record_type]") String recordType);

    /**
     * Compared with createImplement, it drops case_id, adds Locations[id] and replies with a bare
     * String.
     */
    @FormUrlEncoded
    @POST("implement/update")
    Observable<PackResponse<String>> saveImplementEdit(@Field("id") String id, @Field("ImplementRecords[client_id]") String clientId,
                                                       @Field("ImplementRecords[contact_id]") String contactId,
                                                       @Field("ImplementRecords[implement_type]") String implementType,
                                                       @Field("ImplementRecords[implement_method]") String implementMethod,
                                                       @Field("ImplementRecords[arrived_at]") String arrivedAt, @Field("ImplementRecords[left_at]") String leftAt,
                                                       @Field("ImplementRecords[client_address_id]") String clientAddressId,
                                                       @Field("ImplementRecords[has_following_work]") String hasFollowingWork,
                                                       @Field("ImplementRecords[description]") String description,
                                                       @Field("ImplementRecords[following_work_content]") String followingWorkContent,
                                                       @FieldMap Map<String, String> projectTypes, @Field("Locations[lng]") String lng,
                                                       @Field("Locations[lat]") String lat, @Field("Locations[address]") String address,
                                                       @Field("Locations[time]") String signInTime, @Field("Locations[id]") String locationId,
                                                       @FieldMap Map<String, String> attachments, @Field("ImplementRecords[is_draft]") String isDraft,
                                                       @Field("ImplementRecords[service_id]") String serviceId,
                                                       @Field("ImplementRecords[record_type]") String recordType);

    // 实施产品（调用方传模块名 implement / sales-order）
    @FormUrlEncoded
    @POST("{module}/product-list")
    Observable<PackResponse<ProductList>> getProductList(@Path("module") String module, @Field("id") String id, @Field("page") int page);

    /**
     * Sends the same request as getProductEdit, {module}/get-product with id, and decodes into
     * GetImplementProduct.
     */
    @FormUrlEncoded
    @POST("{module}/get-product")
    Observable<PackResponse<GetImplementProduct>> getImplementProduct(@Path("module") String module, @Field("id") String productId);

    /**
     * Identical path, field and result type to getImplementProduct.
     */
    @FormUrlEncoded
    @POST("{module}/get-product")
    Observable<PackResponse<GetImplementProduct>> getProductEdit(@Path("module") String module, @Field("id") String productId);

    /**
     * Unlike the module-based reads above, this path is fixed to implement/.
     */
    @FormUrlEncoded
    @POST("implement/delete-product")
    Observable<PackResponse<String>> deleteImplementProduct(@Field("id") String productId);

    /**
     * Bodiless. The product form's option lists come back in the generic GetNew model.
     */
    @POST("product/get-new")
    Observable<PackResponse<GetNew>> getProductOptions();

    /**
     * Component options are requested with product_type as the only field.
     */
    @FormUrlEncoded
    @POST("product/component-options")
    Observable<PackResponse<List<OptionsBean.ValueBean>>> getComponentOptions(@Field("Products[product_type]") String productType);

    /**
     * Serie options are keyed by component and brand; product_type is not sent.
     */
    @FormUrlEncoded
    @POST("product/serie-options")
    Observable<PackResponse<List<OptionsBean.ValueBean>>> getSerieOptions(@Field("Products[product_component]") String component,
                                                                         @Field("Products[product_brand]") String brand);

    /**
     * Sends all five product attributes. Any that are null are left out of the body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("product/name-options")
    Observable<PackResponse<List<OptionsBean.ValueBean>>> getNameOptions(@Field("Products[product_component]") String component,
                                                                        @Field("Products[product_brand]") String brand,
                                                                        @Field("Products[product_type]") String productType,
                                                                        @Field("Products[product_serie]") String serie,
                                                                        @Field("Products[product_misc]") String misc);

    /**
     * Posts to the fixed implement/create-product path, not to the module template used by the
     * reads. It returns the new row's IdBean.
     */
    @FormUrlEncoded
    @POST("implement/create-product")
    Observable<PackResponse<IdBean>> saveImplement(@Field("ImplementProducts[product_id]") String productId,
                                                   @Field("ImplementProducts[product_component]") String component,
                                                   @Field("ImplementProducts[product_brand]") String brand,
                                                   @Field("ImplementProducts[product_type]") String productType,
                                                   @Field("ImplementProducts[product_serie]") String serie,
                                                   @Field("ImplementProducts[product_misc]") String misc, @Field("ImplementProducts[pn]") String pn,
                                                   @Field("ImplementProducts[sn]") String sn, @Field("ImplementProducts[equipments]") String equipments,
                                                   @Field("ImplementProducts[implement_id]") String implementId);

    /**
     * Same fields as saveImplement, with id in front; the reply is a bare String.
     */
    @FormUrlEncoded
    @POST("implement/update-product")
    Observable<PackResponse<String>> editProduct(@Field("id") String id, @Field("ImplementProducts[product_id]") String productId,
                                                 @Field("ImplementProducts[product_component]") String component,
                                                 @Field("ImplementProducts[product_brand]") String brand,
                                                 @Field("ImplementProducts[product_type]") String productType,
                                                 @Field("ImplementProducts[product_serie]") String serie,
                                                 @Field("ImplementProducts[product_misc]") String misc, @Field("ImplementProducts[pn]") String pn,
                                                 @Field("ImplementProducts[sn]") String sn, @Field("ImplementProducts[equipments]") String equipments,
                                                 @Field("ImplementProducts[implement_id]") String implementId);

    // 服务目录
    @FormUrlEncoded
    @POST("service/index")
    Observable<PackResponse<ServiceList>> getServiceList(@Field("ServiceSearch[brand_id]") String brandId, @Field("ServiceSearch[type_id]") String typeId,
                                                         @Field("keyword") String keyword, @Field("page") int page,
                                                         @Field("Filter[name]") String sortField, @Field("Filter[sort]") String sortOrder);

    /**
     * Reads one service by id from service/view.
     */
    @FormUrlEncoded
    @POST("service/view")
    Observable<PackResponse<GetServiceEditInfo>> getServiceEditInfo(@Field("id") String id);

    /**
     * descriptions is a Map<String, Object>, so each value is converted with toString. A null
     * value throws. Returns IdBean.
     */
    @FormUrlEncoded
    @POST("service/create")
    Observable<PackResponse<IdBean>> saveServiceNew(@Field("Services[serial_no]") String serialNo, @Field("Services[title]") String title,
                                                    @Field("Services[brand_id]") String brandId, @Field("Services[type_id]") String typeId,
                                                    @Field("Services[points]") String points, @Field("Services[points_off_time]") String pointsOffTime,
                                                    @Field("Services[points_holiday]") String pointsHoliday, @FieldMap Map<String, Object> descriptions);

    /**
     * Same fields as saveServiceNew with id in front, but descriptions is typed Map<String,
     * String> here.
     */
    @FormUrlEncoded
    @POST("service/update")
    Observable<PackResponse<String>> saveServiceEdit(@Field("id") String id, @Field("Services[serial_no]") String serialNo,
                                                     @Field("Services[title]") String title, @Field("Services[brand_id]") String brandId,
                                                     @Field("Services[type_id]") String typeId, @Field("Services[points]") String points,
                                                     @Field("Services[points_off_time]") String pointsOffTime,
                                                     @Field("Services[points_holiday]") String pointsHoliday, @FieldMap Map<String, String> descriptions);

    // 日程
    @FormUrlEncoded
    @POST("schedule/index")
    Observable<PackResponse<ScheduleListBean>> getScheduleList(@Field("Schedules[filterStatus]") String status,
                                                               @Field("Schedules[filterDepartment]") String departmentId,
                                                               @Field("Schedules[created_by]") String userId, @Field("keyword") String keyword,
                                                               @Field("page") int page);

    /**
     * Same schedule/index path as getScheduleList, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("schedule/index")
    Observable<PackResponse<ScheduleListBean>> getScheduleListOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Edit-form read of one schedule by id.
     */
    @FormUrlEncoded
    @POST("schedule/get-edit")
    Observable<PackResponse<GetScheduleEditInfo>> getScheduleEdit(@Field("id") String id);

    /**
     * Sends the new status and report text under Schedules[...] names for the given id.
     */
    @FormUrlEncoded
    @POST("schedule/report")
    Observable<PackResponse<String>> reportSchedule(@Field("id") String id, @Field("Schedules[status]") String status,
                                                    @Field("Schedules[report_content]") String content);

    /**
     * time_type is sent here, and attachments adds its entries as fields. Returns IdBean.
     */
    @FormUrlEncoded
    @POST("schedule/create")
    Observable<PackResponse<IdBean>> saveScheduleNew(@Field("Schedules[client_id]") String clientId, @Field("Schedules[description]") String description,
                                                     @Field("Schedules[time_type]") String timeType, @Field("Schedules[start_at]") String startAt,
                                                     @Field("Schedules[end_at]") String endAt, @Field("Schedules[alarm_before]") String alarmBefore,
                                                     @Field("Schedules[repeat_type]") String repeatType, @Field("Schedules[is_public]") String isPublic,
                                                     @Field("Schedules[created_by]") String creatorId, @FieldMap Map<String, String> attachments);

    /**
     * Despite its name, it posts an update. It sends no Schedules[time_type], unlike
     * saveScheduleNew, and it returns a bare String.
     */
    @FormUrlEncoded
    @POST("schedule/update")
    Observable<PackResponse<String>> getScheduleSaveEdit(@Field("id") String id, @Field("Schedules[client_id]") String clientId,
                                                         @Field("Schedules[description]") String description, @Field("Schedules[start_at]") String startAt,
                                                         @Field("Schedules[end_at]") String endAt, @Field("Schedules[alarm_before]") String alarmBefore,
                                                         @Field("Schedules[repeat_type]") String repeatType, @Field("Schedules[is_public]") String isPublic,
                                                         @Field("Schedules[created_by]") String creatorId, @FieldMap Map<String, String> attachments);

    /**
     * Sends the schedule id with a system_calendar_id. calendar/bind-calendar further down takes
     * the same pair for calendar entries.
     */
    @FormUrlEncoded
    @POST("schedule/bind-calendar")
    Observable<PackResponse<IdBean>> bindCalendar(@Field("id") String id, @Field("system_calendar_id") String systemCalendarId);

    // 日历
    @FormUrlEncoded
    @POST("calendar/index")
    Observable<PackResponse<CalendarList>> getCalendarList(@Field("date") String date, @Field("CalendarSearch[department_id]") String departmentId,
                                                           @Field("CalendarSearch[created_by]") String createdBy, @Field("keyword") String keyword,
                                                           @Field("is_home") String isHome, @Field("page") int page);

    /**
     * Edit-form read of one calendar entry by id.
     */
    @FormUrlEncoded
    @POST("calendar/get-edit")
    Observable<PackResponse<GetCalendarEditInfo>> getCalendarEdit(@Field("id") String id);

    /**
     * Only the title, times, alarm and is_public go with the client id. Returns IdBean.
     */
    @FormUrlEncoded
    @POST("calendar/create")
    Observable<PackResponse<IdBean>> createCalendar(@Field("Calendars[client_id]") String clientId, @Field("Calendars[title]") String title,
                                                    @Field("Calendars[start_at]") String startAt, @Field("Calendars[end_at]") String endAt,
                                                    @Field("Calendars[alarm_before]") String alarmBefore, @Field("Calendars[is_public]") String isPublic);

    /**
     * Like createCalendar with id in front, plus a top-level date field that the create call does
     * not send.
     */
    @FormUrlEncoded
    @POST("calendar/update")
    Observable<PackResponse<String>> editCalendar(@Field("id") String id, @Field("Calendars[client_id]") String clientId,
                                                  @Field("Calendars[title]") String title, @Field("Calendars[start_at]") String startAt,
                                                  @Field("Calendars[end_at]") String endAt, @Field("Calendars[alarm_before]") String alarmBefore,
                                                  @Field("Calendars[is_public]") String isPublic, @Field("date") String date);

    /**
     * Same field pair and IdBean result as bindCalendar, but posted to calendar/bind-calendar.
     */
    @FormUrlEncoded
    @POST("calendar/bind-calendar")
    Observable<PackResponse<IdBean>> saveSystemCalendarId(@Field("id") String id, @Field("system_calendar_id") String systemCalendarId);

    // 工作日志
    @FormUrlEncoded
    @POST("work-log/index")
    Observable<PackResponse<WorkLogList>> getWorkLogList(@Field("WorkLogSearch[scenario_option_id]") String scenarioItemId,
                                                         @Field("WorkLogSearch[scenario_id]") String scenarioTypeId,
                                                         @Field("WorkLogSearch[filterDepartment]") String departmentId,
                                                         @Field("WorkLogSearch[department_item]") String departmentItemId,
                                                         @Field("WorkLogSearch[created_by]") String ownerId, @Field("WorkLogSearch[status]") String status,
                                                         @Field("keyword") String keyword, @Field("page") int page);

    /**
     * Same work-log/index path as getWorkLogList, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("work-log/index")
    Observable<PackResponse<WorkLogList>> getWorkLogListOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * work-log/view and work-log/get-edit both decode into GetWorkLogInfo; only the path differs.
     */
    @FormUrlEncoded
    @POST("work-log/view")
    Observable<PackResponse<GetWorkLogInfo>> getWorkLogInfo(@Field("id") String id);

    /**
     * Edit-form read of one work log by id.
     */
    @FormUrlEncoded
    @POST("work-log/get-edit")
    Observable<PackResponse<GetWorkLogInfo>> getWorkLogEdit(@Field("id") String id);

    /**
     * Bodiless. It decodes into GetWorkLogNew, not the GetNew returned by the generic
     * {module}/get-new.
     */
    @POST("work-log/get-new")
    Observable<PackResponse<GetWorkLogNew>> getWorkLogNew();

    /**
     * Sends WorkLogs[created_by] from userId, Locations[...] sign-in fields, workLogContacts and
     * attachments maps, and is_draft, escort and project_id as text. Returns IdBean.
     */
    @FormUrlEncoded
    @POST("work-log/create")
    Observable<PackResponse<IdBean>> saveWorkLogNew(@Field("WorkLogs[created_by]") String userId, @Field("WorkLogs[client_id]") String clientId,
                                                    @Field("WorkLogs[end_at]") String endAt, @Field("WorkLogs[start_at]") String startAt,
                                                    @Field("WorkLogs[description]") String description, @Field("WorkLogs[scenario_id]") String scenarioId,
                                                    @Field("WorkLogs[scenario_option_id]") String optionId, @FieldMap Map<String, String> workLogContacts,
                                                    @Field("Locations[lng]") String lng, @Field("Locations[lat]") String lat,
                                                    @Field("Locations[address]") String address, @Field("Locations[time]") String signInTime,
                                                    @FieldMap Map<String, String> attachments, @Field("WorkLogs[is_draft]") String isDraft,
                                                    @Field("WorkLogs[escort]") String escort, @Field("WorkLogs[project_id]") String projectId);

    /**
     * Drops created_by and adds Locations[id] compared with saveWorkLogNew. Here workLogContacts
     * is Map<String, Object>, so its values pass through toString.
     */
    @FormUrlEncoded
    @POST("work-log/update")
    Observable<PackResponse<String>> saveWorkLogEdit(@Field("id") String id, @Field("WorkLogs[client_id]") String clientId,
                                                     @Field("WorkLogs[end_at]") String endAt, @Field("WorkLogs[start_at]") String startAt,
                                                     @Field("WorkLogs[description]") String description, @Field("WorkLogs[scenario_id]") String scenarioId,
                                                     @Field("WorkLogs[scenario_option_id]") String optionId, @FieldMap Map<String, Object> workLogContacts,
                                                     @Field("Locations[lng]") String lng, @Field("Locations[lat]") String lat,
                                                     @Field("Locations[address]") String address, @Field("Locations[time]") String signInTime,
                                                     @Field("Locations[id]") String locationId, @FieldMap Map<String, String> attachments,
                                                     @Field("WorkLogs[is_draft]") String isDraft, @Field("WorkLogs[escort]") String escort,
                                                     @Field("WorkLogs[project_id]") String projectId);

    // 考勤、足迹
    @POST("punch/index")
    Observable<PackResponse<PunchBean>> getPunchList();

    /**
     * Overload of the bodiless getPunchList, but it posts date and user_id to punch/list and
     * decodes PunchList instead of PunchBean.
     */
    @FormUrlEncoded
    @POST("punch/list")
    Observable<PackResponse<PunchList>> getPunchList(@Field("date") String date, @Field("user_id") String userId);

    /**
     * Reads one punch record by id.
     */
    @FormUrlEncoded
    @POST("punch/view")
    Observable<PackResponse<PunchInfo>> getPunchInfo(@Field("id") String id);

    /**
     * The action segment picks the punch endpoint. The record id, string coordinates and device_id
     * go with it. A null action throws; a null id is left out of the body.
     */
    @FormUrlEncoded
    @POST("punch/{action}")
    Observable<PackResponse<PunchInfo>> punch(@Path("action") String action, @Field("id") String recordId, @Field("longitude") String longitude,
                                              @Field("latitude") String latitude, @Field("device_id") String deviceId);

    /**
     * Updates the two description texts of one punch. attachments adds its entries as fields.
     */
    @FormUrlEncoded
    @POST("punch/update")
    Observable<PackResponse<String>> savePunchInfo(@Field("id") String id, @Field("Punches[in_description]") String inDescription,
                                                   @Field("Punches[out_description]") String outDescription, @FieldMap Map<String, String> attachments);

    /**
     * Keyword user search that returns KeyNameBean pairs.
     */
    @FormUrlEncoded
    @POST("punch/search-user")
    Observable<PackResponse<List<KeyNameBean>>> searchUser(@Field("keyword") String keyword);

    /**
     * Bodiless. It decodes into ScheduleFilter items, the same type as the generic getFilter.
     */
    @POST("punch/get-footprint-filter")
    Observable<PackResponse<List<ScheduleFilter>>> getFootPrintFilter();

    /**
     * Sends date and user_id and decodes one AmapFootPrint model.
     */
    @FormUrlEncoded
    @POST("punch/footprint")
    Observable<PackResponse<AmapFootPrint>> getFootPrint(@Field("date") String date, @Field("user_id") String userId);

    // 费用报销（save-new/save-edit/save-resubmit 由 FileUploader 直接上传）
    @FormUrlEncoded
    @POST("reimbursement/index")
    Observable<PackResponse<ReinmbursementList>> getReimbursementList(@Field("ReimbursementSearch[created_by]") String userId,
                                                                     @Field("ReimbursementSearch[form_type]") String formType,
                                                                     @Field("ReimbursementSearch[status]") String status,
                                                                     @Field("ReimbursementSearch[cost_type]") String costType,
                                                                     @Field("ReimbursementSearch[form_reimbursementverifyrels]") String verifyRels,
                                                                     @Field("mode") String mode, @Field("ReimbursementSearch[form_department]") String department,
                                                                     @Field("ReimbursementSearch[period]") String period, @Field("page") int page);

    /**
     * Same reimbursement/index path as getReimbursementList, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("reimbursement/index")
    Observable<PackResponse<ReinmbursementList>> getReimbursementOfClientList(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Sends the same filter fields as getReimbursementList, minus page, so it targets the same
     * filter set rather than a single page.
     */
    @FormUrlEncoded
    @POST("reimbursement/settle-all")
    Observable<PackResponse<String>> setReimbursementSettleAll(@Field("ReimbursementSearch[created_by]") String userId,
                                                               @Field("ReimbursementSearch[form_type]") String formType,
                                                               @Field("ReimbursementSearch[status]") String status,
                                                               @Field("ReimbursementSearch[cost_type]") String costType,
                                                               @Field("ReimbursementSearch[form_reimbursementverifyrels]") String verifyRels,
                                                               @Field("mode") String mode, @Field("ReimbursementSearch[form_department]") String department,
                                                               @Field("ReimbursementSearch[period]") String period);

    /**
     * Bodiless. It decodes into the same GetReinmbursementEditInfo model as getReimbursementEdit.
     */
    @POST("reimbursement/get-new")
    Observable<PackResponse<GetReinmbursementEditInfo>> getReimbursementNew();

    /**
     * The action segment picks which reimbursement endpoint is read for the id. Every action
     * decodes into GetReinmbursementEditInfo.
     */
    @FormUrlEncoded
    @POST("reimbursement/{action}")
    Observable<PackResponse<GetReinmbursementEditInfo>> getReimbursementEdit(@Path("action") String action, @Field("id") String id);

    /**
     * Keyword user search whose items decode into ReinmbursementPhotoViewBean rather than
     * KeyNameBean.
     */
    @FormUrlEncoded
    @POST("reimbursement/search-user")
    Observable<PackResponse<List<ReinmbursementPhotoViewBean>>> getReimbursementUsers(@Field("keyword") String keyword);

    // 任务列表、任务
    @FormUrlEncoded
    @POST("task-group/index")
    Observable<PackResponse<TaskGroupList>> getTaskGroupList(@Field("TaskGroupSearch[status]") String status, @Field("TaskGroupSearch[filter]") String filter,
                                                             @Field("keyword") String keyword, @Field("page") int page,
                                                             @Field("Filter[name]") String sortField, @Field("Filter[sort]") String sortOrder);

    /**
     * Same task-group/index path as getTaskGroupList, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("task-group/index")
    Observable<PackResponse<TaskGroupList>> getTaskOfClientList(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Bodiless filter request that returns OptionsBean lists.
     */
    @POST("task-group/get-filter")
    Observable<PackResponse<List<OptionsBean>>> getTaskGroupFilter();

    /**
     * Edit-form read of one task group by id.
     */
    @FormUrlEncoded
    @POST("task-group/get-edit")
    Observable<PackResponse<GetTaskGroupEditInfo>> getTaskGroupEdit(@Field("id") String id);

    /**
     * The action segment picks the task-group endpoint. Every action decodes the full
     * GetTaskGroupEditInfo rather than a bare String.
     */
    @FormUrlEncoded
    @POST("task-group/{action}")
    Observable<PackResponse<GetTaskGroupEditInfo>> taskGroupAction(@Path("action") String action, @Field("id") String id);

    /**
     * headOf and members are maps whose entries become fields under their own keys. Passing the
     * maps in either order therefore sends the same fields. The reply is a bare String.
     */
    @FormUrlEncoded
    @POST("task-group/update")
    Observable<PackResponse<String>> saveTaskGroupEdit(@Field("id") String id, @Field("TaskGroups[client_id]") String clientId,
                                                       @Field("TaskGroups[title]") String title, @Field("TaskGroups[target_completed_at]") String targetCompletedAt,
                                                       @Field("TaskGroups[description]") String description, @FieldMap Map<String, String> headOf,
                                                       @Field("TaskGroups[situation]") String situation, @FieldMap Map<String, String> members);

    /**
     * Same fields as saveTaskGroupEdit without the id. Returns IdBean.
     */
    @FormUrlEncoded
    @POST("task-group/create")
    Observable<PackResponse<IdBean>> createTaskGroup(@Field("TaskGroups[client_id]") String clientId, @Field("TaskGroups[title]") String title,
                                                     @Field("TaskGroups[target_completed_at]") String targetCompletedAt,
                                                     @Field("TaskGroups[description]") String description, @FieldMap Map<String, String> headOf,
                                                     @Field("TaskGroups[situation]") String situation, @FieldMap Map<String, String> members);

    /**
     * Sends the group id as id and returns the members as OptionsBean.ValueBean items.
     */
    @FormUrlEncoded
    @POST("task-group/members")
    Observable<PackResponse<List<OptionsBean.ValueBean>>> getMemberOfGroup(@Field("id") String groupId);

    /**
     * The selected map adds its entries as extra fields next to department_id, keyword and
     * for_task_department. A null entry value throws.
     */
    @FormUrlEncoded
    @POST("task-group/search-user")
    Observable<PackResponse<List<TaskGroupMemberInfo>>> getTaskUsers(@Field("id") String groupId, @FieldMap Map<String, String> selected,
                                                                     @Field("department_id") String departmentId, @Field("keyword") String keyword,
                                                                     @Field("for_task_department") String forTaskDepartment);

    /**
     * Like getTaskUsers, but sends subordinate_type instead of a department and returns department
     * items.
     */
    @FormUrlEncoded
    @POST("task-group/search-department")
    Observable<PackResponse<List<TaskGroupMemberDepartmentInfo>>> getTaskDepartment(@Field("id") String groupId, @FieldMap Map<String, String> selected,
                                                                                    @Field("keyword") String keyword, @Field("subordinate_type") String subordinateType);

    /**
     * TaskSearch[head_of] is filled from the userId argument. page is always sent.
     */
    @FormUrlEncoded
    @POST("task/index")
    Observable<PackResponse<TaskInventoryList>> getTaskInventoryList(@Field("TaskSearch[status]") String status,
                                                                     @Field("TaskSearch[department_id]") String departmentId,
                                                                     @Field("TaskSearch[head_of]") String userId, @Field("keyword") String keyword,
                                                                     @Field("page") int page, @Field("Filter[name]") String sortField,
                                                                     @Field("Filter[sort]") String sortOrder);

    /**
     * Same task/index path as getTaskInventoryList, keyed only by task_group_id with page.
     */
    @FormUrlEncoded
    @POST("task/index")
    Observable<PackResponse<TaskInventoryList>> getTaskGroupInventoryList(@Field("task_group_id") String groupId, @Field("page") int page);

    /**
     * task/view and task/get-edit both decode into GetTaskInventoryEditInfo; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("task/view")
    Observable<PackResponse<GetTaskInventoryEditInfo>> getTaskInventoryEditInfo(@Field("id") String id);

    /**
     * Edit-form read of one task by id.
     */
    @FormUrlEncoded
    @POST("task/get-edit")
    Observable<PackResponse<GetTaskInventoryEditInfo>> getTaskEdit(@Field("id") String id);

    /**
     * Tasks[head_of] is a single string here, not a map as in the task-group calls. A create that
     * replies with a bare String.
     */
    @FormUrlEncoded
    @POST("task/create")
    Observable<PackResponse<String>> createTask(@Field("Tasks[task_group_id]") String taskGroupId, @Field("Tasks[title]") String title,
                                                @Field("Tasks[target_completed_at]") String targetCompletedAt, @Field("Tasks[description]") String description,
                                                @Field("Tasks[head_of]") String headOf, @Field("Tasks[is_important]") String isImportant);

    /**
     * Same fields as createTask, with id replacing task_group_id.
     */
    @FormUrlEncoded
    @POST("task/update")
    Observable<PackResponse<String>> saveTaskEdit(@Field("id") String id, @Field("Tasks[title]") String title,
                                                  @Field("Tasks[target_completed_at]") String targetCompletedAt, @Field("Tasks[description]") String description,
                                                  @Field("Tasks[head_of]") String headOf, @Field("Tasks[is_important]") String isImportant);

    /**
     * Sends the raw status text and returns the refreshed GetTaskInventoryEditInfo.
     */
    @FormUrlEncoded
    @POST("task/change-status")
    Observable<PackResponse<GetTaskInventoryEditInfo>> updateTaskInventoryStatus(@Field("id") String id, @Field("status") String status);

    // 供应商、采购合同
    @FormUrlEncoded
    @POST("supplier/index")
    Observable<PackResponse<SupplierListBean>> getSupplierList(@Field("TermTaxonomies[id]") String typeId, @Field("Filter[name]") String sortField,
                                                               @Field("Filter[sort]") String sortOrder, @Field("keyword") String keyword,
                                                               @Field("page") int page);

    /**
     * Reads one supplier by id from supplier/view.
     */
    @FormUrlEncoded
    @POST("supplier/view")
    Observable<PackResponse<GetSupplierInfo>> getSupplierInfo(@Field("id") String id);

    /**
     * Keyword supplier search that returns KeyNameBean pairs.
     */
    @FormUrlEncoded
    @POST("supplier/search")
    Observable<PackResponse<List<KeyNameBean>>> searchSupplierByName(@Field("keyword") String keyword);

    /**
     * Unlike the client calls, lng and lat are strings here and the address goes in
     * WorkingAddresses[address1] rather than address2. Returns IdBean.
     */
    @FormUrlEncoded
    @POST("supplier/create")
    Observable<PackResponse<IdBean>> createSupplier(@Field("Suppliers[name]") String name, @Field("Suppliers[main_products]") String mainProducts,
                                                    @Field("Suppliers[company_nature]") String companyNature, @Field("Suppliers[supplier_tags]") String tags,
                                                    @Field("Suppliers[website]") String website, @Field("Suppliers[established_at]") String establishedAt,
                                                    @Field("Suppliers[capital]") String capital, @Field("Suppliers[accounts]") String accounts,
                                                    @Field("Suppliers[corp_rep]") String corpRep, @Field("Suppliers[telephone]") String telephone,
                                                    @Field("Suppliers[fax]") String fax, @Field("Suppliers[description]") String description,
                                                    @Field("Suppliers[payment_cycle]") String paymentCycle, @Field("WorkingAddresses[region_id]") String regionId,
                                                    @Field("WorkingAddresses[lng]") String lng, @Field("WorkingAddresses[lat]") String lat,
                                                    @Field("WorkingAddresses[address1]") String address, @Field("WorkingAddresses[zip]") String zip,
                                                    @Field("Suppliers[capital_currency]") String capitalCurrency);

    /**
     * Same fields as createSupplier with id in front; the reply is a bare String.
     */
    @FormUrlEncoded
    @POST("supplier/update")
    Observable<PackResponse<String>> editSupplier(@Field("id") String id, @Field("Suppliers[name]") String name,
                                                  @Field("Suppliers[main_products]") String mainProducts,
                                                  @Field("Suppliers[company_nature]") String companyNature, @Field("Suppliers[supplier_tags]") String tags,
                                                  @Field("Suppliers[website]") String website, @Field("Suppliers[established_at]") String establishedAt,
                                                  @Field("Suppliers[capital]") String capital, @Field("Suppliers[accounts]") String accounts,
                                                  @Field("Suppliers[corp_rep]") String corpRep, @Field("Suppliers[telephone]") String telephone,
                                                  @Field("Suppliers[fax]") String fax, @Field("Suppliers[description]") String description,
                                                  @Field("Suppliers[payment_cycle]") String paymentCycle, @Field("WorkingAddresses[region_id]") String regionId,
                                                  @Field("WorkingAddresses[lng]") String lng, @Field("WorkingAddresses[lat]") String lat,
                                                  @Field("WorkingAddresses[address1]") String address, @Field("WorkingAddresses[zip]") String zip,
                                                  @Field("Suppliers[capital_currency]") String capitalCurrency);

    /**
     * Full-filter read of purchase/index. The two overloads below reuse this path keyed only by
     * client or supplier.
     */
    @FormUrlEncoded
    @POST("purchase/index")
    Observable<PackResponse<PurchaseContractList>> getPurchaseContractList(@Field("keyword") String keyword,
                                                                           @Field("PurchaseContracts[contract_type]") String contractType,
                                                                           @Field("PurchaseContracts[handler]") String handler,
                                                                           @Field("PurchaseContracts[sales_rep]") String salesRep,
                                                                           @Field("Filter[name]") String sortField, @Field("Filter[sort]") String sortOrder,
                                                                           @Field("page") int page);

    /**
     * Same purchase/index path, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("purchase/index")
    Observable<PackResponse<PurchaseContractList>> getPurchaseContractListOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Same purchase/index path, sending only supplier_id and page.
     */
    @FormUrlEncoded
    @POST("purchase/index")
    Observable<PackResponse<PurchaseContractList>> getPurchaseContractListOfSupplier(@Field("supplier_id") String supplierId, @Field("page") int page);

    /**
     * Reads one purchase contract by id.
     */
    @FormUrlEncoded
    @POST("purchase/view")
    Observable<PackResponse<GetPurchaseContractEditInfo>> getPurchaseContractInfo(@Field("id") String id);

    // 销售合同、销售订单
    @FormUrlEncoded
    @POST("sales/index")
    Observable<PackResponse<SalesContractList>> getSalesContractList(@Field("keyword") String keyword,
                                                                     @Field("SalesContracts[contract_type]") String contractType,
                                                                     @Field("SalesContracts[contract_scan]") String contractScan,
                                                                     @Field("SalesContracts[receipt_scan]") String receiptScan,
                                                                     @Field("SalesContracts[handler]") String handler,
                                                                     @Field("Filter[name]") String sortField, @Field("Filter[sort]") String sortOrder,
                                                                     @Field("page") int page);

    /**
     * Same sales/index path as getSalesContractList, keyed by service_id and period with page.
     */
    @FormUrlEncoded
    @POST("sales/index")
    Observable<PackResponse<SalesContractList>> getSalesContractListOfService(@Field("service_id") String serviceId, @Field("period") String period,
                                                                              @Field("page") int page);

    /**
     * Same sales/index path, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("sales/index")
    Observable<PackResponse<SalesContractList>> getSalesContractOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Reads one sales contract by id.
     */
    @FormUrlEncoded
    @POST("sales/view")
    Observable<PackResponse<GetSalesContractInfo>> getSalesContractInfo(@Field("id") String id);

    /**
     * Full-filter read of sales-order/index. Two overloads below reuse the path with narrower
     * fields.
     */
    @FormUrlEncoded
    @POST("sales-order/index")
    Observable<PackResponse<SalesOrderList>> getSalesOrderList(@Field("keyword") String keyword, @Field("Clients[sales_rep]") String salesRep,
                                                               @Field("Filter[name]") String sortField, @Field("Filter[sort]") String sortOrder,
                                                               @Field("page") int page);

    /**
     * Keyed by Clients[sales_rep] and period instead of keyword and sort fields.
     */
    @FormUrlEncoded
    @POST("sales-order/index")
    Observable<PackResponse<SalesOrderList>> getSalesOrderListOfSales(@Field("Clients[sales_rep]") String salesRep, @Field("period") String period,
                                                                      @Field("page") int page);

    /**
     * Same sales-order/index path, sending only client_id and page.
     */
    @FormUrlEncoded
    @POST("sales-order/index")
    Observable<PackResponse<SalesOrderList>> getSalesOrderListOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Reads one sales order by id.
     */
    @FormUrlEncoded
    @POST("sales-order/view")
    Observable<PackResponse<GetSalesOrderInfo>> getSalesOrder(@Field("id") String id);

    // 文档
    @FormUrlEncoded
    @POST("document/index")
    Observable<PackResponse<DocumentList>> getDocumentList(@Field("DocumentSearch[document_type_tag]") String documentTypeTag,
                                                           @Field("DocumentSearch[department_id]") String departmentId,
                                                           @Field("DocumentSearch[sub_department_id]") String subDepartmentId,
                                                           @Field("DocumentSearch[is_template]") String isTemplate,
                                                           @Field("DocumentSearch[created_by]") String createdBy, @Field("keyword") String keyword,
                                                           @Field("page") int page, @Field("Filter[name]") String sortField,
                                                           @Field("Filter[sort]") String sortOrder);

    /**
     * Despite the name, it posts to document/view and returns the document model.
     */
    @FormUrlEncoded
    @POST("document/view")
    Observable<PackResponse<GetDocumentEditInfo>> getDocumentEdit(@Field("id") String id);

    /**
     * Reads client-document/index keyed by client_id, a different path from document/index.
     */
    @FormUrlEncoded
    @POST("client-document/index")
    Observable<PackResponse<ClientDocumentList>> getDocumentListOfClient(@Field("client_id") String clientId, @Field("page") int page);

    /**
     * Same client-document/index path as getDocumentListOfClient, but keyed by task_group_id.
     */
    @FormUrlEncoded
    @POST("client-document/index")
    Observable<PackResponse<ClientDocumentList>> getClientDocumentList(@Field("task_group_id") String groupId, @Field("page") int page);

    /**
     * Reads one client document by id.
     */
    @FormUrlEncoded
    @POST("client-document/view")
    Observable<PackResponse<GetClientDocumentEditInfo>> getDocumentEditOfClient(@Field("id") String id);

    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    // 评分、投票
    @FormUrlEncoded
    @POST("rating/index")
    Observable<PackResponse<ReatingListBean>> getRatingList(@Field("page") int page);

    /**
     * Bodiless. It decodes into RatingFilter items, a type used only by this call.
     */
    @POST("rating/get-filter")
    Observable<PackResponse<List<RatingFilter>>> getRatingFilter();

    /**
     * The rating id goes as id, with position_id and department_id narrowing the tickets returned.
     */
    @FormUrlEncoded
    @POST("rating/tickets")
    Observable<PackResponse<GetRatingRatingInfo>> getRatingRating(@Field("id") String ratingId, @Field("position_id") String positionId,
                                                                  @Field("department_id") String departmentId);

    /**
     * Same three fields as getRatingRating but posted to rating/result, decoding RatingResultBean.
     */
    @FormUrlEncoded
    @POST("rating/result")
    Observable<PackResponse<RatingResultBean>> getRatingResult(@Field("id") String ratingId, @Field("position_id") String positionId,
                                                               @Field("department_id") String departmentId);

    /**
     * The tickets map adds one field per entry. A null key or value throws while the request is
     * built.
     */
    @FormUrlEncoded
    @POST("rating/score")
    Observable<PackResponse<SaveRatingScoreInfo>> saveRatingScore(@Field("id") String ratingId, @Field("ticket_id") String ticketId,
                                                                  @FieldMap Map<String, String> tickets);

    /**
     * Reads one vote by id from vote/view.
     */
    @FormUrlEncoded
    @POST("vote/view")
    Observable<PackResponse<GetRatingVoteInfo>> getRatingVoteInfo(@Field("id") String voteId);

    /**
     * Reads the results of one vote by id.
     */
    @FormUrlEncoded
    @POST("vote/result")
    Observable<PackResponse<GetRatingVoteResultInfo>> getRatingVoteResult(@Field("id") String voteId);

    /**
     * options is Map<String, Object>, so each chosen value is sent via toString. A null value
     * throws. The reply is a bare String.
     */
    @FormUrlEncoded
    @POST("vote/save")
    Observable<PackResponse<String>> saveRatingVote(@Field("id") String voteId, @FieldMap Map<String, Object> options);

    // 同事通讯录
    @FormUrlEncoded
    @POST("account/index")
    Observable<PackResponse<AccountList>> getAccountList(@Field("Users[department_id]") String departmentId, @Field("Users[sex]") String sex,
                                                         @Field("keyword") String keyword);

    /**
     * Reads one colleague's account by id from account/view.
     */
    @FormUrlEncoded
    @POST("account/view")
    Observable<PackResponse<AccountInfo>> getAccountInfo(@Field("id") String id);

}
