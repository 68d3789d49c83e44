package com.welnolor.platform.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welnolor.platform.utils.Md5Utils;
import com.welnolor.platform.utils.SdCardUtils;
import com.welnolor.platform.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scaled copies of pictures picked for a chat: the copy that is sent and a small thumbnail.
 */
public class ImageUtil {

    private static final int MAX_IMAGE_SIDE = 1280;
    private static final int MAX_THUMB_SIDE = 200;

    /**
     * A thumbnail of the picture under the app's cache folder "thumb", with the same file name.
     */
    public static void makeThumbnail(Context context, File imageFile) {
        File dir = new File(context.getCacheDir(), "thumb");
        dir.mkdirs();
        scale(imageFile, MAX_THUMB_SIDE, new File(dir, imageFile.getName()), "png".equalsIgnoreCase(FileUtil.getExtensionName(imageFile.getName())));
    }

    /**
     * A copy at most 1280 pixels on its longer side in the image folder, named by the MD5 of its
     * contents plus extension; null if the picture can't be read or written.
     */
    public static File getScaledImageFileWithMD5(File imageFile, String extension) {
        File dir = new File(SdCardUtils.getSdCardPath() + StoragePaths.PathConstants.IMAGE_DIR);
        dir.mkdirs();
        File temp = new File(dir, "scaled_" + System.currentTimeMillis() + "." + extension);
        if (!scale(imageFile, MAX_IMAGE_SIDE, temp, "png".equalsIgnoreCase(extension))) {
            return null;
        }
        File named = new File(dir, Md5Utils.md5File(temp.getPath()) + "." + extension);
        if (!temp.renameTo(named)) {
            return temp;
        }
        return named;
    }

    private static boolean scale(File source, int maxSide, File out, boolean png) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
