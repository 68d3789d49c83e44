/*
 * Builds the intents and Uris for picking a gallery image and cropping it. createCropUri makes the
 * output Uri that callers keep in cropUri before cropping, and getPathFromUri turns file or
 * content Uris back into paths for uriToFile.
 */
package com.welnolor.platform.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 相册选图和裁剪用的 Uri。拍照见 CameraUtils。
 */
public class PhotoUtil {

    /**
     * 当前裁剪的输出 Uri，开始裁剪前设置，裁剪结果里读取
     */
    public static Uri cropUri;

    /**
     * 打开系统相册
     */
    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 新建一个裁剪输出文件的 Uri
     */
    public static Uri createCropUri(Context context) {
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // used instead.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The millisecond timestamp keeps names distinct between calls; only the Uri is made, and
        // no file is created here.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(file);
    }

    /**
     * Uri 对应的本地文件路径，找不到时返回 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is read as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // Content Uris are resolved through the media store's DATA column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // DATA column; an empty cursor gives null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            // The cursor is closed on every return path.
            cursor.close();
        }
    }

    public static File uriToFile(Uri uri, Context context) {
        String path = getPathFromUri(context, uri);
        return path == null ? null : new File(path);
    }

    /**
     * 删除 Uri 对应的图片（取消拍照时删除预先创建的图片）
     */
    public static void deleteImage(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        // File Uris are removed from disk, while any other scheme is passed to the
        // ContentResolver's delete.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
        } else {
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
