package com.welnolor.platform.constant;

import com.welnolor.platform.user.AppConfig;

/**
 * 常量: 登录时保存的用户权限、角色的 SpUtils 键，以及 CRM 接口路径
 */
public class AppConstants {

    /**
     * 用户权限，以 "权限," 拼接保存，例如 "createClient,viewProject,"
     */
    public static final String PERMISSIONS = "permissions";

    /**
     * 用户角色，以 "角色," 拼接保存，例如 "Admin,"
     */
    public static final String ROLES = "roles";

    /**
     * CRM 接口路径，拼在 ApiConfig.BASE_URL 之后
     */
    public static final String API_PATH = AppConfig.apiPath;
}
