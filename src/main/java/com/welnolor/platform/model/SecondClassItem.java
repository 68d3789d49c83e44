/*
 * Holds a second-level item, an id and name with a list of ThirdClassItem children and an int
 * selection flag, and supports a shallow clone and a readable toString.
 */
package com.welnolor.platform.model;

import java.util.List;

public class SecondClassItem implements Cloneable {
    private String id;
    private String name;
    private List<ThirdClassItem> thirdList;
    /**
     * Reads 0 after the no-arg and two-arg constructors; only the four-arg constructor or the
     * setter changes it, and any int is accepted.
     */
    private int isSeleted = 0;//是否选中  0  未选中  1 选中

    public SecondClassItem() {
    }

    public SecondClassItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public SecondClassItem(String id, String name, List<ThirdClassItem> thirdList, int isSeleted) {
        this.id = id;
        this.name = name;
        this.thirdList = thirdList;
        this.isSeleted = isSeleted;
    }

    public List<ThirdClassItem> getThirdList() {
        return thirdList;
    }

    public void setThirdList(List<ThirdClassItem> thirdList) {
        this.thirdList = thirdList;
    }

    public int getIsSeleted() {
        return isSeleted;
    }

    public void setIsSeleted(int isSeleted) {
        this.isSeleted = isSeleted;
    }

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

    /**
     * Copies fields shallowly through Object.clone, so the copy shares the same thirdList
     * instance: editing that list through either object shows in both, while setIsSeleted on the
     * copy leaves the original alone.
     */
    @Override
    public Object clone() {
        SecondClassItem o = null;
        try {
            o = (SecondClassItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // Since the class implements Cloneable, super.clone does not throw here; if it did,
            // the error would be printed and null returned.
            System.out.println(e.toString());
        }
        return o;
    }

    /**
     * thirdList is printed with List.toString, which calls toString on each ThirdClassItem, and
     * shows null when unset.
     */
    @Override
    public String toString() {
        return "SecondClassItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", thirdList=" + thirdList +
                ", isSeleted=" + isSeleted +
                '}';
    }
}
