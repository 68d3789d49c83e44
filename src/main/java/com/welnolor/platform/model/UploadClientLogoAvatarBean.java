/*
 * Upload reply holding an int code and a DataBean with the stored file path; getData() is null
 * when the reply has no data object.
 */
package com.welnolor.platform.model;

public class UploadClientLogoAvatarBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
