/*
 * Holds one page of notifications: a ListBean list and a PagenationBean, readable through getters
 * only.
 */
package com.welnolor.platform.model;

import java.util.List;

public class NotificationList {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private String created_at;
        private String description;
        private String id;
        /**
         * A primitive flag, so an unset value reads as false. It is exposed through getIs_read
         * rather than an is-prefixed getter, so callers must use that name.
         */
        private boolean is_read;
        private String title;

        public String getCreated_at() {
            return created_at;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public boolean getIs_read() {
            return is_read;
        }

        public String getTitle() {
            return title;
        }
    }
}
