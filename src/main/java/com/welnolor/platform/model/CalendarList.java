/*
 * Bundles a page of CalendarInfo entries with paging info, a list of CreatedByBean values and
 * per-date marker lists. In those lists, PointBean flags whether a date is used and AlarmBean
 * whether it has an alarm, each keyed by a raw-text edate.
 */
package com.welnolor.platform.model;

import java.util.List;

public class CalendarList {
    private List<CalendarInfo> list;
    private PagenationBean pagenation;
    private List<CreatedByBean> free;
    private List<PointBean> point;
    private List<AlarmBean> alarm;

    public List<CalendarInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public List<CreatedByBean> getFree() {
        return free;
    }

    public List<PointBean> getPoint() {
        return point;
    }

    public List<AlarmBean> getAlarm() {
        return alarm;
    }

    public static class PointBean {
        private String edate;
        /**
         * Primitive, so a missing flag reads as false; the same holds for is_alarm below.
         */
        private boolean is_used;

        public String getEdate() {
            return edate;
        }

        public boolean isIs_used() {
            return is_used;
        }
    }

    public static class AlarmBean {
        private String edate;
        private boolean is_alarm;

        public String getEdate() {
            return edate;
        }

        public boolean isIs_alarm() {
            return is_alarm;
        }
    }
}
