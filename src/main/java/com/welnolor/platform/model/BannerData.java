/*
 * Flat, read-only record of six text fields for a banner item; num is stored as a String, so
 * counting or sorting by it needs parsing first.
 */
package com.welnolor.platform.model;

public class BannerData {
    private String key;
    private String content;
    private String id;
    private String item;
    private String name;
    private String num;

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
