/*
 * Mutable record of one address entry with ids, a key and a name. key has a getter but no setter.
 */
package com.welnolor.platform.model;

public class AddressesBean {
    private int id;
    private int client_id;
    private int key;
    private String name;
    /**
     * Stored as newX but exposed as getNew and setNew, because "new" is a Java keyword and can't
     * be a field name.
     */
    private boolean newX;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getNew() {
        return newX;
    }

    public void setNew(boolean newX) {
        this.newX = newX;
    }
}
