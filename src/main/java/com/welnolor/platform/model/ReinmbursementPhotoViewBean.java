/*
 * Mutable record for one entry in a selectable list, with identity and avatar fields, an int
 * status, a checked flag and two sort-key strings, each with a getter and a setter. The class
 * neither fills nor checks any value: checked starts false, status starts 0, and the strings and
 * avatar stay null until a caller sets them.
 */
package com.welnolor.platform.model;

public class ReinmbursementPhotoViewBean {
    private String id;
    private String name;
    private String sex;
    private AvatarBean avatar;
    private int status;
    private boolean checked;
    /**
     * Nothing here derives sortLetters or sortAllLetters from name, so any code that groups or
     * orders entries by them must set both first or it will read null.
     */
    private String sortLetters;
    private String sortAllLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public AvatarBean getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSortAllLetters() {
        return sortAllLetters;
    }

    public void setSortAllLetters(String sortAllLetters) {
        this.sortAllLetters = sortAllLetters;
    }
}
