/*
 * Holds the envelope that each server reply is read into, with the type parameter T carrying the
 * per-endpoint payload while the other fields have the same shape for every endpoint. The fields
 * are reached only through plain getter and setter pairs, and the nested MsgBean models one entry
 * of the message list.
 */
package com.welnolor.platform.net.response;

import com.welnolor.platform.model.SystemCache;

import java.util.List;

/**
 * 服务器返回的外层数据：code 为 "200" 时成功，msg 的第一项带提示文字，data 是各接口自己的数据。
 * needcache 为 true 时 cache 里是需要刷新的权限缓存。
 */
public class PackResponse<T> {

    private String code;
    private String status;
    /**
     * Callers reading the first entry must handle a null or empty list, since nothing here
     * guarantees one is present.
     */
    private List<MsgBean> msg;
    private T data;
    /**
     * Boxed Boolean, so it stays null when the reply omits it, and unboxing it straight into a
     * boolean would throw.
     */
    private Boolean needcache;
    private SystemCache cache;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Boolean getNeedcache() {
        return needcache;
    }

    public void setNeedcache(Boolean needcache) {
        this.needcache = needcache;
    }

    public SystemCache getCache() {
        return cache;
    }

    public void setCache(SystemCache cache) {
        this.cache = cache;
    }

    @Override
    public String toString() {
        // Only code, msg and data are printed, so status, needcache and cache never show up in
        // logged text.
        return "PackResponse{" +
                "code='" + code + '\'' +
                ", msg=" + msg +
                ", data=" + data +
                '}';
    }

    /**
     * The success and error texts are independent and either can be null.
     */
    public static class MsgBean {

        private String success;
        private String error;

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "MsgBean{" +
                    "success='" + success + '\'' +
                    ", error='" + error + '\'' +
                    '}';
        }
    }
}
