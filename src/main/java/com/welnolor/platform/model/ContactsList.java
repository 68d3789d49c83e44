/*
 * Holds one page of contacts with pagination. Each ListBean is a lighter contact summary, and its
 * nested attitude, key-role and mobile types carry fewer fields than those in ContactsInfo. Unlike
 * most beans in this package, ListBean has setters for id, sex, department, job position, e-mail,
 * telephone and user status, so those seven can be changed in place while the rest keep their
 * filled values. Lists and nested objects are returned as the stored references.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ContactsList {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String name_display;
        private String sex;
        private String department;
        private String job_position;
        private String email;
        private String telephone;
        /**
         * No setter exists for this field, so changing telephone through setTelephone leaves this
         * formatted copy as it was, and the two can disagree. The same holds for name and
         * name_display.
         */
        private String telephone_display;
        private String description;
        /**
         * Primitive int with a setter. It reads 0 both when unset and when set to 0.
         */
        private int user_status;
        private String contact_attitude;
        private ContactAttitudeBean contactAttitude;
        private List<ContactKeyRolesBean> contactKeyRoles;
        private List<MobilesBean> mobiles;
        private boolean can_update;
        private boolean can_delete;

        public String getId() {
            return id;
        }

        /**
         * Setters overwrite without checks and accept null. The list returns this bean by
         * reference, so an edit is seen by every holder of the page.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getName_display() {
            return name_display;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getJob_position() {
            return job_position;
        }

        public void setJob_position(String job_position) {
            this.job_position = job_position;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getTelephone_display() {
            return telephone_display;
        }

        public String getDescription() {
            return description;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public String getContact_attitude() {
            return contact_attitude;
        }

        public ContactAttitudeBean getContactAttitude() {
            return contactAttitude;
        }

        public List<ContactKeyRolesBean> getContactKeyRoles() {
            return contactKeyRoles;
        }

        public List<MobilesBean> getMobiles() {
            return mobiles;
        }

        public boolean getCan_update() {
            return can_update;
        }

        public boolean getCan_delete() {
            return can_delete;
        }

        /**
         * Holds only a name; the ContactsInfo counterpart also has a key.
         */
        public static class ContactAttitudeBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ContactKeyRolesBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Has no id, unlike the ContactsInfo mobile entries, so entries can be told apart only by
         * their strings.
         */
        public static class MobilesBean {
            private String mobile;
            private String mobile_display;

            public String getMobile() {
                return mobile;
            }

            public String getMobile_display() {
                return mobile_display;
            }
        }
    }
}
