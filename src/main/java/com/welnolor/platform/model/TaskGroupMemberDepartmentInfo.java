/*
 * Groups TaskGroupMemberInfo users under a department id and name, with a checked flag for
 * selection. setUsers stores the given list reference itself, and name has no setter, so it stays
 * null unless filled from outside.
 */
package com.welnolor.platform.model;

import java.util.List;

public class TaskGroupMemberDepartmentInfo {
    private List<TaskGroupMemberInfo> users;
    private String id;
    private boolean checked;
    private String name;

    public List<TaskGroupMemberInfo> getUsers() {
        return users;
    }

    public void setUsers(List<TaskGroupMemberInfo> users) {
        this.users = users;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }
}
