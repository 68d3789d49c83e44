package com.welnolor.platform.im.utils;

/**
 * File name helpers for chat attachments.
 */
public class FileUtil {

    /**
     * The extension without the dot, e.g. "jpg" for "/a/b.jpg"; "" if there is none.
     */
    public static String getExtensionName(String filename) {
        if (filename != null) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1 && dot < filename.length() - 1 && dot > filename.lastIndexOf('/')) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }
}
