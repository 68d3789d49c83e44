package com.welnolor.platform.net.subscriber;

import com.welnolor.platform.user.AppConfig;

/**
 * desc: CRM 服务器地址配置
 * 登录页或 IpSettingActivity 保存的 "IpConfig" 优先：net.ApiClient 每次取实例时读取它，
 * 有值就把 baseUrl、BASE_URL、FILE_BASE_URL、IMAGE_BASE_URL 都换成它（上传和图片地址也跟着走）。
 * 接口路径在 AppConfig.apiPath / AppConstants 里。
 */
public class ApiConfig {

    /**
     * 正式地址，登录页"网址"输入框没有保存过地址时显示它
     */
    public static String defaultUrl = AppConfig.serverUrl;

    /**
     * IpSettingActivity 没有保存过地址时显示的测试地址
     */
    public static String DEBUG_URL = AppConfig.devServerUrl;

    /**
     * 预设地址，IpSettingActivity 对它不做格式校验
     */
    public static String DEBUG2_URL_WITH_REPARE = AppConfig.partnerServerUrl;

    /**
     * 当前使用的 CRM 地址
     */
    public static String baseUrl = defaultUrl;

    public static String BASE_URL = baseUrl;

    /**
     * 文件（pdf）地址前缀
     */
    public static String FILE_BASE_URL = baseUrl;

    /**
     * 头像等图片地址前缀
     */
    public static String IMAGE_BASE_URL = baseUrl;

}
