/*
 * Read-only holder of one name string and one key string, both null until filled.
 */
package com.welnolor.platform.model;

public class KeyNameBean {
    private String name;
    private String key;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
