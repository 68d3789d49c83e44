package com.welnolor.platform.im.pickerimage.model;

import java.io.Serializable;

/**
 * One picked photo, carried in the picker's result Intent.
 */
public class PhotoInfo implements Serializable {

    private String absolutePath;

    public String getAbsolutePath() {
        return absolutePath;
    }
}
