/*
 * Holds a plain list of announcements, each with a title, description, time text and a fristStr
 * value, all read-only strings with no setters.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformMessageAnnouncementList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String description;
        private String time;
        /**
         * Has no setter here, unlike the fristStr fields in other models of this package.
         */
        private String fristStr;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getTime() {
            return time;
        }

        public String getFristStr() {
            return fristStr;
        }
    }
}
