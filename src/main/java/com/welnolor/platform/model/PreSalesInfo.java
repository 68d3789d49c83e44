/*
 * Describes one pre-sales visit record: timing and hours spent, distance, client concerns,
 * assessment, description, follow-up work, draft state and unread count. It also links to the
 * client, service, engineer, contacts, project types, location, attachments, creator, sales rep
 * and comment counter. The location and comment counter reuse types from ImplementInfo and
 * ScheduleInfo. Setters exist only for id, has_following_work and textMsgType, so every other
 * field stays as populated, including the can_update, can_delete and can_complete flags.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PreSalesInfo {
    private String id;
    private String start_at;
    private String end_at;
    /**
     * hours_spent and hours_spent_display are kept separately as strings; nothing here derives the
     * display text from the raw value.
     */
    private String hours_spent;
    private String hours_spent_display;
    private String distance;
    private String client_concerns;
    private String pre_sales_assessment;
    private String description;
    /**
     * has_following_work can be changed through its setter, but following_work_content has none,
     * so the flag and the text can disagree after a change.
     */
    private boolean has_following_work;
    private String following_work_content;
    /**
     * is_draft and the can_ flags default to false when absent.
     */
    private boolean is_draft;
    private String created_by;
    private String updated_at;
    /**
     * unread is an int with no setter; it reads 0 when absent.
     */
    private int unread;
    private String textMsgType;
    private ClientBean client;
    private ServiceBean service;
    private EngineerBean engineer;
    /**
     * getAttendedContacts and the other list getters return these list objects themselves, and
     * they are null when absent.
     */
    private List<AttendedContactsBean> attendedContacts;
    private List<ProjectTypesBean> projectTypes;
    /**
     * potentialRequirements uses ProjectTypesBean, the same element type as projectTypes, so both
     * lists hold key, name and value entries.
     */
    private List<ProjectTypesBean> potentialRequirements;
    private ImplementInfo.LocationBean location;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private CreatedByBean createdBy;
    private SalesRepBean salesRep;
    private ScheduleInfo.CommentCountBean commentCount;
    private boolean can_update;
    private boolean can_delete;
    private boolean can_complete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getHours_spent() {
        return hours_spent;
    }

    public String getHours_spent_display() {
        return hours_spent_display;
    }

    public String getDistance() {
        return distance;
    }

    public String getClient_concerns() {
        return client_concerns;
    }

    public String getPre_sales_assessment() {
        return pre_sales_assessment;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHas_following_work() {
        return has_following_work;
    }

    public void setHas_following_work(boolean has_following_work) {
        this.has_following_work = has_following_work;
    }

    public String getFollowing_work_content() {
        return following_work_content;
    }

    public boolean isIs_draft() {
        return is_draft;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUnread() {
        return unread;
    }

    public void setTextMsgType(String textMsgType) {
        this.textMsgType = textMsgType;
    }

    public ClientBean getClient() {
        return client;
    }

    public ServiceBean getService() {
        return service;
    }

    public EngineerBean getEngineer() {
        return engineer;
    }

    public List<AttendedContactsBean> getAttendedContacts() {
        return attendedContacts;
    }

    public List<ProjectTypesBean> getProjectTypes() {
        return projectTypes;
    }

    public List<ProjectTypesBean> getPotentialRequirements() {
        return potentialRequirements;
    }

    public ImplementInfo.LocationBean getLocation() {
        return location;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public SalesRepBean getSalesRep() {
        return salesRep;
    }

    public ScheduleInfo.CommentCountBean getCommentCount() {
        return commentCount;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_complete() {
        return can_complete;
    }

    /**
     * ClientBean holds just an id and a name for the linked client.
     */
    public static class ClientBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * serial_no is a string, so any leading zeros survive as received.
     */
    public static class ServiceBean {
        private String id;
        private String serial_no;
        private String title;

        public String getId() {
            return id;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Engineer summary with name, sex and avatar; the avatar type is the package-level AvatarBean,
     * not a nested one.
     */
    public static class EngineerBean {
        private String name;
        private String sex;
        private AvatarBean avatar;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }
    }

    /**
     * Contacts carry a key and a display name, with no setters.
     */
    public static class AttendedContactsBean {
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
     * key and name can be set but value cannot; changing key leaves name and value untouched, so
     * callers must keep them consistent themselves.
     */
    public static class ProjectTypesBean {
        private String key;
        private String name;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same shape as ProjectTypesBean, with a settable key and name and a read-only value.
     */
    public static class PotentialRequirementsBean {
        private String key;
        private String name;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sales rep summary holding only a name.
     */
    public static class SalesRepBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
