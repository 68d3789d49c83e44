package com.welnolor.platform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales a picture down to fit the given size and saves it as JPEG before it is uploaded.
 */
public class ImageCompressor {

    public interface CompressListener {
        void onCompressSuccess(String outPath);

        void onCompressFailure(Throwable error, String outPath);
    }

    /**
     * Runs on the calling thread and answers the listener before returning.
     *
     * @param maxWidth  in pixels; the picture is halved until it fits in maxWidth x maxHeight
     * @param outPath   where the JPEG is written (overwritten if it exists)
     */
    public void compress(Context context, CompressListener listener, String srcPath, int maxWidth, int maxHeight, String outPath) {
        FileOutputStream out = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            int sampleSize = 1;
            while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            if (bitmap == null) {
                throw new IOException("不能读取图片 : " + srcPath);
            }
            out = new FileOutputStream(outPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            listener.onCompressFailure(e, outPath);
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        listener.onCompressSuccess(outPath);
    }
}
