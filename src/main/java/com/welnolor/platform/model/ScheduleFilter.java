/*
 * Describes one filter group with a key, a display name and a list of ValueBean options. Each
 * option can nest users, items and document types as key and name pairs. All fields are read-only
 * here and stay null until populated.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ScheduleFilter {
    private String key;
    private String name;
    private List<ValueBean> value;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String id;
        private String key;
        private String name;
        private List<UsersBean> users;
        private List<ItemsBean> items;
        /**
         * documentTypes reuses UsersBean rather than a type of its own, so its entries have the
         * same key and name shape as users.
         */
        private List<UsersBean> documentTypes;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<UsersBean> getDocumentTypes() {
            return documentTypes;
        }

        public static class UsersBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * ItemsBean has the same two fields as UsersBean but is a distinct type, so an items list
         * cannot be passed where a users list is expected without conversion.
         */
        public static class ItemsBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }
    }
}
