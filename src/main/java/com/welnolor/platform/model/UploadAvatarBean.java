/*
 * Models a result with an int code, a DataBean of id, meta_value and path, and a list of MsgBean
 * entries that each carry error and success strings. Nothing here interprets code or chooses
 * between error and success, so callers read both and handle nulls.
 */
package com.welnolor.platform.model;

import java.util.List;

public class UploadAvatarBean {
    private int code;
    private DataBean data;
    private List<MsgBean> msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class DataBean {
        private String id;
        private String meta_value;
        private String path;

        public String getId() {
            return id;
        }

        public String getMeta_value() {
            return meta_value;
        }

        public String getPath() {
            return path;
        }
    }

    public static class MsgBean {
        private String error;
        private String success;

        public String getError() {
            return error;
        }

        public String getSuccess() {
            return success;
        }
    }
}
