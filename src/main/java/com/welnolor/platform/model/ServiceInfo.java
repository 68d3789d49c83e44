/*
 * Represents one service entry: identifiers, a title, a list of description lines, three point
 * values kept as strings, nested type and brand, timestamps, a creator and two permission flags.
 * Besides id and title, count and choose have setters, so a caller can keep a local quantity and a
 * selection on the same object. These start at 0 and false.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ServiceInfo {
    private String id;
    private String serial_no;
    private String title;
    /**
     * description is a list of strings rather than one string, so display code must join or
     * iterate it and handle null.
     */
    private List<String> description;
    /**
     * All three points fields are strings, so comparing or adding them needs parsing first.
     */
    private String points;
    private String points_off_time;
    private String points_holiday;
    private TypeBean type;
    private BrandBean brand;
    private String created_at;
    private String updated_at;
    private CreatedByBean createdBy;
    private int count;
    private boolean choose;
    /**
     * can_update and can_delete default to false, so an object whose flags were never populated
     * reports neither action as available.
     */
    private boolean can_update;
    private boolean can_delete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDescription() {
        return description;
    }

    public String getPoints() {
        return points;
    }

    public String getPoints_off_time() {
        return points_off_time;
    }

    public String getPoints_holiday() {
        return points_holiday;
    }

    public TypeBean getType() {
        return type;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public static class TypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class BrandBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
