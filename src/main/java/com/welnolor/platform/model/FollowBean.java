/*
 * Carries a follow state made of a count, a mutual-follow flag and a can-follow flag, each with a
 * plain getter and setter. Unset values default to 0 and false.
 */
package com.welnolor.platform.model;

public class FollowBean {
    private int count;
    private boolean mutualFollowed;
    private boolean can_follow;

    public boolean isMutualFollowed() {
        return mutualFollowed;
    }

    public void setMutualFollowed(boolean mutualFollowed) {
        this.mutualFollowed = mutualFollowed;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isCan_follow() {
        return can_follow;
    }

    public void setCan_follow(boolean can_follow) {
        this.can_follow = can_follow;
    }
}
