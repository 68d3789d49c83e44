/*
 * An entry with its own id and name, a list of SecondClassItem children and an int selection
 * marker. The constructor sets all four, and only the marker can change afterwards.
 */
package com.welnolor.platform.model;

import java.util.List;

public class FirstClassItem {
    private String id;
    private String name;
    private List<SecondClassItem> secondList;
    /**
     * Kept as an int, not a boolean. The code defines no meaning for particular values.
     */
    private int isSeleted;

    public FirstClassItem(String id, String name, List<SecondClassItem> secondList, int isSeleted) {
        this.id = id;
        this.name = name;
        // Stores the caller's list itself, so later changes to that list show through
        // getSecondList.
        this.secondList = secondList;
        this.isSeleted = isSeleted;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SecondClassItem> getSecondList() {
        return secondList;
    }

    public int getIsSeleted() {
        return isSeleted;
    }

    public void setIsSeleted(int isSeleted) {
        this.isSeleted = isSeleted;
    }
}
