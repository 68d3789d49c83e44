/*
 * One work-log record as the server returns it: times, hours, distance and description as Strings,
 * draft and permission flags, an unread count, and nested client, project, scenario, contact,
 * location and attachment objects. Gson fills the private fields by exact name. There are no
 * setters, so each object is a read-only snapshot of one reply.
 */
package com.welnolor.platform.model;

import java.util.List;

public class WorkLogInfo {
    private String id;
    private String client_id;
    private String start_at;
    private String end_at;
    /**
     * Both hours values are Strings, so any arithmetic needs parsing first; either is null when
     * its key is absent.
     */
    private String hours_spent;
    private String hours_spent_display;
    private String distance;
    private String escort;
    private String description;
    /**
     * Primitive fields can't be null: a reply without is_draft leaves it false, and one without
     * unread leaves the count at 0.
     */
    private boolean is_draft;
    private String created_by;
    private String updated_at;
    private int unread;
    private ClientBean client;
    private ProjectBean project;
    private ScenariosBean scenarios;
    private ScenarioOptionBean scenarioOption;
    /**
     * Null when the key is absent; each entry is a key/name pair, like ScenarioOptionBean.
     */
    private List<WorkLogContactsBean> workLogContacts;
    private ImplementInfo.LocationBean location;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private CreatedByBean createdBy;
    private ScheduleInfo.CommentCountBean commentCount;
    /**
     * These default to false when absent, so a reply that omits them makes the record look neither
     * editable nor deletable through isCan_update and isCan_delete.
     */
    private boolean can_update;
    private boolean can_delete;

    public String getId() {
        return id;
    }

    public String getClient_id() {
        return client_id;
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

    public String getEscort() {
        return escort;
    }

    public String getDescription() {
        return description;
    }

    public boolean getIs_draft() {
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

    public ClientBean getClient() {
        return client;
    }

    public ProjectBean getProject() {
        return project;
    }

    public ScenariosBean getScenarios() {
        return scenarios;
    }

    public ScenarioOptionBean getScenarioOption() {
        return scenarioOption;
    }

    public List<WorkLogContactsBean> getWorkLogContacts() {
        return workLogContacts;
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

    public ScheduleInfo.CommentCountBean getCommentCount() {
        return commentCount;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    /**
     * ClientBean, ProjectBean and ScenariosBean carry an id plus a display name.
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

    public static class ProjectBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ScenariosBean {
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
     * ScenarioOptionBean and WorkLogContactsBean use key rather than id as their identifier field.
     */
    public static class ScenarioOptionBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    public static class WorkLogContactsBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
