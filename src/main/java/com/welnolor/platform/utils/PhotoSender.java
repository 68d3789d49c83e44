/*
 * Turns the photos chosen in a picker result into image files and passes each one to a callback
 * supplied by the caller. sendPickedPhotos reads the photo list and the "is_original" flag from
 * the Intent, then starts one PhotoCompressTask per photo. Each task builds its file on a
 * background thread. The file is either a renamed copy of the source or a scaled version, and in
 * both cases a thumbnail is made. Back on the main thread, the task passes the file and the flag
 * to the callback. A photo whose scaled file cannot be produced shows an error toast and never
 * reaches the callback.
 */
package com.welnolor.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.welnolor.platform.R;
import com.welnolor.platform.im.pickerimage.model.PhotoInfo;
import com.welnolor.platform.im.pickerimage.model.PickerContract;
import com.welnolor.platform.im.utils.AttachmentStore;
import com.welnolor.platform.im.utils.FileUtil;
import com.welnolor.platform.im.utils.ImageUtil;
import com.welnolor.platform.im.utils.StorageType;

import java.io.File;
import java.util.List;

public class PhotoSender {

    public static void sendPickedPhotos(Context context, Intent data, final PhotoSendCallback callback) {
        // Defaults to false when the extra is absent, so photos go through the scaling branch
        // unless originals were requested.
        boolean original = data.getBooleanExtra("is_original", false);
        List<PhotoInfo> photoInfos = PickerContract.getPhotos(data);
        // A null list shows the error toast. An empty list starts no task and shows nothing.
        if (photoInfos == null) {
            LogUtils.log("444444444444444");
            Toast.makeText(context, R.string.picker_image_error, Toast.LENGTH_LONG).show();
        } else {
            for (PhotoInfo photoInfo : photoInfos) {
                LogUtils.log("444444444444444 photoInfo : " + photoInfo.toString());
                // The wrapper lets callers pass a null callback. Every task in this loop gets the
                // same original flag.
                PhotoCompressTask photoCompressTask = new PhotoCompressTask(context, original, photoInfo, new PhotoSendCallback() {
                    @Override
                    public void sendImage(File image, boolean original) {
                        if (callback != null) {
                            callback.sendImage(image, original);
                        }
                    }
                });
                // By AsyncTask rules, execute has to be called from the main thread, and each task
                // instance can run only once, so a new task is built per photo.
                photoCompressTask.execute();
            }
        }
    }

    /**
     * Holds one photo's input and its callback. processPhoto runs on the worker thread through
     * doInBackground, and deliverResult runs on the main thread through onPostExecute.
     */
    public static class PhotoCompressTask extends AsyncTask<Void, Void, File> {
        private Context context;
        private boolean keepOriginal;
        private PhotoInfo photoInfo;
        private PhotoSendCallback callback;

        @Override
        protected File doInBackground(Void... params) {
            return processPhoto(params);
        }

        @Override
        protected void onPostExecute(File imageFile) {
            deliverResult(imageFile);
        }

        public PhotoCompressTask(Context context, boolean keepOriginal, PhotoInfo photoInfo, PhotoSendCallback callback) {
            this.context = context;
            this.keepOriginal = keepOriginal;
            this.photoInfo = photoInfo;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns null for an empty path or a failed scale, which makes deliverResult skip the
         * callback.
         */
        protected File processPhoto(Void... paramVarArgs) {
            String absoluteFilePath = photoInfo.getAbsolutePath();
            File imageFile = null;
            if (TextUtils.isEmpty(absoluteFilePath)) {
                return imageFile;
            }
            // Original mode copies the source into image storage. The new file name is the
            // Md5Utils.md5File result for the source path plus the source extension. A thumbnail
            // is made for the copy, and the copy is returned without scaling.
            if (keepOriginal) {
                String md5 = Md5Utils.md5File(absoluteFilePath);
                String originalFilePath = StorageDirManager.getInstance()
                        .getStoragePath(md5 + "." + FileUtil.getExtensionName(absoluteFilePath),
                                StorageType.TYPE_IMAGE);
                AttachmentStore.copy(absoluteFilePath, originalFilePath);
                File file = new File(originalFilePath);
                ImageUtil.makeThumbnail(context, file);
                imageFile = new File(originalFilePath);
            } else {
                File file = new File(absoluteFilePath);
                String extensionName = FileUtil.getExtensionName(absoluteFilePath);
                LogUtils.log("555555555555555555555 imageFile :" + file);
                LogUtils.log("555555555555555555555 mimeType :" + extensionName);
                // In this branch the source stays where it is, and ImageUtil returns a separate
                // scaled file, or null when it fails.
                imageFile = ImageUtil.getScaledImageFileWithMD5(file, extensionName);
                LogUtils.log("555555555555555555555 imageFile :" + imageFile);
                if (imageFile == null) {
                    // This code runs on the background thread, and the toast must be shown from
                    // the main thread, so it is posted to the context's main looper.
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("555555555555555555555");
                            Toast.makeText(context, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                        }
                    });
                    // Returning null here skips both the thumbnail and the callback.
                    return null;
                }
                ImageUtil.makeThumbnail(context, imageFile);

            }

            return imageFile;
        }

        /**
         * Runs on the main thread. A null file from either failure path is dropped without calling
         * back.
         */
        protected void deliverResult(File firstPhotoFile) {
            super.onPostExecute(firstPhotoFile);
            if (firstPhotoFile != null) {
                if (callback != null) {
                    callback.sendImage(firstPhotoFile, keepOriginal);
                }
            }
        }
    }

    /**
     * Receives each finished file together with the keepOriginal flag its task was created with.
     */
    public interface PhotoSendCallback {
        void sendImage(File firstPhotoFile, boolean keepOriginal);
    }
}
