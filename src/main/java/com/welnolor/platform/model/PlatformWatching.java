/*
 * Holds the watched and watching figures as two read-only strings.
 */
package com.welnolor.platform.model;

public class PlatformWatching {
    private String watched;
    private String watching;

    public String getWatched() {
        return watched;
    }

    public String getWatching() {
        return watching;
    }
}
