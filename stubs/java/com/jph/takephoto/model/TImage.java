// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves. Written from the callers
// in this tree: picks or takes photos through Android's own intents (ACTION_PICK,
// MediaStore.ACTION_IMAGE_CAPTURE) and hands them back as TResult/TImage to the TakeResultListener.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {

    public enum FromType {
        CAMERA, OTHER
    }

    private final String path;
    private final FromType fromType;

    private TImage(String path, FromType fromType) {
        this.path = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    /** The photo's file path. */
    public String getPath() {
        return path;
    }

    public FromType getFromType() {
        return fromType;
    }
}
