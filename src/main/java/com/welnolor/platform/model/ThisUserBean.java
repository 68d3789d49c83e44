/*
 * Holds an avatar and a name, both read-only and null until populated.
 */
package com.welnolor.platform.model;

public class ThisUserBean {
    private AvatarBean avatar;
    private String name;

    public AvatarBean getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
