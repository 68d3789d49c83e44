/*
 * Holds a single flag for whether a password check passed. Because it defaults to false, an unset
 * value reads as not checked.
 */
package com.welnolor.platform.model;

public class PlatformLiveCheckPassword {
    private boolean password_checked;

    public boolean isPassword_checked() {
        return password_checked;
    }

    public void setPassword_checked(boolean password_checked) {
        this.password_checked = password_checked;
    }
}
