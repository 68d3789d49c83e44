/*
 * Builds a Retrofit proxy of ApiService over OkHttp and wraps its requests as RxJava 1 Observables
 * of PackResponse, or of a raw ResponseBody for downloads, grouped by CRM module. getInstance()
 * reads the saved server address on every call and copies it into the address fields of ApiConfig.
 * It rebuilds the client when the address changes, so callers should fetch the instance for each
 * use instead of keeping it. Many public methods are aliases for the same ApiService call. Some
 * overloads with the same name reach different endpoints, so the number of arguments decides which
 * request is sent. Nothing is sent until the returned Observable is subscribed.
 */
package com.welnolor.platform.net;

import android.text.TextUtils;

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
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.RequestSignInterceptor;
import com.welnolor.platform.net.subscriber.RxSchedulers;
import com.welnolor.platform.user.AppConfig;
import com.welnolor.platform.utils.SpUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * CRM 服务器的请求入口。每个方法把参数按原顺序交给 ApiService 的一个请求，并加上 RxSchedulers.applySchedulers()。
 * getService()、getApi()、instance() 返回的都是同一个实例。
 */
public class ApiClient {

    /**
     * Retrofit proxy created once in the constructor and bound to this instance's host. Every
     * wrapper except getPlatformDeleteComments calls through it, so a client built for an old
     * address keeps sending requests there.
     */
    private ApiService api;

    /**
     * 这个实例所用的 CRM 地址
     */
    private String host;

    /**
     * Private, and getInstance is its only caller. It builds the whole HTTP stack for one host, so
     * changing the address means constructing a new ApiClient rather than changing this one.
     */
    private ApiClient(String host) {
        this.host = host;

        // Each instance gets its own builder, so every rebuild in getInstance also creates a
        // separate connection pool and dispatcher; old and new clients share no connections.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect, read and write each time out after 15 seconds. The read limit applies to each
        // wait for data, not to the whole transfer.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);

        //设置请求签名Interceptor（CRM 用 access_token，为空时是 "login"）
        builder.addInterceptor(new RequestSignInterceptor(false));
        // Added after the signing interceptor, so as an application interceptor it runs second and
        // logs the request as signing passed it on. At BASIC level it logs only the request line
        // and the response status, size and time, without headers or bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(logging);

        // Gson parses every JSON reply into the PackResponse types. The RxJava 1 adapter makes
        // cold Observables that run the call on whatever thread subscribes, so the composed
        // schedulers decide the thread. baseUrl throws IllegalArgumentException if host plus
        // AppConfig.apiPath is not a valid http or https URL, and Retrofit also rejects a base URL
        // whose path doesn't end in a slash.
        api = new Retrofit
                .Builder()
                .client(builder
                        .build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(host + AppConfig.apiPath)
                .build()
                .create(ApiService.class);
    }

    /**
     * 使用单例
     */
    private static class SingletonHolder {
        /**
         * Not final, because getInstance replaces it whenever the address changes. It is read and
         * written only inside the synchronized getInstance, so two threads can't each build a
         * client for the same address.
         */
        static ApiClient INSTANCE;
    }

    /**
     * 单例对象实例
     * 每次都读 "IpConfig"（登录页和 IpSettingActivity 保存的地址）：有值时 ApiConfig 的地址都换成它，
     * 否则用 ApiConfig.baseUrl；地址和上次不同时重新创建实例
     */
    public static synchronized ApiClient getInstance() {
        // When the setting is empty, ApiConfig is left as it is and no earlier default is
        // restored, so an address copied in by an earlier call stays in use.
        String ipConfig = SpUtils.getString("IpConfig");
        if (!TextUtils.isEmpty(ipConfig)) {
            // All four address fields get the same value, so any code reading ApiConfig sees the
            // chosen server for API, file and image addresses alike.
            ApiConfig.baseUrl = ipConfig;
            ApiConfig.BASE_URL = ipConfig;
            ApiConfig.FILE_BASE_URL = ipConfig;
            ApiConfig.IMAGE_BASE_URL = ipConfig;
        }
        String host = ApiConfig.baseUrl;
        if (SingletonHolder.INSTANCE == null || !host.equals(SingletonHolder.INSTANCE.host)) {
            SingletonHolder.INSTANCE = new ApiClient(host);
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * instance(), getService() and getApi() just delegate, so each of them also rereads the saved
     * address and may return a newly built client.
     */
    public static ApiClient instance() {
        return getInstance();
    }

    public static ApiClient getService() {
        return getInstance();
    }

    public static ApiClient getApi() {
        return getInstance();
    }

    // 账户
    public rx.Observable<PackResponse<User>> login(String email, String password, String channelId) {
        return api.login(email, password, channelId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> userLogout() {
        return api.userLogout().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> findPassword(String email) {
        return api.findPassword(email).compose(RxSchedulers.applySchedulers());
    }

    /**
     * The three password Strings go out in this order, and the reply parses as User, like the
     * reply to login.
     */
    public rx.Observable<PackResponse<User>> changePassword(String currentPassword, String newPassword, String confirmPassword) {
        return api.changePassword(currentPassword, newPassword, confirmPassword).compose(RxSchedulers.applySchedulers());
    }

    /**
     * The reply's model holds the profile that updateUserInfo sends back as separate String
     * arguments.
     */
    public rx.Observable<PackResponse<UserInfoBean>> getUserInfo() {
        return api.getUserInfo().compose(RxSchedulers.applySchedulers());
    }

    /**
     * Argument order is userId, sex, birthDate, mobile, telephone, areaCode, extensionNumber. All
     * are Strings, so swapping two adjacent ones still compiles and sends the wrong values without
     * any error.
     */
    public rx.Observable<PackResponse<String>> updateUserInfo(String userId, String sex, String birthDate, String mobile, String telephone, String areaCode, String extensionNumber) {
        return api.updateUserInfo(userId, sex, birthDate, mobile, telephone, areaCode, extensionNumber).compose(RxSchedulers.applySchedulers());
    }

    // 首页
    public rx.Observable<PackResponse<HomepageInfo>> getUserIndex() {
        return api.getUserIndex().compose(RxSchedulers.applySchedulers());
    }

    /**
     * The data is a JSON array parsed as List<BannerData>, so an empty array gives an empty list,
     * while a missing data key gives null.
     */
    public rx.Observable<PackResponse<List<BannerData>>> getNotice() {
        return api.getNotice().compose(RxSchedulers.applySchedulers());
    }

    // 意见反馈
    public rx.Observable<PackResponse<Feedbackbean>> getFeedbackInfo() {
        // getFeedbackInfo and getFeedbackOptions both parse into Feedbackbean but call different
        // endpoints.
        return api.getFeedbackInfo().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<Feedbackbean>> getFeedbackOptions() {
        return api.getFeedbackOptions().compose(RxSchedulers.applySchedulers());
    }

    /**
     * attachments is a String-to-String map passed straight through with the five text fields; the
     * reply is only a String.
     */
    public rx.Observable<PackResponse<String>> postFeedback(String type, String content, String name, String email, String telephone, Map<String, String> attachments) {
        return api.postFeedback(type, content, name, email, telephone, attachments).compose(RxSchedulers.applySchedulers());
    }

    // 消息、通知
    public rx.Observable<PackResponse<MessageList>> getMessageList(int page, String type) {
        // Takes page before type, the reverse of most list calls here, where page comes last.
        return api.getMessageList(page, type).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<MessageList>> getUnreadMessages(String type) {
        // Same MessageList shape as getMessageList, but with no page argument.
        return api.getUnreadMessages(type).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<NotificationList>> getNotificationList(int page) {
        return api.getNotificationList(page).compose(RxSchedulers.applySchedulers());
    }

    // 留言
    public rx.Observable<PackResponse<LeaveMessageBean>> getLeaveMessages(String key, String eventName, int page) {
        // Listing and saving both address a thread by key and eventName; here page is the last
        // argument.
        return api.getLeaveMessages(key, eventName, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveLeaveMessage(String key, String parentId, String eventName, String content, String replyToId) {
        // parentId and replyToId are separate arguments, and the new message's id comes back in
        // IdBean.
        return api.saveLeaveMessage(key, parentId, eventName, content, replyToId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<LeaveMessageBean.ListBean>> deleteLeaveMessage(String id, int type) {
        // type is an int here, while most type arguments in this class are Strings. The reply's
        // data is a single LeaveMessageBean.ListBean rather than a String.
        return api.deleteLeaveMessage(id, type).compose(RxSchedulers.applySchedulers());
    }

    // 通用（模块名由调用方传入）
    public rx.Observable<PackResponse<String>> delete(String module, String id) {
        // delete, deleteAction, deleteItem and deleteRecord all send the same api.delete(module,
        // id), so choosing among them changes nothing that is sent. deleteTaskGroup further down
        // is the same call with the module fixed to "task-group".
        return api.delete(module, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> deleteAction(String module, String id) {
        return api.delete(module, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> deleteItem(String module, String id) {
        return api.delete(module, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> deleteRecord(String module, String id) {
        return api.delete(module, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> complete(String module, String id) {
        // complete, completeAction and request all send api.complete(module, id). request() is not
        // a generic request but the same completion call.
        return api.complete(module, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> completeAction(String module, String id) {
        return api.complete(module, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> request(String module, String id) {
        return api.complete(module, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<ScheduleFilter>>> getFilter(String module) {
        // getFilter(module) and getFilters(module) both return List<ScheduleFilter> from
        // api.getFilter. The zero-argument getFilter() further down loads the footprint filter,
        // and the four-argument one loads the analysis filter, so the argument count picks the
        // endpoint.
        return api.getFilter(module).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<ScheduleFilter>>> getFilters(String module) {
        return api.getFilter(module).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean>>> getFilterOptions(String module) {
        // getFilterOptions(module) and getOptions(module) share api.getFilterOptions. The
        // no-argument getFilterOptions() loads the client-map filter instead, and the no-argument
        // getOptions() loads product options typed as GetNew.
        return api.getFilterOptions(module).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean>>> getOptions(String module) {
        return api.getFilterOptions(module).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getNew(String module) {
        // getNew(module) and getNewOptions(module) call api.getNew. The two-argument
        // getNew(module, caseId) switches to api.getNewForm, the same call as getNewForm. The
        // fixed module names used elsewhere in this class are "client", "contact", "case",
        // "service" and "task".
        return api.getNew(module).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getNewOptions(String module) {
        return api.getNew(module).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getNew(String module, String caseId) {
        return api.getNewForm(module, caseId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getNewForm(String module, String caseId) {
        return api.getNewForm(module, caseId).compose(RxSchedulers.applySchedulers());
    }

    // 统计分析
    public rx.Observable<PackResponse<List<OptionsBean>>> getFilter(String action, String period, String startDate, String endDate) {
        // getFilter, getFilterOptions and getAnalysisFilter with (action, period, startDate,
        // endDate) all send api.getAnalysisFilter. period and both dates are passed as Strings,
        // with no parsing or range check here.
        return api.getAnalysisFilter(action, period, startDate, endDate).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean>>> getFilterOptions(String action, String period, String startDate, String endDate) {
        return api.getAnalysisFilter(action, period, startDate, endDate).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean>>> getAnalysisFilter(String action, String period, String startDate, String endDate) {
        return api.getAnalysisFilter(action, period, startDate, endDate).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AnalysisSalesChartList>> getAnalysisChart(String action, String period, String userId, String startDate, String endDate, String viewMode) {
        // getAnalysisChart, getChartList and getSalesChartList are the same request. userId sits
        // between period and startDate, and viewMode comes last.
        return api.getAnalysisChart(action, period, userId, startDate, endDate, viewMode).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AnalysisSalesChartList>> getChartList(String action, String period, String userId, String startDate, String endDate, String viewMode) {
        return api.getAnalysisChart(action, period, userId, startDate, endDate, viewMode).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AnalysisSalesChartList>> getSalesChartList(String action, String period, String userId, String startDate, String endDate, String viewMode) {
        return api.getAnalysisChart(action, period, userId, startDate, endDate, viewMode).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AnalysisSalesChartInfo>> getSalesChart(String period, String userId, String startDate, String endDate) {
        // getSalesChart, getPreSalesChart and getAnalysisChartInfo share one signature and return
        // type, but each calls its own ApiService method, so calling the wrong one still compiles
        // yet fetches other data.
        return api.getSalesChart(period, userId, startDate, endDate).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AnalysisSalesChartInfo>> getPreSalesChart(String period, String userId, String startDate, String endDate) {
        return api.getPreSalesChart(period, userId, startDate, endDate).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AnalysisSalesChartInfo>> getAnalysisChartInfo(String period, String userId, String startDate, String endDate) {
        return api.getAnalysisChartInfo(period, userId, startDate, endDate).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AnalysisSalesChartFunnel>> getSalesFunnelChart(String userId) {
        // The funnel takes only a userId, with no period or dates.
        return api.getSalesFunnelChart(userId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AnalysisSalesCharGaolList>> getSalesGoalChart(String year, String userId) {
        // year is a String; the goal filter below takes the same year but no user.
        return api.getSalesGoalChart(year, userId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean>>> getSalesGoalFilter(String year) {
        return api.getSalesGoalFilter(year).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean>>> getAnalysisClientFilter() {
        return api.getAnalysisClientFilter().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AnalysisClientChartInfo>> getAnalysisClientList(String cooperated, String salesRep, String keyword, String sortField, String sortOrder, String period, String startDate, String endDate, int page) {
        // page is the ninth and last argument, after the period and date filters.
        return api.getAnalysisClientList(cooperated, salesRep, keyword, sortField, sortOrder, period, startDate, endDate, page).compose(RxSchedulers.applySchedulers());
    }

    // 客户
    public rx.Observable<PackResponse<ClientList>> getClientList(String keyword, String cooperated, String clientType, String clientClass, String companyNature, String clientIndustry, String salesRep, String sortField, String sortOrder, String clientFrom, int page, String longitude, String latitude) {
        // Ten filter and sort Strings, then the int page, then longitude and latitude as Strings.
        // The arguments go out in exactly this order, and page can't be null, so a first page must
        // be passed as a number.
        return api.getClientList(keyword, cooperated, clientType, clientClass, companyNature, clientIndustry, salesRep, sortField, sortOrder, clientFrom, page, longitude, latitude).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AmapClient>> getClientMap(String salesRep) {
        // The map data is filtered by salesRep alone.
        return api.getClientMap(salesRep).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean>>> getFilterOptions() {
        return api.getClientMapFilter().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchClient(String keyword) {
        // searchClient and searchClientByName each have a one-argument and a two-argument form
        // that reach the matching api.searchClient overload; searchClientName has only the keyword
        // form. All of them return key/name pairs.
        return api.searchClient(keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchClient(String keyword, String type) {
        return api.searchClient(keyword, type).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchClientByName(String keyword) {
        return api.searchClient(keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchClientByName(String keyword, String type) {
        return api.searchClient(keyword, type).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchClientName(String keyword) {
        return api.searchClient(keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetClientEditInfo>> getClientEdit(String id) {
        return api.getClientEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> giveUpClient(String id) {
        return api.giveUpClient(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ClientInstanceInfo>> getClientDistance(String clientId, String longitude, String latitude) {
        // getClientDistance and getClientInstance are one request; the caller's longitude and
        // latitude travel as Strings alongside clientId.
        return api.getClientDistance(clientId, longitude, latitude).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ClientInstanceInfo>> getClientInstance(String clientId, String longitude, String latitude) {
        return api.getClientDistance(clientId, longitude, latitude).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ClientInfo>> saveLocation(String clientId, String regionId, String address, String lng, String lat, String longitude, String latitude) {
        // Sends two separate coordinate pairs, lng/lat and then longitude/latitude, each passed
        // through as received; the reply parses as ClientInfo.
        return api.saveLocation(clientId, regionId, address, lng, lat, longitude, latitude).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveEditClient(String id, String name, String enName, String clientType, String clientClass, String clientIndustry, String salesRep, String companyNature, String website, String capital, String establishedAt, String corpRep, String headcount, String mainBusiness, String telephone, String fax, String scale, String branch, String purchaseScalePerYr, String purchaseFreq, String description, String invoiceInfo, String userId, String logo, String regionId, String address, double lng, double lat, String zip, String capitalCurrency, String clientFrom, Map<String, Object> addresses) {
        // Here lng and lat are primitive doubles, unlike the String coordinates elsewhere, so they
        // can't be null, and a client without a position must still send some number. addresses is
        // a Map<String, Object>. saveNewClient takes the same fields minus id and returns an
        // IdBean instead of a String.
        return api.saveEditClient(id, name, enName, clientType, clientClass, clientIndustry, salesRep, companyNature, website, capital, establishedAt, corpRep, headcount, mainBusiness, telephone, fax, scale, branch, purchaseScalePerYr, purchaseFreq, description, invoiceInfo, userId, logo, regionId, address, lng, lat, zip, capitalCurrency, clientFrom, addresses).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getClientNew() {
        // Same request as getNew("client").
        return api.getNew("client").compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveNewClient(String name, String enName, String clientType, String clientClass, String clientIndustry, String salesRep, String companyNature, String website, String capital, String establishedAt, String corpRep, String headcount, String mainBusiness, String telephone, String fax, String scale, String branch, String purchaseScalePerYr, String purchaseFreq, String description, String invoiceInfo, String userId, String logo, String regionId, String address, double lng, double lat, String zip, String capitalCurrency, String clientFrom, Map<String, Object> addresses) {
        return api.saveNewClient(name, enName, clientType, clientClass, clientIndustry, salesRep, companyNature, website, capital, establishedAt, corpRep, headcount, mainBusiness, telephone, fax, scale, branch, purchaseScalePerYr, purchaseFreq, description, invoiceInfo, userId, logo, regionId, address, lng, lat, zip, capitalCurrency, clientFrom, addresses).compose(RxSchedulers.applySchedulers());
    }

    // 联系人
    public rx.Observable<PackResponse<ContactsList>> getContact(String clientId, int page) {
        return api.getContact(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ContactsList>> getSupplierContacts(String supplierId, int page) {
        // Client contacts and supplier contacts are listed through separate endpoints, each paged
        // by an int.
        return api.getSupplierContacts(supplierId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ContactsInfo>> getContactInfo(String id) {
        return api.getContactInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ContactsInfo>> getSupplierContact(String id) {
        // Reads through api.getContactInfo, the same request as getContactInfo(id).
        return api.getContactInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ContactsInfo>> getContactEdit(String id) {
        // getContactEdit(id) loads an existing contact. The no-argument getContactEdit() further
        // down instead fetches the new-contact form through getNew("contact"), the same request as
        // getContactNew().
        return api.getContactEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getContactEdit() {
        return api.getNew("contact").compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getContactNew() {
        return api.getNew("contact").compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchContactByClient(String clientId) {
        // Returns the client's contacts as key/name pairs, with no paging.
        return api.searchContactByClient(clientId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveNewContactForClient(String clientId, String name, String sex, String birthDate, String email, String userStatus, String contactAttitude, String department, String jobPosition, Map<String, String> mobiles, String telephone, String areaCode, String extensionNumber, String description, Map<String, String> contactKeyRoles) {
        // The new-contact calls put description before contactKeyRoles, while updateContact and
        // editContacts put contactKeyRoles before description; the types differ, so a mixed-up
        // order fails to compile rather than sending wrong data. The supplier version takes no
        // contactKeyRoles.
        return api.saveNewContactForClient(clientId, name, sex, birthDate, email, userStatus, contactAttitude, department, jobPosition, mobiles, telephone, areaCode, extensionNumber, description, contactKeyRoles).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveNewContactForSupplier(String supplierId, String name, String sex, String birthDate, String email, String userStatus, String contactAttitude, String department, String jobPosition, Map<String, String> mobiles, String telephone, String areaCode, String extensionNumber, String description) {
        return api.saveNewContactForSupplier(supplierId, name, sex, birthDate, email, userStatus, contactAttitude, department, jobPosition, mobiles, telephone, areaCode, extensionNumber, description).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> updateContact(String id, String name, String sex, String birthDate, String email, String userStatus, String contactAttitude, String department, String jobPosition, Map<String, String> mobiles, String telephone, String areaCode, String extensionNumber, Map<String, String> contactKeyRoles, String description) {
        // updateContact and editContacts are one request. mobiles is a map, while telephone, area
        // code and extension are single Strings.
        return api.updateContact(id, name, sex, birthDate, email, userStatus, contactAttitude, department, jobPosition, mobiles, telephone, areaCode, extensionNumber, contactKeyRoles, description).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> editContacts(String id, String name, String sex, String birthDate, String email, String userStatus, String contactAttitude, String department, String jobPosition, Map<String, String> mobiles, String telephone, String areaCode, String extensionNumber, Map<String, String> contactKeyRoles, String description) {
        return api.updateContact(id, name, sex, birthDate, email, userStatus, contactAttitude, department, jobPosition, mobiles, telephone, areaCode, extensionNumber, contactKeyRoles, description).compose(RxSchedulers.applySchedulers());
    }

    // 项目
    public rx.Observable<PackResponse<ProjectList>> getProjectList(String keyword, String termId, String progress, String status, String engineerId, String salesRep, String opportunityFrom, String salesForecast, String sortField, String sortOrder, String period, String startDate, String endDate, int page) {
        // Fourteen arguments ending with the int page; period, startDate and endDate come just
        // before it, all passed as given.
        return api.getProjectList(keyword, termId, progress, status, engineerId, salesRep, opportunityFrom, salesForecast, sortField, sortOrder, period, startDate, endDate, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ProjectList>> getProjectListOfClient(String clientId, int page) {
        return api.getProjectListOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetProjectEditInfo>> getProjectInfo(String id) {
        // getProjectInfo and getProjectEdit parse into the same GetProjectEditInfo but call
        // different endpoints.
        return api.getProjectInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetProjectEditInfo>> getProjectEdit(String id) {
        return api.getProjectEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchProjectByClient(String clientId) {
        // searchProjectByClient and getProjectsByClient are one request.
        return api.searchProjectByClient(clientId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> getProjectsByClient(String clientId) {
        return api.searchProjectByClient(clientId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetProjectEditInfo>> setProjectChangeStatus(String id, String progress, String salesForecast) {
        // Sends only progress and salesForecast for the id and returns GetProjectEditInfo rather
        // than a message.
        return api.setProjectChangeStatus(id, progress, salesForecast).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveProjectNew(String clientId, String status, String progress, String budget, String profitPct, String bargainDate, String description, String comment, String title, String salesForecast, String purchaseType, String opportunityFrom, String contractType, Map<String, String> tags, Map<String, String> architects, Map<String, String> invoices, Map<String, String> paymentCollections) {
        // saveProjectNew orders its maps as tags, architects, invoices, paymentCollections, but
        // saveProjectEdit orders them tags, architects, paymentCollections, invoices. All four are
        // Map<String, String>, so reusing one argument list for both methods compiles and puts the
        // invoices map where the payment collections go on one side.
        return api.saveProjectNew(clientId, status, progress, budget, profitPct, bargainDate, description, comment, title, salesForecast, purchaseType, opportunityFrom, contractType, tags, architects, invoices, paymentCollections).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveProjectEdit(String id, String clientId, String status, String progress, String budget, String profitPct, String bargainDate, String description, String comment, String title, String salesForecast, String purchaseType, String opportunityFrom, String contractType, Map<String, String> tags, Map<String, String> architects, Map<String, String> paymentCollections, Map<String, String> invoices) {
        return api.saveProjectEdit(id, clientId, status, progress, budget, profitPct, bargainDate, description, comment, title, salesForecast, purchaseType, opportunityFrom, contractType, tags, architects, paymentCollections, invoices).compose(RxSchedulers.applySchedulers());
    }

    // 服务单（Case）
    public rx.Observable<PackResponse<CaseList>> getCaseList(String caseType, String caseStatus, String salesRep, String lastEngineer, String keyword, int page) {
        return api.getCaseList(caseType, caseStatus, salesRep, lastEngineer, keyword, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<CaseList>> getCaseListOfClient(String clientId, int page) {
        return api.getCaseListOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getCaseNew() {
        return api.getNew("case").compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetCaseEdit>> getCaseEdit(String id) {
        return api.getCaseEdit(id).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Takes action before id, unlike delete and complete, which take module first; the reply is a
     * plain String.
     */
    public rx.Observable<PackResponse<String>> caseAction(String action, String id) {
        return api.caseAction(action, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveCaseNew(String clientId, String projectId, String contactId, String caseType, String startAt, String engineerId, String description, String spentTime, String alarmBefore, Map<String, String> caseServices) {
        // saveCaseNew returns the new id in IdBean and editCase returns a String. editCase takes
        // the same fields with id first. spentTime and alarmBefore travel as the caller formatted
        // them.
        return api.saveCaseNew(clientId, projectId, contactId, caseType, startAt, engineerId, description, spentTime, alarmBefore, caseServices).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> editCase(String id, String clientId, String projectId, String contactId, String caseType, String startAt, String engineerId, String description, String spentTime, String alarmBefore, Map<String, String> caseServices) {
        return api.editCase(id, clientId, projectId, contactId, caseType, startAt, engineerId, description, spentTime, alarmBefore, caseServices).compose(RxSchedulers.applySchedulers());
    }

    // 回访
    public rx.Observable<PackResponse<CallBackListInfo>> getCallBackList(String keyword, String engineerId, String implementMethodId, String salesRep, String sortField, String sortOrder, int page) {
        return api.getCallBackList(keyword, engineerId, implementMethodId, salesRep, sortField, sortOrder, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<CallBackListInfo>> getCallbackOfClient(String clientId, int page) {
        // Client-scoped list with only clientId and page, like the other OfClient calls in this
        // class.
        return api.getCallbackOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetCallBackNew>> getCallBackNew(String caseId) {
        // Takes the caseId that the new callback is tied to; saveCallBackNew also takes caseId as
        // its first argument.
        return api.getCallBackNew(caseId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetCallBackEditInfo>> getCallBackEditInfo(String id) {
        return api.getCallBackEditInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveCallBackNew(String caseId, String clientId, String contactId, String callbackDate, String satisfactionScore, String skillScore, String description, String userId, Map<String, String> callbackQnas, Map<String, String> pointDivision) {
        // Both scores are Strings, and callbackQnas and pointDivision are separate maps; the reply
        // is only a String.
        return api.saveCallBackNew(caseId, clientId, contactId, callbackDate, satisfactionScore, skillScore, description, userId, callbackQnas, pointDivision).compose(RxSchedulers.applySchedulers());
    }

    // 售前
    public rx.Observable<PackResponse<PreSalseList>> getPreSalesList(String caseId, String keyword, String hasFollowingWork, String engineerId, String salesRep, String sortField, String sortOrder, int page) {
        // caseId comes first among the filters, and page comes last after the sort pair.
        return api.getPreSalesList(caseId, keyword, hasFollowingWork, engineerId, salesRep, sortField, sortOrder, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PreSalseList>> getPreSalesListOfClient(String clientId, int page) {
        return api.getPreSalesListOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetPreSaleaInfo>> getPreSalesInfo(String id) {
        // getPreSalesInfo and getPreSalesEdit share a return type but call different endpoints.
        // The no-argument getPreSalesEdit() further down is unrelated and loads the service new
        // form.
        return api.getPreSalesInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetPreSaleaInfo>> getPreSalesEdit(String id) {
        return api.getPreSalesEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> savePreSalesNew(String caseId, String clientId, String startAt, String serviceId, String description, String clientConcerns, String assessment, String followingWorkContent, String endAt, String hasFollowingWork, Map<String, String> projectTypes, Map<String, String> potentialRequirements, Map<String, String> attendedContacts, String lng, String lat, String address, String signInTime, Map<String, String> attachments, String isDraft) {
        // savePreSalesNew and savePreSalesEdit take the same fields, except that the edit starts
        // with id instead of caseId and adds locationId right after signInTime. isDraft is a
        // String, not a boolean.
        return api.savePreSalesNew(caseId, clientId, startAt, serviceId, description, clientConcerns, assessment, followingWorkContent, endAt, hasFollowingWork, projectTypes, potentialRequirements, attendedContacts, lng, lat, address, signInTime, attachments, isDraft).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> savePreSalesEdit(String id, String clientId, String startAt, String serviceId, String description, String clientConcerns, String assessment, String followingWorkContent, String endAt, String hasFollowingWork, Map<String, String> projectTypes, Map<String, String> potentialRequirements, Map<String, String> attendedContacts, String lng, String lat, String address, String signInTime, String locationId, Map<String, String> attachments, String isDraft) {
        return api.savePreSalesEdit(id, clientId, startAt, serviceId, description, clientConcerns, assessment, followingWorkContent, endAt, hasFollowingWork, projectTypes, potentialRequirements, attendedContacts, lng, lat, address, signInTime, locationId, attachments, isDraft).compose(RxSchedulers.applySchedulers());
    }

    // 实施记录
    public rx.Observable<PackResponse<ImplementList>> getImplementList(String caseId, String keyword, String implementType, String implementMethod, String projectTypes, String hasFollowingWork, String salesRep, String createdBy, String sortField, String sortOrder, int page) {
        return api.getImplementList(caseId, keyword, implementType, implementMethod, projectTypes, hasFollowingWork, salesRep, createdBy, sortField, sortOrder, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ImplementList>> getImplementListOfClient(String clientId, int page) {
        return api.getImplementListOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetimplementEditInfo>> getImplementEdit(String id) {
        return api.getImplementEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyValueBean>>> searchAddressByClient(String clientId) {
        // Returns key/value pairs, unlike the key/name searches elsewhere in this class.
        return api.searchAddressByClient(clientId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> createImplement(String caseId, String clientId, String contactId, String implementType, String implementMethod, String arrivedAt, String leftAt, String clientAddressId, String hasFollowingWork, String description, String followingWorkContent, Map<String, String> projectTypes, String lng, String lat, String address, String signInTime, Map<String, String> attachments, String isDraft, String serviceId, String recordType) {
        // createImplement and saveImplementEdit match field for field, except that the edit takes
        // id in place of caseId and inserts locationId after signInTime; serviceId and recordType
        // stay last in both.
        return api.createImplement(caseId, clientId, contactId, implementType, implementMethod, arrivedAt, leftAt, clientAddressId, hasFollowingWork, description, followingWorkContent, projectTypes, lng, lat, address, signInTime, attachments, isDraft, serviceId, recordType).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveImplementEdit(String id, String clientId, String contactId, String implementType, String implementMethod, String arrivedAt, String leftAt, String clientAddressId, String hasFollowingWork, String description, String followingWorkContent, Map<String, String> projectTypes, String lng, String lat, String address, String signInTime, String locationId, Map<String, String> attachments, String isDraft, String serviceId, String recordType) {
        return api.saveImplementEdit(id, clientId, contactId, implementType, implementMethod, arrivedAt, leftAt, clientAddressId, hasFollowingWork, description, followingWorkContent, projectTypes, lng, lat, address, signInTime, locationId, attachments, isDraft, serviceId, recordType).compose(RxSchedulers.applySchedulers());
    }

    // 实施产品（模块名 implement / sales-order）
    public rx.Observable<PackResponse<ProductList>> getProductList(String module, String id, int page) {
        // module comes first here and in getImplementProduct and getProductEdit, and those two
        // reads call separate endpoints despite sharing a return type.
        return api.getProductList(module, id, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetImplementProduct>> getImplementProduct(String module, String productId) {
        return api.getImplementProduct(module, productId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetImplementProduct>> getProductEdit(String module, String productId) {
        return api.getProductEdit(module, productId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> deleteImplementProduct(String productId) {
        // Takes no module, unlike the product reads above.
        return api.deleteImplementProduct(productId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getOptions() {
        // Returns GetNew for the product form; the one-argument getOptions(module) above is a
        // different request.
        return api.getProductOptions().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean.ValueBean>>> getComponentOptions(String productType) {
        // getComponentOptions and getProductComponents, getSerieOptions and getProductSeries, and
        // getNameOptions and getProducts are three alias pairs. Each later lookup takes more of
        // the earlier selections: component, then brand, then productType, serie and misc.
        return api.getComponentOptions(productType).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean.ValueBean>>> getProductComponents(String productType) {
        return api.getComponentOptions(productType).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean.ValueBean>>> getSerieOptions(String component, String brand) {
        return api.getSerieOptions(component, brand).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean.ValueBean>>> getProductSeries(String component, String brand) {
        return api.getSerieOptions(component, brand).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean.ValueBean>>> getNameOptions(String component, String brand, String productType, String serie, String misc) {
        return api.getNameOptions(component, brand, productType, serie, misc).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean.ValueBean>>> getProducts(String component, String brand, String productType, String serie, String misc) {
        return api.getNameOptions(component, brand, productType, serie, misc).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveImplement(String productId, String component, String brand, String productType, String serie, String misc, String pn, String sn, String equipments, String implementId) {
        // saveImplement returns an IdBean and editProduct returns a String; editProduct takes id
        // before productId, and both end with implementId. equipments is a single String here.
        return api.saveImplement(productId, component, brand, productType, serie, misc, pn, sn, equipments, implementId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> editProduct(String id, String productId, String component, String brand, String productType, String serie, String misc, String pn, String sn, String equipments, String implementId) {
        return api.editProduct(id, productId, component, brand, productType, serie, misc, pn, sn, equipments, implementId).compose(RxSchedulers.applySchedulers());
    }

    // 服务目录
    public rx.Observable<PackResponse<ServiceList>> getServiceList(String brandId, String typeId, String keyword, int page, String sortField, String sortOrder) {
        // brandId and typeId come first, and page sits between keyword and the sort pair rather
        // than at the end.
        return api.getServiceList(brandId, typeId, keyword, page, sortField, sortOrder).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetServiceEditInfo>> getServiceEditInfo(String id) {
        return api.getServiceEditInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getPreSalesEdit() {
        // Despite its name, this no-argument overload fetches the service new form through
        // getNew("service"); getPreSalesEdit(id) above is the pre-sales read.
        return api.getNew("service").compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveServiceNew(String serialNo, String title, String brandId, String typeId, String points, String pointsOffTime, String pointsHoliday, Map<String, Object> descriptions) {
        // saveServiceNew takes descriptions as Map<String, Object> and saveServiceEdit as
        // Map<String, String>. Java generics don't convert between them, so a map built for one
        // won't type-check for the other. The three point values are Strings.
        return api.saveServiceNew(serialNo, title, brandId, typeId, points, pointsOffTime, pointsHoliday, descriptions).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveServiceEdit(String id, String serialNo, String title, String brandId, String typeId, String points, String pointsOffTime, String pointsHoliday, Map<String, String> descriptions) {
        return api.saveServiceEdit(id, serialNo, title, brandId, typeId, points, pointsOffTime, pointsHoliday, descriptions).compose(RxSchedulers.applySchedulers());
    }

    // 日程
    public rx.Observable<PackResponse<ScheduleListBean>> getScheduleList(String status, String departmentId, String userId, String keyword, int page) {
        return api.getScheduleList(status, departmentId, userId, keyword, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ScheduleListBean>> getScheduleListOfClient(String clientId, int page) {
        return api.getScheduleListOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetScheduleEditInfo>> getScheduleEdit(String id) {
        return api.getScheduleEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> reportSchedule(String id, String status, String content) {
        // Sends a status and content for one schedule; the reply is a String.
        return api.reportSchedule(id, status, content).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveScheduleNew(String clientId, String description, String timeType, String startAt, String endAt, String alarmBefore, String repeatType, String isPublic, String creatorId, Map<String, String> attachments) {
        // saveScheduleNew includes timeType between description and startAt. getScheduleSaveEdit,
        // which saves an edit despite its name, has no timeType argument, so this class can't
        // change it on an existing schedule.
        return api.saveScheduleNew(clientId, description, timeType, startAt, endAt, alarmBefore, repeatType, isPublic, creatorId, attachments).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> getScheduleSaveEdit(String id, String clientId, String description, String startAt, String endAt, String alarmBefore, String repeatType, String isPublic, String creatorId, Map<String, String> attachments) {
        return api.getScheduleSaveEdit(id, clientId, description, startAt, endAt, alarmBefore, repeatType, isPublic, creatorId, attachments).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> bindCalendar(String id, String systemCalendarId) {
        // bindCalendar and saveSystemCalendarId take the same (id, systemCalendarId) pair but call
        // different endpoints, one in the schedule section and one in the calendar section.
        return api.bindCalendar(id, systemCalendarId).compose(RxSchedulers.applySchedulers());
    }

    // 日历
    public rx.Observable<PackResponse<CalendarList>> getCalendarList(String date, String departmentId, String createdBy, String keyword, String isHome, int page) {
        // isHome is a String flag among the filters, and page comes last.
        return api.getCalendarList(date, departmentId, createdBy, keyword, isHome, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetCalendarEditInfo>> getCalendarEdit(String id) {
        return api.getCalendarEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> createCalendar(String clientId, String title, String startAt, String endAt, String alarmBefore, String isPublic) {
        return api.createCalendar(clientId, title, startAt, endAt, alarmBefore, isPublic).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> editCalendar(String id, String clientId, String title, String startAt, String endAt, String alarmBefore, String isPublic, String date) {
        // editCalendar adds a trailing date argument that createCalendar doesn't take.
        // createCalendar returns IdBean and editCalendar returns a String.
        return api.editCalendar(id, clientId, title, startAt, endAt, alarmBefore, isPublic, date).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveSystemCalendarId(String id, String systemCalendarId) {
        return api.saveSystemCalendarId(id, systemCalendarId).compose(RxSchedulers.applySchedulers());
    }

    // 工作日志
    public rx.Observable<PackResponse<WorkLogList>> getWorkLogList(String scenarioItemId, String scenarioTypeId, String departmentId, String departmentItemId, String ownerId, String status, String keyword, int page) {
        // Seven String filters, then the int page.
        return api.getWorkLogList(scenarioItemId, scenarioTypeId, departmentId, departmentItemId, ownerId, status, keyword, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<WorkLogList>> getWorkLogListOfClient(String clientId, int page) {
        return api.getWorkLogListOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetWorkLogInfo>> getWorkLogInfo(String id) {
        // getWorkLogInfo and getWorkLogEdit parse into GetWorkLogInfo from different endpoints,
        // and getWorkLogNew uses its own endpoint rather than getNew(module).
        return api.getWorkLogInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetWorkLogInfo>> getWorkLogEdit(String id) {
        return api.getWorkLogEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetWorkLogNew>> getWorkLogNew() {
        return api.getWorkLogNew().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> saveWorkLogNew(String userId, String clientId, String endAt, String startAt, String description, String scenarioId, String optionId, Map<String, String> workLogContacts, String lng, String lat, String address, String signInTime, Map<String, String> attachments, String isDraft, String escort, String projectId) {
        // saveWorkLogNew starts with userId and takes workLogContacts as Map<String, String>.
        // saveWorkLogEdit starts with id, has no userId, adds locationId after signInTime and
        // takes workLogContacts as Map<String, Object>. escort and projectId come last in both.
        return api.saveWorkLogNew(userId, clientId, endAt, startAt, description, scenarioId, optionId, workLogContacts, lng, lat, address, signInTime, attachments, isDraft, escort, projectId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveWorkLogEdit(String id, String clientId, String endAt, String startAt, String description, String scenarioId, String optionId, Map<String, Object> workLogContacts, String lng, String lat, String address, String signInTime, String locationId, Map<String, String> attachments, String isDraft, String escort, String projectId) {
        return api.saveWorkLogEdit(id, clientId, endAt, startAt, description, scenarioId, optionId, workLogContacts, lng, lat, address, signInTime, locationId, attachments, isDraft, escort, projectId).compose(RxSchedulers.applySchedulers());
    }

    // 考勤、足迹
    public rx.Observable<PackResponse<PunchBean>> getPunchList() {
        // The no-argument getPunchList() returns a PunchBean, and the two-argument one returns a
        // PunchList for one date and user; only the argument count tells them apart.
        return api.getPunchList().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PunchList>> getPunchList(String date, String userId) {
        return api.getPunchList(date, userId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PunchInfo>> getPunchInfo(String id) {
        return api.getPunchInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PunchInfo>> punch(String action, String recordId, String longitude, String latitude, String deviceId) {
        // action and recordId come first, then the position as String longitude and latitude, then
        // deviceId; the reply parses as PunchInfo.
        return api.punch(action, recordId, longitude, latitude, deviceId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> savePunchInfo(String id, String inDescription, String outDescription, Map<String, String> attachments) {
        // inDescription and outDescription are sent as two separate Strings together with the
        // attachments map for one punch id.
        return api.savePunchInfo(id, inDescription, outDescription, attachments).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchUser(String keyword) {
        // searchUser and searchPunchName are one request.
        return api.searchUser(keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchPunchName(String keyword) {
        return api.searchUser(keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<ScheduleFilter>>> getFilter() {
        return api.getFootPrintFilter().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AmapFootPrint>> getFootPrint(String date, String userId) {
        // Takes the same date and userId pair as getPunchList(date, userId) and returns
        // AmapFootPrint.
        return api.getFootPrint(date, userId).compose(RxSchedulers.applySchedulers());
    }

    // 费用报销
    public rx.Observable<PackResponse<ReinmbursementList>> getReimbursementList(String userId, String formType, String status, String costType, String verifyRels, String mode, String department, String period, int page) {
        // Eight String filters, then the int page. setReimbursementSettleAll takes the same eight
        // filters in the same order, without page.
        return api.getReimbursementList(userId, formType, status, costType, verifyRels, mode, department, period, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ReinmbursementList>> getReimbursementOfClientList(String clientId, int page) {
        return api.getReimbursementOfClientList(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> setReimbursementSettleAll(String userId, String formType, String status, String costType, String verifyRels, String mode, String department, String period) {
        return api.setReimbursementSettleAll(userId, formType, status, costType, verifyRels, mode, department, period).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetReinmbursementEditInfo>> getReimbursementNew() {
        // getReimbursementNew has its own endpoint. getReimbursement and getReimbursementEdit both
        // call api.getReimbursementEdit(action, id), with action first.
        return api.getReimbursementNew().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetReinmbursementEditInfo>> getReimbursement(String action, String id) {
        return api.getReimbursementEdit(action, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetReinmbursementEditInfo>> getReimbursementEdit(String action, String id) {
        return api.getReimbursementEdit(action, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<ReinmbursementPhotoViewBean>>> getReimbursementUsers(String keyword) {
        return api.getReimbursementUsers(keyword).compose(RxSchedulers.applySchedulers());
    }

    // 任务列表、任务
    public rx.Observable<PackResponse<TaskGroupList>> getTaskGroupList(String status, String filter, String keyword, int page, String sortField, String sortOrder) {
        // page comes after keyword and before the sort pair.
        return api.getTaskGroupList(status, filter, keyword, page, sortField, sortOrder).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<TaskGroupList>> getTaskOfClientList(String clientId, int page) {
        return api.getTaskOfClientList(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean>>> getTaskGroupFilter() {
        return api.getTaskGroupFilter().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetTaskGroupEditInfo>> getTaskGroupEdit(String id) {
        return api.getTaskGroupEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetTaskGroupEditInfo>> taskGroupAction(String action, String id) {
        // Returns GetTaskGroupEditInfo rather than a message; action comes before id.
        return api.taskGroupAction(action, id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> deleteTaskGroup(String id) {
        // Same request as delete("task-group", id).
        return api.delete("task-group", id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveTaskGroupEdit(String id, String clientId, String title, String targetCompletedAt, String description, Map<String, String> headOf, String situation, Map<String, String> members) {
        // Both group saves take headOf and members as maps, with situation between them; create
        // returns IdBean and edit returns a String.
        return api.saveTaskGroupEdit(id, clientId, title, targetCompletedAt, description, headOf, situation, members).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> createTaskGroup(String clientId, String title, String targetCompletedAt, String description, Map<String, String> headOf, String situation, Map<String, String> members) {
        return api.createTaskGroup(clientId, title, targetCompletedAt, description, headOf, situation, members).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<OptionsBean.ValueBean>>> getMemberOfGroup(String groupId) {
        return api.getMemberOfGroup(groupId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<TaskGroupMemberInfo>>> getTaskUsers(String groupId, Map<String, String> selected, String departmentId, String keyword, String forTaskDepartment) {
        // selected is a map passed through with groupId. getTaskUsers also takes departmentId and
        // forTaskDepartment, while getTaskDepartment takes subordinateType.
        return api.getTaskUsers(groupId, selected, departmentId, keyword, forTaskDepartment).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<TaskGroupMemberDepartmentInfo>>> getTaskDepartment(String groupId, Map<String, String> selected, String keyword, String subordinateType) {
        return api.getTaskDepartment(groupId, selected, keyword, subordinateType).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ClientDocumentList>> getClientDocumentList(String groupId, int page) {
        // Takes a groupId but calls the client-document list and returns ClientDocumentList;
        // getTaskFileEdit likewise reads through api.getDocumentEditOfClient.
        return api.getClientDocumentList(groupId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetClientDocumentEditInfo>> getTaskFileEdit(String id) {
        return api.getDocumentEditOfClient(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<TaskInventoryList>> getTaskInventoryList(String status, String departmentId, String userId, String keyword, int page, String sortField, String sortOrder) {
        return api.getTaskInventoryList(status, departmentId, userId, keyword, page, sortField, sortOrder).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<TaskInventoryList>> getTaskGroupInventoryList(String groupId, int page) {
        return api.getTaskGroupInventoryList(groupId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetNew>> getTaskNew() {
        return api.getNew("task").compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetTaskInventoryEditInfo>> getTaskInventoryEditInfo(String id) {
        // getTaskInventoryEditInfo has its own endpoint, while getTaskInventoryEdit and
        // getTaskEdit both call api.getTaskEdit, so the first differs from the other two despite
        // the similar names.
        return api.getTaskInventoryEditInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetTaskInventoryEditInfo>> getTaskInventoryEdit(String id) {
        return api.getTaskEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetTaskInventoryEditInfo>> getTaskEdit(String id) {
        return api.getTaskEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> createTask(String taskGroupId, String title, String targetCompletedAt, String description, String headOf, String isImportant) {
        // Here headOf is a single String, not a map as in the task-group calls. createTask takes
        // taskGroupId where saveTaskEdit takes id, and both return a String.
        return api.createTask(taskGroupId, title, targetCompletedAt, description, headOf, isImportant).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveTaskEdit(String id, String title, String targetCompletedAt, String description, String headOf, String isImportant) {
        return api.saveTaskEdit(id, title, targetCompletedAt, description, headOf, isImportant).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetTaskInventoryEditInfo>> updateTaskInventoryStatus(String id, String status) {
        // updateTaskInventoryStatus and taskClose are one request; taskClose sends whatever status
        // it is given.
        return api.updateTaskInventoryStatus(id, status).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetTaskInventoryEditInfo>> taskClose(String id, String status) {
        return api.updateTaskInventoryStatus(id, status).compose(RxSchedulers.applySchedulers());
    }

    // 供应商、采购合同
    public rx.Observable<PackResponse<SupplierListBean>> getSupplierList(String typeId, String sortField, String sortOrder, String keyword, int page) {
        // typeId and the sort pair come before keyword, and page comes last.
        return api.getSupplierList(typeId, sortField, sortOrder, keyword, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetSupplierInfo>> getSupplierInfo(String id) {
        return api.getSupplierInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<KeyNameBean>>> searchSupplierByName(String keyword) {
        return api.searchSupplierByName(keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<IdBean>> createSupplier(String name, String mainProducts, String companyNature, String tags, String website, String establishedAt, String capital, String accounts, String corpRep, String telephone, String fax, String description, String paymentCycle, String regionId, String lng, String lat, String address, String zip, String capitalCurrency) {
        // The supplier saves send lng and lat as Strings, unlike the double coordinates of the
        // client saves. editSupplier takes id first and returns a String, while createSupplier
        // returns IdBean.
        return api.createSupplier(name, mainProducts, companyNature, tags, website, establishedAt, capital, accounts, corpRep, telephone, fax, description, paymentCycle, regionId, lng, lat, address, zip, capitalCurrency).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> editSupplier(String id, String name, String mainProducts, String companyNature, String tags, String website, String establishedAt, String capital, String accounts, String corpRep, String telephone, String fax, String description, String paymentCycle, String regionId, String lng, String lat, String address, String zip, String capitalCurrency) {
        return api.editSupplier(id, name, mainProducts, companyNature, tags, website, establishedAt, capital, accounts, corpRep, telephone, fax, description, paymentCycle, regionId, lng, lat, address, zip, capitalCurrency).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PurchaseContractList>> getPurchaseContractList(String keyword, String contractType, String handler, String salesRep, String sortField, String sortOrder, int page) {
        return api.getPurchaseContractList(keyword, contractType, handler, salesRep, sortField, sortOrder, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PurchaseContractList>> getPurchaseContractListOfClient(String clientId, int page) {
        return api.getPurchaseContractListOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<PurchaseContractList>> getPurchaseContractListOfSupplier(String supplierId, int page) {
        return api.getPurchaseContractListOfSupplier(supplierId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetPurchaseContractEditInfo>> getPurchaseContractInfo(String id) {
        // getPurchaseContractInfo and getContractPurchaseEdit are one request.
        return api.getPurchaseContractInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetPurchaseContractEditInfo>> getContractPurchaseEdit(String id) {
        return api.getPurchaseContractInfo(id).compose(RxSchedulers.applySchedulers());
    }

    // 销售合同、销售订单
    public rx.Observable<PackResponse<SalesContractList>> getSalesContractList(String keyword, String contractType, String contractScan, String receiptScan, String handler, String sortField, String sortOrder, int page) {
        // The eight-argument getSalesContractList loads the general list. The three-argument form
        // (serviceId, period, page) calls the per-service list instead.
        return api.getSalesContractList(keyword, contractType, contractScan, receiptScan, handler, sortField, sortOrder, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<SalesContractList>> getSalesContractList(String serviceId, String period, int page) {
        return api.getSalesContractListOfService(serviceId, period, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<SalesContractList>> getSalesContractOfClient(String clientId, int page) {
        return api.getSalesContractOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetSalesContractInfo>> getSalesContractInfo(String id) {
        return api.getSalesContractInfo(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<SalesOrderList>> getSalesOrderList(String keyword, String salesRep, String sortField, String sortOrder, int page) {
        return api.getSalesOrderList(keyword, salesRep, sortField, sortOrder, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<SalesOrderList>> getSalesOrderList(String salesRep, String period, int page) {
        // Three arguments (salesRep, period, page) select the per-sales-rep list. Five arguments
        // select the general list, where salesRep is the second argument, after keyword.
        return api.getSalesOrderListOfSales(salesRep, period, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<SalesOrderList>> getSalesOrderListOfClient(String clientId, int page) {
        return api.getSalesOrderListOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetSalesOrderInfo>> getSalesOrder(String id) {
        // getSalesOrder and getSalesOrderEdit are one request.
        return api.getSalesOrder(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetSalesOrderInfo>> getSalesOrderEdit(String id) {
        return api.getSalesOrder(id).compose(RxSchedulers.applySchedulers());
    }

    // 文档
    public rx.Observable<PackResponse<DocumentList>> getDocumentList(String documentTypeTag, String departmentId, String subDepartmentId, String isTemplate, String createdBy, String keyword, int page, String sortField, String sortOrder) {
        // page sits between keyword and the sort pair.
        return api.getDocumentList(documentTypeTag, departmentId, subDepartmentId, isTemplate, createdBy, keyword, page, sortField, sortOrder).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetDocumentEditInfo>> getDocumentEdit(String id) {
        return api.getDocumentEdit(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<ClientDocumentList>> getDocumentListOfClient(String clientId, int page) {
        // The client-scoped document calls use ClientDocumentList and GetClientDocumentEditInfo,
        // not DocumentList and GetDocumentEditInfo.
        return api.getDocumentListOfClient(clientId, page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetClientDocumentEditInfo>> getDocumentEditOfClient(String id) {
        return api.getDocumentEditOfClient(id).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<ResponseBody> downloadFile(String url) {
        // Returns the raw ResponseBody with no PackResponse envelope. The subscriber must read and
        // close the body, because an OkHttp body that is left open keeps its connection. Since the
        // 15-second read limit applies to each wait for data, a large file can take longer than
        // that in total.
        return api.downloadFile(url).compose(RxSchedulers.applySchedulers());
    }

    // 评分、投票
    public rx.Observable<PackResponse<ReatingListBean>> getRatingList(int page) {
        return api.getRatingList(page).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<List<RatingFilter>>> getRatingFilter() {
        return api.getRatingFilter().compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetRatingRatingInfo>> getRatingRating(String ratingId, String positionId, String departmentId) {
        // getRatingRating and getRatingResult take the same ratingId, positionId and departmentId
        // and differ only in endpoint and reply type.
        return api.getRatingRating(ratingId, positionId, departmentId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<RatingResultBean>> getRatingResult(String ratingId, String positionId, String departmentId) {
        return api.getRatingResult(ratingId, positionId, departmentId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<SaveRatingScoreInfo>> saveRatingScore(String ratingId, String ticketId, Map<String, String> tickets) {
        // ticketId and the tickets map are sent with ratingId, and the reply is
        // SaveRatingScoreInfo rather than a message.
        return api.saveRatingScore(ratingId, ticketId, tickets).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetRatingVoteInfo>> getRatingVoteInfo(String voteId) {
        // Vote calls are addressed by voteId; saveRatingVote takes the chosen options as
        // Map<String, Object>.
        return api.getRatingVoteInfo(voteId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<GetRatingVoteResultInfo>> getRatingVoteResult(String voteId) {
        return api.getRatingVoteResult(voteId).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<String>> saveRatingVote(String voteId, Map<String, Object> options) {
        return api.saveRatingVote(voteId, options).compose(RxSchedulers.applySchedulers());
    }

    // 同事通讯录
    public rx.Observable<PackResponse<AccountList>> getAccountList(String departmentId, String sex, String keyword) {
        // Filters by department, sex and keyword, with no page argument.
        return api.getAccountList(departmentId, sex, keyword).compose(RxSchedulers.applySchedulers());
    }

    public rx.Observable<PackResponse<AccountInfo>> getAccountInfo(String id) {
        return api.getAccountInfo(id).compose(RxSchedulers.applySchedulers());
    }

    // 私信会话（直播平台，走 net.subscriber.ApiClient 的平台地址）
    public rx.Observable<PackResponse<String>> getPlatformDeleteComments(String senderId) {
        // Uses the other ApiClient in net.subscriber, named in full because its simple name
        // matches this class. The request goes through that client's getService().deleteChat
        // rather than this instance's api field.
        return com.welnolor.platform.net.subscriber.ApiClient.getInstance().getService().deleteChat(senderId).compose(RxSchedulers.applySchedulers());
    }
}
