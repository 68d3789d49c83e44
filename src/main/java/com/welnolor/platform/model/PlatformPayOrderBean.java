/*
 * Carries the four strings a client payment request needs: a nonce, a prepay id, a signature and a
 * timestamp, all read-only once filled.
 */
package com.welnolor.platform.model;

public class PlatformPayOrderBean {
    private String nonce_str;
    private String prepay_id;
    private String sign;
    private String timestamp;

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
