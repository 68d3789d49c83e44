/*
 * Holds one page of messages together with a PagenationBean for the paging data. Each ListBean
 * entry carries its action code, its text, the type and id of the object it refers to, a read flag
 * and the sender's profile, all exposed through getters only.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformMessageList {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private int id;
        /**
         * action and object_type are bare ints; this class defines no constants for them, so their
         * values must be matched by the code that handles them.
         */
        private int action;
        private String message;
        private int object_type;
        private int object_id;
        /**
         * has_read has no setter, so it cannot be flipped on this object through its methods after
         * loading.
         */
        private boolean has_read;
        private String created_at;
        private CreatedByBean createdBy;

        public int getId() {
            return id;
        }

        public int getAction() {
            return action;
        }

        public String getMessage() {
            return message;
        }

        public int getObject_type() {
            return object_type;
        }

        public int getObject_id() {
            return object_id;
        }

        public boolean isHas_read() {
            return has_read;
        }

        public String getCreated_at() {
            return created_at;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public static class CreatedByBean {
            /**
             * The sender id is an int here, while other models in this package keep user ids as
             * strings.
             */
            private int id;
            private String user_nickname;
            private boolean anchor;
            private boolean lecturer;
            private AvatarBean avatar;

            public int getId() {
                return id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public boolean isAnchor() {
                return anchor;
            }

            public boolean isLecturer() {
                return lecturer;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public static class AvatarBean {
                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
