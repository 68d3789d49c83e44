/*
 * Holds one page of rating entries with a PagenationBean. Each ListBean has an id, a title, a
 * type, open and close times as strings, and two flags, can_vote and completed.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ReatingListBean {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private boolean can_vote;
        private String close_at;
        private boolean completed;
        private String id;
        private String open_from;
        private String rating_type;
        private String title;

        /**
         * These boolean getters use a get prefix. Both flags default to false, so an unfilled
         * entry reads as not votable and not completed.
         */
        public boolean getCan_vote() {
            return can_vote;
        }

        public String getClose_at() {
            return close_at;
        }

        public boolean getCompleted() {
            return completed;
        }

        public String getId() {
            return id;
        }

        public String getOpen_from() {
            return open_from;
        }

        public String getRating_type() {
            return rating_type;
        }

        public String getTitle() {
            return title;
        }
    }
}
