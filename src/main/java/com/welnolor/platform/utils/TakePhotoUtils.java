package com.welnolor.platform.utils;

import android.content.Context;
import android.net.Uri;

import com.jph.takephoto.app.TakePhoto;
import com.welnolor.platform.WelnoLorApplication;

import java.io.File;

/**
 * Starts TakePhoto's album and camera picks; the photos come back to the host's
 * TakeResultListener.
 */
public class TakePhotoUtils {

    /**
     * 从相册选择，最多 limit 张
     */
    public static void pickMultiple(TakePhoto takePhoto, int limit) {
        takePhoto.onPickMultiple(limit);
    }

    /**
     * 拍照：相机一次拍一张，limit 为还能添加的张数，为 0 时不再拍
     */
    public static void takeMultiple(TakePhoto takePhoto, int limit) {
        if (limit > 0) {
            // The camera gets this file through the FileProvider, whose paths (xml/file_paths)
            // cover the app's cache folders only.
            Context context = WelnoLorApplication.getContext();
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File file = new File(dir, "temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        }
    }
}
