/*
 * Describes the creator of a record, with an avatar object and id, key, name and sex strings.
 * Several beans in this package reuse this one type.
 */
package com.welnolor.platform.model;

public class CreatedByBean {
    private AvatarBean avatar;
    private String id;
    private String key;
    private String name;
    private String sex;

    public AvatarBean getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }
}
