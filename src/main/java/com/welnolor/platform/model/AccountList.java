/*
 * Read-only holder of a list of accounts. Each account has an id, a name, an avatar in AvatarBean
 * and a department in DepartmentBean. With no setters, values arrive only by reflection, and an
 * absent list or nested bean stays null.
 */
package com.welnolor.platform.model;

import java.util.List;

public class AccountList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Each wrapper holds a single string. A missing avatar or department is therefore a null
         * bean, not an empty name.
         */
        private AvatarBean avatar;
        private DepartmentBean department;
        private String id;
        private String name;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public static class AvatarBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }

        public static class DepartmentBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
