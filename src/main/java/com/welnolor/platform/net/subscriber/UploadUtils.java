package com.welnolor.platform.net.subscriber;

import java.io.File;
import java.util.Map;

/**
 * desc: 上传工具，直接交给 FileUploader
 */
public class UploadUtils {

    public static String uploadFile(File file, String url, Map<String, String> params, String fileKey) {
        return FileUploader.upload(file, url, params, fileKey);
    }
}
