/*
 * Starts the system camera so the photo is saved into a new MediaStore image entry rather than
 * returned as a thumbnail. The entry's Uri is kept in a static field so the caller can find the
 * picture when the result for its request code comes back.
 */
package com.welnolor.platform.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtils {
    /**
     * Overwritten by every openCamera call, so it always refers to the entry made by the most
     * recent call.
     */
    public static Uri photoUri;

    public static void openCamera(Activity activity, int requestCode) {//调用照相机
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

            String filename = timeStampFormat.format(new Date());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, filename);

            // The empty row must exist before the camera starts, because its Uri is what
            // EXTRA_OUTPUT tells the camera to write the full image into.
            photoUri = activity.getContentResolver( ).insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activity.startActivityForResult(takePictureIntent, requestCode);
        } catch (ActivityNotFoundException ex) {
            // Only a missing camera activity is caught here, and the user just sees a short toast.
            Toast.makeText(activity, "请检测SD是否存在", Toast.LENGTH_SHORT).show();
        }
    }

}
