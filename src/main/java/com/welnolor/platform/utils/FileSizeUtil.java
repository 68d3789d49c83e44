/*
 * Reports a file's size in bytes through a lazily created shared instance, opening the file and
 * reading FileInputStream.available().
 */
package com.welnolor.platform.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

/**
 * 功能：获取文件大小
 */

public class FileSizeUtil {

    private  static FileSizeUtil instance;
    public static FileSizeUtil getInstance(){
        if (instance==null){
            instance = new FileSizeUtil();
        }
        return instance;
    }

    /**
     * 获取文件大小
     *
     * @param file 需要判断的文件
     */
    public long getFileSize(File file) {
        long fileSize = 0;
        //FileInputStream 文件输入流
        FileInputStream fis = null;
        if (file.exists()) {
            try {
                //available 文件大小
                fis = new FileInputStream(file);
                // available() returns an int, so the reported size is limited to the int range.
                fileSize =fis.available();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                // A missing file is created empty and 0 is returned, so after the call the path
                // exists if the creation succeeded.
                file.createNewFile();
                Log.i("GetFileSizeUtil", "文件不存在,请重试");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
         return fileSize;
    }
}
