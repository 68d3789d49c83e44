package com.welnolor.platform.model;

// 服务器随 needcache 返回的缓存数据，只作为 "refreshIcon" 通知的内容转发。
public class SystemCache {
}
