/*
 * Holds a list of entries for the map, the current user as ThisUserBean, a list of years as
 * strings and two times. Each entry names a client with class and type names, hours spent as
 * display text, a start time, a cooperated flag and lat/lng strings. position and showInfoWindow
 * are the only fields with setters, so callers can number and mark entries after loading.
 */
package com.welnolor.platform.model;

import java.util.List;

public class AmapFootPrint {
    private List<ListBean> list;
    /**
     * thisTime is a primitive long that reads 0 when absent. systemTime is a boxed Long that stays
     * null, so only systemTime can show that a value was missing.
     */
    private long thisTime;
    private Long systemTime;
    private ThisUserBean thisUser;
    private List<String> yearList;

    public List<ListBean> getList() {
        return list;
    }

    public long getThisTime() {
        return thisTime;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public static class ListBean {
        private String client_class_name;
        private String client_id;
        private String client_type_name;
        private String hours_spent_display;
        private String name;
        private int position;
        private String start_at;
        private boolean cooperated;
        private boolean showInfoWindow;
        private String lat;
        private String lng;

        public String getClient_class_name() {
            return client_class_name;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getClient_type_name() {
            return client_type_name;
        }

        public String getHours_spent_display() {
            return hours_spent_display;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getStart_at() {
            return start_at;
        }

        public boolean isCooperated() {
            return cooperated;
        }

        public void setShowInfoWindow(boolean showInfoWindow) {
            this.showInfoWindow = showInfoWindow;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
