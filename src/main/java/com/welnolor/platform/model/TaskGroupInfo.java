/*
 * Describes one task group: a title, client and head-of ids, an int status, a situation text,
 * target and actual completion times, remaining time, timestamps and an unread count. It also
 * nests client, head-of, creator and remaining-count objects. Two lists of
 * TaskGroupUserRelationshipsBean hold member and head-of links, each pairing a user_id with a
 * UserBean, and five can_ flags cover update, delete, complete, stop and recover. Top-level fields
 * are read-only here, while the relationship and user beans have setters, so a caller can build or
 * edit member entries locally.
 */
package com.welnolor.platform.model;

import java.util.List;

public class TaskGroupInfo {
    private String id;
    private String title;
    private String client_id;
    /**
     * head_of is the raw id and headOf the nested object; nothing here keeps the two consistent,
     * so one can be null while the other is set.
     */
    private String head_of;
    private int status;
    private String situation;
    private String description;
    private String target_completed_at;
    private String completed_at;
    /**
     * remain_time is a String, and the remain value in RemainCountBean is also a String, so
     * neither can be used in arithmetic without parsing.
     */
    private String remain_time;
    private String created_at;
    private String updated_at;
    private int unread;
    private ClientBean client;
    private HeadOfBean headOf;
    private CreatedByBean createdBy;
    private RemainCountBean remainCount;
    private List<TaskGroupUserRelationshipsBean> taskGroupUserRelationships;
    /**
     * The head-of list reuses TaskGroupUserRelationshipsBean, so members and heads share one shape
     * and the same code can handle both.
     */
    private List<TaskGroupUserRelationshipsBean> taskGroupHeadOfRelationships;
    private ScheduleInfo.CommentCountBean commentCount;
    /**
     * All five permission flags default to false, so a caller that gates actions on them sees
     * every action as unavailable until they are populated.
     */
    private boolean can_update;
    private boolean can_delete;
    private boolean can_complete;
    private boolean can_stop;
    private boolean can_recover;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getHead_of() {
        return head_of;
    }

    public int getStatus() {
        return status;
    }

    public String getSituation() {
        return situation;
    }

    public String getDescription() {
        return description;
    }

    public String getTarget_completed_at() {
        return target_completed_at;
    }

    public String getCompleted_at() {
        return completed_at;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public String getCreated_at() {
        return created_at;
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

    public HeadOfBean getHeadOf() {
        return headOf;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public RemainCountBean getRemainCount() {
        return remainCount;
    }

    public List<TaskGroupUserRelationshipsBean> getTaskGroupUserRelationships() {
        return taskGroupUserRelationships;
    }

    public List<TaskGroupUserRelationshipsBean> getTaskGroupHeadOfRelationships() {
        return taskGroupHeadOfRelationships;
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

    public boolean isCan_stop() {
        return can_stop;
    }

    public boolean isCan_recover() {
        return can_recover;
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

    public static class HeadOfBean {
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

    public static class RemainCountBean {
        private String remain;

        public String getRemain() {
            return remain;
        }
    }

    /**
     * Links one user to the group; user_id and the nested user's id are separate fields, and
     * setting one does not update the other.
     */
    public static class TaskGroupUserRelationshipsBean {
        private String user_id;
        private UserBean user;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * UserBean has setters for id, name and avatar but none for key or sex, so a user built
         * locally leaves those two null.
         */
        public static class UserBean {
            private String id;
            private String key;
            private String name;
            private String sex;
            private AvatarBean avatar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }
        }
    }
}
