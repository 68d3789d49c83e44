package com.welnolor.platform.utils;

import com.jph.takephoto.app.TakePhoto;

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
            takePhoto.onPickFromCapture(null);
        }
    }
}
