/*
 * Holds one punch record: the day and timestamps as strings, int in/out status codes with their
 * descriptions, the user, attachments and a comment count. listSize is the only field with a
 * setter, so it is the one value that code can change on an existing record. PunchBean and
 * PunchList both carry PunchInfo objects.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PunchInfo {
    private String id;
    private String edate;
    private String day_at;
    private String in_at;
    /**
     * Status codes are primitive ints that read 0 when never filled.
     */
    private int in_status;
    private String in_description;
    private String out_at;
    private int out_status;
    private String out_description;
    private int unread;
    private int listSize;
    private UserBean user;
    /**
     * This is not the AttachmentRelationshipsBean nested in ReinmbursementInfo, because that
     * simple name refers to the nested class only inside ReinmbursementInfo.
     */
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private ScheduleInfo.CommentCountBean commentCount;

    public String getId() {
        return id;
    }

    public String getEdate() {
        return edate;
    }

    public String getDay_at() {
        return day_at;
    }

    public String getIn_at() {
        return in_at;
    }

    public int getIn_status() {
        return in_status;
    }

    public String getIn_description() {
        return in_description;
    }

    public String getOut_at() {
        return out_at;
    }

    public int getOut_status() {
        return out_status;
    }

    public String getOut_description() {
        return out_description;
    }

    public int getUnread() {
        return unread;
    }

    public int getListSize() {
        return listSize;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public UserBean getUser() {
        return user;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public ScheduleInfo.CommentCountBean getCommentCount() {
        return commentCount;
    }

    public static class UserBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
