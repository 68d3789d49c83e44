package com.welnolor.platform.utils;

import android.webkit.MimeTypeMap;

/**
 * MIME type to file extension, e.g. "image/jpeg" to "jpg".
 */
public class MimeUtils {

    public static String convert(String mimeType) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }
}
