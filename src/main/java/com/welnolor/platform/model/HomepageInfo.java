/*
 * Gathers a list of analysis chart entries, a calendar list and two unread counters into one
 * object.
 */
package com.welnolor.platform.model;

import java.util.List;

public class HomepageInfo {
    private List<AnalysisOfSelfChart> analysis;
    private CalendarList calendar;
    /**
     * Unread and announcementUnread.count are separate counters. The second is reached through a
     * bean that reads null until set, so check the bean before calling getCount.
     */
    private int unread;
    private AnnouncementUnreadBean announcementUnread;

    public List<AnalysisOfSelfChart> getAnalysis() {
        return analysis;
    }

    public CalendarList getCalendar() {
        return calendar;
    }

    public int getUnread() {
        return unread;
    }

    public AnnouncementUnreadBean getAnnouncementUnread() {
        return announcementUnread;
    }

    public static class AnnouncementUnreadBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
