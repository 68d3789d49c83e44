/*
 * Mutable trio of name, key and value strings. Every field has a getter and a setter and starts
 * out null, so an instance can be built field by field.
 */
package com.welnolor.platform.model;

public class KeyNameValueBean {
    private String name;
    private String key;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
