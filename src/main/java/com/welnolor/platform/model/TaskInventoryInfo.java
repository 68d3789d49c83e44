/*
 * Holds one task: title, description, head-of id and object, an importance marker, an int status,
 * target and completion times, remaining time, an unread count and a list position. It also
 * carries its task group, creator, comment count and two permission flags. status, completed_at
 * and position have setters, so a caller can change those three locally, and the edits stay on
 * this instance only.
 */
package com.welnolor.platform.model;

public class TaskInventoryInfo {
    private String id;
    private String title;
    private String description;
    private String head_of;
    /**
     * is_important is a String rather than a boolean, so testing it needs a string comparison, and
     * null is possible.
     */
    private String is_important;
    private int status;
    private String target_completed_at;
    private String completed_at;
    private String remain_time;
    private int unread;
    /**
     * position is an int that defaults to 0 and has a setter; nothing here keeps positions unique
     * across a list, so code that reorders tasks must assign them itself.
     */
    private int position;
    private TaskGroupBean taskGroup;
    private HeadOfBean headOf;
    private CreatedByBean createdBy;
    private ScheduleInfo.CommentCountBean commentCount;
    private boolean can_update;
    private boolean can_delete;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getHead_of() {
        return head_of;
    }

    public String getIs_important() {
        return is_important;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTarget_completed_at() {
        return target_completed_at;
    }

    public String getCompleted_at() {
        return completed_at;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public int getUnread() {
        return unread;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TaskGroupBean getTaskGroup() {
        return taskGroup;
    }

    public HeadOfBean getHeadOf() {
        return headOf;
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
     * The nested task group carries its own int status, separate from the task's status, and a
     * ClientBean that is a distinct type from TaskGroupInfo.ClientBean even though it has the same
     * fields.
     */
    public static class TaskGroupBean {
        private String id;
        private String name;
        private int status;
        private ClientBean client;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public ClientBean getClient() {
            return client;
        }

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
    }

    /**
     * This HeadOfBean adds an id field that TaskGroupInfo.HeadOfBean lacks.
     */
    public static class HeadOfBean {
        private String id;
        private String name;
        private String sex;
        private AvatarBean avatar;

        public String getId() {
            return id;
        }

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
}
