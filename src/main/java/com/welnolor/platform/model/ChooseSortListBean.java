/*
 * Holds one selectable entry: an id, a name and a selected flag, all read and changed through
 * plain getters and setters with no checks.
 */
package com.welnolor.platform.model;

public class ChooseSortListBean {
    /**
     * Primitive boolean, so a new instance starts unselected (false).
     */
    private boolean seleted;
    private String id;
    private String name;

    public boolean getSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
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
}
