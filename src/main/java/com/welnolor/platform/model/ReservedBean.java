/*
 * Holds a reservation state: whether reserving is allowed and how many reservations exist. The
 * values default to false and 0 when not set.
 */
package com.welnolor.platform.model;

public class ReservedBean {
    private boolean can_reserve;
    private int reservedCount;

    public boolean isCan_reserve() {
        return can_reserve;
    }

    public void setCan_reserve(boolean can_reserve) {
        this.can_reserve = can_reserve;
    }

    public int getReservedCount() {
        return reservedCount;
    }

    public void setReservedCount(int reservedCount) {
        this.reservedCount = reservedCount;
    }
}
