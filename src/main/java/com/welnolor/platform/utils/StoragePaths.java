/*
 * Relative directory constants, each beginning with "/" and nested under sampleapp, meant to be
 * appended to a root path; FileUtils.getDirectory appends IMAGE_DIR to the SD card path.
 */
package com.welnolor.platform.utils;

import java.io.File;

/**
 * 获取应用的文件存储路径
 */
public class StoragePaths {


    public static class PathConstants {

        /***缓存路径**/
        public static final String CACHE_DIR = "/sampleapp" + File.separator + ".cache";

        /** 临时路径 */
        public static final String TEMP_DIR = "/sampleapp" + File.separator + "temp";

        /** apk路径 */
        public static final String APK_DIR = "/sampleapp" + File.separator + "apk";


        /** 聊天/公海/详情 等图片存储 */
        public static final String IMAGE_DIR = "/sampleapp" + File.separator + "image";
    }
}
