/*
 * Handles files on external storage: it resolves app directories under the SD card, shrinks images
 * before upload, measures file sizes and saves a downloaded response body. getFilePath(File)
 * depends on getFilePath(String), which depends on getDirectory, so when the directory is
 * unavailable, the original image path is returned.
 */
package com.welnolor.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.app.Activity;
import android.util.Log;

import com.welnolor.platform.user.AppManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.exceptions.Exceptions;

public class FileUtils {

    public static File getDirectory(String cacheDir) {

        String path = "";
        // When no card is mounted, path stays "", so cacheDir alone is used as the path.
        if (SdCardUtils.isSdCardMounted()) {
            path = SdCardUtils.getSdCardPath();
        }

        if (path != null) {
            File file = new File(path + cacheDir);
            if (!file.exists()) {
                try {
                    // A directory that did not exist is returned right after mkdirs; an existing
                    // path is returned only if it is a writable directory, and null otherwise.
                    file.mkdirs();
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (file.exists() && file.isDirectory() && file.canWrite()) {
                return file;
            }
        }
        return null;
    }

    /**
     * 上传前压缩图片的存放目录，不可用时为 ""
     */
    public static String getFilePath(String path) {
        File dir = getDirectory(StoragePaths.PathConstants.IMAGE_DIR);
        return dir == null ? "" : dir.getPath();
    }

    /**
     * 把图片压缩（长边不超过 1280，JPEG 质量 80）到 getFilePath 的目录，返回压缩后的路径；
     * 不能解码或写入时返回原路径
     */
    public static String getFilePath(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits within 1280: a 4000x3000 image goes
        // 4000 at 1, 2000 at 2 and 1000 at 4, so it decodes at about 1000x750. If the bounds
        // decode fails, both sizes are -1 and the sample size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // Null here means the file could not be decoded as an image, and the original path is
        // returned below.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        String dir = getFilePath(file.getPath());
        if (bitmap == null || dir.isEmpty()) {
            return file.getPath();
        }
        // The millisecond prefix keeps repeated compressions of the same source apart, and the
        // content is JPEG whatever extension the source name has.
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName());
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return file.getPath();
        } finally {
            // Once decoding has succeeded, the bitmap is recycled on every path, including
            // failure, so it cannot be used after this method.
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File file) {
        long fileSize = 0;
        FileInputStream fis = null;

        // As in FileSizeUtil.getFileSize, the size comes from available(), and a missing file is
        // created empty with 0 returned; here the missing file is logged at error level.
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                fileSize = fis.available();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                file.createNewFile();
                Log.e("FileUtils", "获取文件大小不存在!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileSize;
    }


    /**
     * Streams the body into file in 2048-byte chunks, closes both streams in finally and ignores
     * close errors; any failure is rethrown through RxJava's Exceptions.propagate, which wraps
     * checked exceptions in a RuntimeException. A non-null top activity is required, and an apk
     * subdirectory is created in its external files directory, while the data goes to the given
     * file.
     */
    public static void downloadFile(okhttp3.ResponseBody responseBody, File file) {
        InputStream inputStream = null;
        FileOutputStream os = null;
        Activity topActivity = AppManager.getInstance().getTopActivity();
        File files = topActivity.getExternalFilesDir(null);
        LogUtils.logWithTag("","111111111111");
        String mPath_apk = files.getPath() + "/apk";

        try {
            byte[] data = new byte[2048];
            long totalSize;
            long currentSize;

            inputStream = responseBody.byteStream();
            totalSize = responseBody.contentLength();
            currentSize = 0;

            File destFileDir = new File(mPath_apk);
            if (!destFileDir.exists()) {
                destFileDir.mkdirs();
            }
            if (!file.exists()) {
                Log.d("mkdir", "call: " + file.createNewFile());
            }

            os = new FileOutputStream(file);
            int len;
            while ((len = inputStream.read(data)) != -1) {
                os.write(data, 0, len);
                currentSize += len;
                // Progress is only logged; with an unknown length of -1 it comes out negative, and
                // with a length of 0 the float division gives infinity, which the int cast turns
                // into Integer.MAX_VALUE.
                int mProgress = (int) (currentSize * 1.0f / totalSize * 100);
                Log.d("h_bl", "progress=" + mProgress);
            }
            os.flush();
            Log.d("h_bl", "文件下载成功");
        } catch (Exception e) {
            Log.d("h_bl", "文件下载失败");
            throw Exceptions.propagate(e);
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
            }
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
            }
        }
    }

}
