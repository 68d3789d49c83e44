/*
 * Read-only category record: id and name strings, plus a more flag that defaults to false.
 */
package com.welnolor.platform.model;

public class PlatformCourseCategoryBean {
    private String id;
    private String name;
    private boolean more;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isMore() {
        return more;
    }
}
