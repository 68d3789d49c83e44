/*
 * Mutable record for one entry: an id, name and image, three sorting strings, and a child list of
 * PlatformLiveProductType.ListBean. Every field has a setter, so code can fill pinyin and the sort
 * letters after creation. Nothing here computes them.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformLiveBrandSortList {
    private String id;
    private String name;
    private String image;
    private String pinyin;
    /**
     * sortLetters and sortAllLetters are set independently. Nothing keeps them consistent with
     * each other or with pinyin.
     */
    private String sortLetters;
    private String sortAllLetters;
    private List<PlatformLiveProductType.ListBean> childList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSortAllLetters() {
        return sortAllLetters;
    }

    public void setSortAllLetters(String sortAllLetters) {
        this.sortAllLetters = sortAllLetters;
    }

    public List<PlatformLiveProductType.ListBean> getChildList() {
        return childList;
    }

    /**
     * Stores the given list itself, so edits to it show through getChildList.
     */
    public void setChildList(List<PlatformLiveProductType.ListBean> childList) {
        this.childList = childList;
    }
}
