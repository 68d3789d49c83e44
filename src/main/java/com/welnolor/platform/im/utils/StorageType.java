package com.welnolor.platform.im.utils;

/**
 * Kinds of files kept under the IM storage root, each in its own folder.
 */
public enum StorageType {
    TYPE_IMAGE("image/");

    private String storagePath;

    StorageType(String storagePath) {
        this.storagePath = storagePath;
    }

    /**
     * The folder relative to the storage root, ending in "/".
     */
    public String getStoragePath() {
        return storagePath;
    }
}
