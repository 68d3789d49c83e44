/*
 * Holds one avatar name, shared by CaseInfo and the goal-list user info.
 */
package com.welnolor.platform.model;

public class AvatarBean {
    private String name;

    public String getName() {
        return name;
    }
}
