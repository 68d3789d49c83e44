/*
 * Holds one schedule entry as a mutable bean: flat fields with snake_case names, plus static
 * nested beans for the client and its sales rep, department, comment count and repeat settings.
 * Each member is a plain field with a getter and setter, with no validation and no derived values.
 * The *_display strings are stored beside their raw values, and nothing here keeps the two in
 * step. ScheduleListBean carries a list of these together with paging data.
 */
package com.welnolor.platform.model;

import java.util.List;

// 日程信息
public class ScheduleInfo {
    /**
     * Ids here and in the nested beans are kept as strings, so they compare by text, not by
     * number.
     */
    private String id;
    /**
     * client_id holds an id string while client holds a nested bean, and each is set on its own,
     * so code that changes one must update the other itself.
     */
    private String client_id;
    private String schedule_title;
    private String description;//描述
    /**
     * schedule_week is an int that reads 0 until set; its readable form sits in
     * schedule_week_display, which this class never fills from it.
     */
    private int schedule_week;
    /**
     * start_at, complete_at, created_at and end_at are plain strings; no date parsing happens
     * here, and nothing checks that end_at comes after start_at.
     */
    private String start_at;
    private String complete_at;
    private String complete_description;
    private boolean is_complete;// 是否完成
    /**
     * alarm_before and alarm_before_display are separate strings, so setting one leaves the other
     * unchanged.
     */
    private String alarm_before;
    private String created_by;
    private String created_at;
    private boolean is_closed;
    /**
     * sort and unread are ints that read 0 until set, and their setters accept any value,
     * negatives included.
     */
    private int sort;
    private int unread;
    private boolean is_overdue;//是否逾期
    /**
     * Each boolean flag reads false until its setter runs, so an entry built without them reports
     * not reminding, not deletable, not updatable and not reportable.
     */
    private boolean is_remind;
    private boolean can_delete;
    private boolean can_update;
    private boolean can_report;
    private ClientBean client;
    private DepartmentBean department;
    private CreatedByBean createdBy;
    private String schedule_week_display;
    private String schedule_status_display;
    private CommentCountBean commentCount;
    /**
     * attachmentRelationships stays null until set, so code that loops over it must handle null as
     * well as an empty list.
     */
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private RepeatScheduleBean repeatSchedule;
    private String time_type;
    /**
     * is_public is a String, unlike the boolean is_ fields, so it has a get-prefixed accessor and
     * is compared as text.
     */
    private String is_public;
    private String alarm_before_display;
    private String end_at;
    private String start_at_display;
    private String end_at_display;
    /**
     * scheduleCreator has the same CreatedByBean type as createdBy but is a separate reference;
     * setting one never changes the other.
     */
    private CreatedByBean scheduleCreator;

    public CreatedByBean getScheduleCreator() {
        return scheduleCreator;
    }

    public void setScheduleCreator(CreatedByBean scheduleCreator) {
        this.scheduleCreator = scheduleCreator;
    }

    public String getIs_public() {
        return is_public;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }

    /**
     * The can_ flags use get-prefixed accessors while is_remind, is_overdue, is_complete and
     * is_closed use is-prefixed ones; bean tools that derive property names from accessors see
     * these differing names, so renaming an accessor changes the property it maps to.
     */
    public boolean getCan_update() {
        return can_update;
    }

    public void setCan_update(boolean can_update) {
        this.can_update = can_update;
    }

    public boolean getCan_delete() {
        return can_delete;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public boolean getCan_report() {
        return can_report;
    }

    public void setCan_report(boolean can_report) {
        this.can_report = can_report;
    }

    /**
     * Returns the stored flag as it is; it is never worked out from start_at or alarm_before.
     */
    public boolean isIs_remind() {
        return is_remind;
    }

    public void setIs_remind(boolean is_remind) {
        this.is_remind = is_remind;
    }

    /**
     * is_overdue is only what was last set, not computed from end_at and the current time, so it
     * can go stale once stored.
     */
    public boolean isIs_overdue() {
        return is_overdue;
    }

    public void setIs_overdue(boolean is_overdue) {
        this.is_overdue = is_overdue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getSchedule_title() {
        return schedule_title;
    }

    public void setSchedule_title(String schedule_title) {
        this.schedule_title = schedule_title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSchedule_week() {
        return schedule_week;
    }

    public void setSchedule_week(int schedule_week) {
        this.schedule_week = schedule_week;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getComplete_at() {
        return complete_at;
    }

    public void setComplete_at(String complete_at) {
        this.complete_at = complete_at;
    }

    public String getComplete_description() {
        return complete_description;
    }

    public void setComplete_description(String complete_description) {
        this.complete_description = complete_description;
    }

    /**
     * is_complete and complete_at are set apart; marking complete does not fill complete_at or
     * complete_description.
     */
    public boolean isIs_complete() {
        return is_complete;
    }

    public void setIs_complete(boolean is_complete) {
        this.is_complete = is_complete;
    }

    public String getAlarm_before() {
        return alarm_before;
    }

    public void setAlarm_before(String alarm_before) {
        this.alarm_before = alarm_before;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public boolean isIs_closed() {
        return is_closed;
    }

    public void setIs_closed(boolean is_closed) {
        this.is_closed = is_closed;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public ClientBean getClient() {
        return client;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(CreatedByBean createdBy) {
        this.createdBy = createdBy;
    }

    public String getSchedule_week_display() {
        return schedule_week_display;
    }

    public void setSchedule_week_display(String schedule_week_display) {
        this.schedule_week_display = schedule_week_display;
    }

    public String getSchedule_status_display() {
        return schedule_status_display;
    }

    public void setSchedule_status_display(String schedule_status_display) {
        this.schedule_status_display = schedule_status_display;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this entry.
     */
    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }

    public RepeatScheduleBean getRepeatSchedule() {
        return repeatSchedule;
    }

    public void setRepeatSchedule(RepeatScheduleBean repeatSchedule) {
        this.repeatSchedule = repeatSchedule;
    }

    public String getTime_type() {
        return time_type;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }

    public String getAlarm_before_display() {
        return alarm_before_display;
    }

    public void setAlarm_before_display(String alarm_before_display) {
        this.alarm_before_display = alarm_before_display;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getStart_at_display() {
        return start_at_display;
    }

    public void setStart_at_display(String start_at_display) {
        this.start_at_display = start_at_display;
    }

    public String getEnd_at_display() {
        return end_at_display;
    }

    public void setEnd_at_display(String end_at_display) {
        this.end_at_display = end_at_display;
    }

    // 评论数量
    public static class CommentCountBean {
        /**
         * The field is named String_id and its accessors getString_id and setString_id follow that
         * name.
         */
        private String String_id;
        /**
         * comment reads 0 when no count has been set.
         */
        private int comment;

        public String getString_id() {
            return String_id;
        }

        public void setString_id(String String_id) {
            this.String_id = String_id;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }
    }


    // 重复的Schedule
    public static class RepeatScheduleBean {
        /**
         * repeat_type is a free-form string; nothing here checks it against a fixed set of values.
         */
        private String id;
        private String key;
        private String repeat_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getRepeat_type() {
            return repeat_type;
        }

        public void setRepeat_type(String repeat_type) {
            this.repeat_type = repeat_type;
        }
    }

    // 客户
    public static class ClientBean {
        /**
         * The client carries both a sales_rep string and a salesRep nested bean, stored on their
         * own with no check that they match.
         */
        private String id;
        private String key;
        private String name;
        private String sales_rep;
        private String logo;
        private SalesRepBean salesRep;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getSales_rep() {
            return sales_rep;
        }

        public void setSales_rep(String sales_rep) {
            this.sales_rep = sales_rep;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public SalesRepBean getSalesRep() {
            return salesRep;
        }

        public void setSalesRep(SalesRepBean salesRep) {
            this.salesRep = salesRep;
        }

        // 业务员
        public static class SalesRepBean {
            /**
             * Nested as a static member of ClientBean, so it is named
             * ScheduleInfo.ClientBean.SalesRepBean and needs no enclosing instance to create.
             */
            private String id;
            private String key;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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
        }

    }

    // 部门
    public static class DepartmentBean {
        /**
         * Has the same id, key and name fields as SalesRepBean but is a separate type, so neither
         * can be passed where the other is expected.
         */
        private String id;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }
}
