/*
 * Holds a list of report reasons, each with an id, a title and an is_selected flag. Callers toggle
 * the flag through setIs_selected, while the rest stays read-only.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformReportReason {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private boolean is_selected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIs_selected() {
            return is_selected;
        }

        public void setIs_selected(boolean is_selected) {
            this.is_selected = is_selected;
        }
    }
}
