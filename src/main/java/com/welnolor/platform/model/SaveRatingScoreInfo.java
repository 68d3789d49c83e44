/*
 * Wraps a single completed flag that reads false unless it is set from outside the class.
 */
package com.welnolor.platform.model;

public class SaveRatingScoreInfo {
    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }
}
