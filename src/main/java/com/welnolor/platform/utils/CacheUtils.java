/*
 * Measures and empties the app's internal and external cache folders. getFolderSize and deleteDir
 * walk the folder tree recursively, and formatFileSize turns the byte total into the text shown on
 * the settings screens.
 */
package com.welnolor.platform.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clean-up of the app's cache folders for the settings screens.
 */
public class CacheUtils {

    /**
     * 内部缓存和外部缓存目录的总大小
     */
    public static long getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; then only the
        // internal folder counts.
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error or when the folder cannot be read, so such a
        // folder adds 0.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 例如 0 为 "0K"，1536 为 "1.5KB"，3145728 为 "3MB"
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.##");
        double kb = size / 1024.0;
        // Each step divides by 1024 and uses the first unit whose value reaches 1; the "0.##"
        // pattern keeps at most two decimals.
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return format.format(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return format.format(mb) + "MB";
        }
        return format.format(gb) + "GB";
    }

    /**
     * 清除内部缓存和外部缓存目录
     */
    public static void clearAppCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 清除 getExternalFilesDir(type) 目录，type 为 "" 时是外部文件根目录
     */
    public static void clearDirectory(Context context, String type) {
        deleteDir(context.getExternalFilesDir(type));
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Subfolders are emptied first, since File.delete removes a folder only when it is
                // empty.
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }
}
