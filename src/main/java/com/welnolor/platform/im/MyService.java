package com.welnolor.platform.im;

import cn.jpush.android.service.JCommonService;

/**
 * 极光后台服务
 */
public class MyService extends JCommonService {
}
