/*
 * Holds the signed-in account as the login and changePassword replies in ApiClient deliver it.
 * Gson fills it field by field, so each field name must equal its JSON key, underscores included.
 * Department and position reuse the nested types of UserInfoBean, so a value read from the model
 * returned by getUserInfo can be passed straight to these setters.
 */
package com.welnolor.platform.model;

import java.util.List;

public class User {
    private String id;
    private String schema_id;
    /**
     * id, schema_id and access_token have getters only, so they hold whatever the reply carried,
     * and a reply without one of these keys leaves that field null.
     */
    private String access_token;
    private String name;
    private String email;
    private String sex;
    private String birth_date;
    private String entry_date;
    private String mobile;
    private String telephone;
    private UserInfoBean.ModelBean.DepartmentBean department;
    private UserInfoBean.ModelBean.DepartmentPositionBean departmentPosition;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    private List<String> permissions;
    private List<String> roles;

    public String getId() {
        return id;
    }

    public String getSchema_id() {
        return schema_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setEntry_date(String entry_date) {
        this.entry_date = entry_date;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setDepartment(UserInfoBean.ModelBean.DepartmentBean department) {
        this.department = department;
    }

    public void setDepartmentPosition(UserInfoBean.ModelBean.DepartmentPositionBean departmentPosition) {
        this.departmentPosition = departmentPosition;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public List<String> getRoles() {
        return roles;
    }
}
