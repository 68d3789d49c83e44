/*
 * Mutable key and value string pair. Both fields start null and change only through their setters.
 */
package com.welnolor.platform.model;

public class KeyValueBean {
    private String value;
    private String key;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
