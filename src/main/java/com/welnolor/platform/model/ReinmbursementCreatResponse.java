/*
 * Holds a code string and a list of MsgBean entries, each with a success and an error string;
 * ReinmbursementEditResponse has the identical shape but is a separate type.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ReinmbursementCreatResponse {
    private String code;
    private List<MsgBean> msg;

    public String getCode() {
        return code;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String success;
        private String error;

        public String getSuccess() {
            return success;
        }

        public String getError() {
            return error;
        }
    }
}
