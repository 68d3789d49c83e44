/*
 * Carries like and favourite permission flags and a count, each with a plain getter and setter. An
 * unset flag reads as false and an unset count reads as 0.
 */
package com.welnolor.platform.model;

public class LikeBean {

    private boolean can_favorite;
    private boolean can_like;
    private int count;

    public boolean isCan_favorite() {
        return can_favorite;
    }

    public void setCan_favorite(boolean can_favorite) {
        this.can_favorite = can_favorite;
    }

    public boolean isCan_like() {
        return can_like;
    }

    public void setCan_like(boolean can_like) {
        this.can_like = can_like;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
