/*
 * Carries a list of PunchInfo records with a long thisTime, a list of year strings and the
 * current-user holder. It also has four summary values (comeLate, leaveEarly, attendance,
 * abnormal) that are strings, so numeric use needs parsing. No field has a setter.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PunchList {
    private long thisTime;
    private List<String> yearList;
    private ThisUserBean thisUser;
    private String comeLate;
    private String leaveEarly;
    private String attendance;
    private String abnormal;
    private List<PunchInfo> list;

    public long getThisTime() {
        return thisTime;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public String getComeLate() {
        return comeLate;
    }

    public String getLeaveEarly() {
        return leaveEarly;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public List<PunchInfo> getList() {
        return list;
    }
}
