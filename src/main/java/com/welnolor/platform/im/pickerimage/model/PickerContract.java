package com.welnolor.platform.im.pickerimage.model;

import android.content.Intent;

import java.util.List;

/**
 * The extras of the photo picker's result Intent.
 */
public class PickerContract {

    private static final String EXTRA_PHOTO_LIST = "photo_list";

    /**
     * The picked photos, or null if the Intent carries none.
     */
    @SuppressWarnings("unchecked")
    public static List<PhotoInfo> getPhotos(Intent intent) {
        return (List<PhotoInfo>) intent.getSerializableExtra(EXTRA_PHOTO_LIST);
    }
}
