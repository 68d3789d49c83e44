/*
 * Carries the newest version's details in newVersion alongside mutable download state: a status, a
 * total contentLength, a readLength, a savePath and a PlatformApiService reference. The setters
 * let a caller update that state step by step, while the nested version record stays read-only.
 */
package com.welnolor.platform.model;

import com.welnolor.platform.net.PlatformApiService;

public class CheckVersionInfo {
    private NewVersionBean newVersion;
    private int status;
    /**
     * Both lengths start at 0, and nothing here keeps readLength at or below contentLength, so any
     * ratio of the two must guard against a zero total.
     */
    private long contentLength;
    private String savePath;
    private long readLength;
    private PlatformApiService service;

    public NewVersionBean getNewVersion() {
        return newVersion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public PlatformApiService getService() {
        return service;
    }

    public void setService(PlatformApiService service) {
        this.service = service;
    }

    public static class NewVersionBean {
        private String description;
        private String file_path;
        /**
         * Primitive long, so an absent size reads as 0.
         */
        private long file_size;
        private String version;
        private String version_code;

        public String getDescription() {
            return description;
        }

        public String getFile_path() {
            return file_path;
        }

        public long getFile_size() {
            return file_size;
        }

        public String getVersion() {
            return version;
        }

        public String getVersion_code() {
            return version_code;
        }
    }
}
