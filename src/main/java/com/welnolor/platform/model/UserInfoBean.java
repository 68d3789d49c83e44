/*
 * Shape of the getUserInfo reply: a model with the profile fields plus a list of OptionsBean. Gson
 * fills the private fields by exact name and needs no setters, so the snake_case names such as
 * telephone_area_code must keep matching the server's keys. Renaming one doesn't raise an error;
 * that field is simply left null.
 */
package com.welnolor.platform.model;

import java.util.List;

public class UserInfoBean {
    private ModelBean model;
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     * Every profile value is a String, dates and ids included, so callers parse them themselves.
     * The telephone arrives as three parts (number, area code, extension), the same three separate
     * arguments that ApiClient.updateUserInfo sends back.
     */
    public static class ModelBean {
        private String name;
        private String sex;
        private String avatar;
        private String birth_date;
        private String entry_date;
        private String email;
        private String mobile;
        private String telephone;
        private String telephone_area_code;
        private String telephone_extension_number;
        private String department_id;
        private String department_position_id;
        private String created_at;
        /**
         * Null when the reply has no department object, so callers must check before calling
         * getName().
         */
        private DepartmentBean department;
        private DepartmentPositionBean departmentPosition;
        /**
         * Null when the reply has no userRoles key; an empty JSON array gives an empty list.
         */
        private List<UserRolesBean> userRoles;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public String getEntry_date() {
            return entry_date;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTelephone_area_code() {
            return telephone_area_code;
        }

        public String getTelephone_extension_number() {
            return telephone_extension_number;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public String getDepartment_position_id() {
            return department_position_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public DepartmentPositionBean getDepartmentPosition() {
            return departmentPosition;
        }

        public List<UserRolesBean> getUserRoles() {
            return userRoles;
        }

        /**
         * Department, position and role types carry only a display name. DepartmentBean and
         * DepartmentPositionBean are also the field types in User, so one parsed object can be set
         * there.
         */
        public static class DepartmentBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class DepartmentPositionBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class UserRolesBean {
            private String display_name;

            public String getDisplay_name() {
                return display_name;
            }
        }
    }
}
