package com.welnolor.platform.user;

public class AppConfig {

    /**
     * normal platform Server Url
     */
    public static String serverUrl = "https://www.northwind.example";

    public static String betaServerUrl = "https://beta.northwind.example";

    /**
     * dev platform Server Url
     */
    public static String devServerUrl = "https://www-dev.southgate.example";

    public static String partnerServerUrl = "https://www.southgate.example";

    /**
     * 视觉(直播/课程)平台 Server Url,即 dev platform Server Url
     */
    public static String shijueServerUrl = devServerUrl;

    /**
     * 检查 app 版本的地址
     */
    public static String versionUrl = "https://www.vendor.example/api/version";

    // default of 0.1
    public static String apiPath = "/api0_1/";

    public static String apiV0Path = "/apiv0/";

    /**
     * 60 * 1000 = 60000; read as milliseconds, this is one minute.
     */
    public static int connectTimeout = 60 * 1000;

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

}
