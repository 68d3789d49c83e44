/*
 * Mutable record of one person in a sortable list: id, name and head picture plus two sort keys,
 * each set through a setter and returned unchanged.
 */
package com.welnolor.platform.model;

public class AccountSortList {
    private String id;
    private String name;
    private String head;
    /**
     * Holds whatever key the caller sets. Nothing here derives sortLetters or sortAllLetters from
     * the name.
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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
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
