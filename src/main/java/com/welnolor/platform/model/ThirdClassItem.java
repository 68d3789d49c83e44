/*
 * Immutable id and name pair set once by the constructor; with no setters, a different name needs
 * a new instance.
 */
package com.welnolor.platform.model;

public class ThirdClassItem {
    private String id;
    private String name;

    public ThirdClassItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
