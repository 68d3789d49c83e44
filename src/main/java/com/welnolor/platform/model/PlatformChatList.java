/*
 * Holds a list of chat-partner entries, with no paging data. Each ListBean gives a nickname, a
 * role, an unread count, an avatar, a category tag and the last unread message. That message names
 * its sender and receiver by int id only. Every field is read-only except the message's has_read
 * flag.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformChatList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String user_nickname;
        private String role;
        /**
         * A primitive int, so an entry without a count reads as 0.
         */
        private int unreadCount;
        private AvatarBean avatar;
        private AnchorCategoryBean anchorCategory;
        private LastUnreadMessageBean lastUnreadMessage;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getRole() {
            return role;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public AnchorCategoryBean getAnchorCategory() {
            return anchorCategory;
        }

        public LastUnreadMessageBean getLastUnreadMessage() {
            return lastUnreadMessage;
        }

        public static class AvatarBean {
            private String path;

            public String getPath() {
                return path;
            }
        }

        /**
         * Carries a name and a color string. The color is stored as given, with no parsing here.
         */
        public static class AnchorCategoryBean {
            private String name;
            private String color;

            public String getName() {
                return name;
            }

            public String getColor() {
                return color;
            }
        }

        public static class LastUnreadMessageBean {
            private String message;
            private String created_at;
            /**
             * A primitive flag that defaults to false. setHas_read changes only this in-memory
             * object.
             */
            private boolean has_read;
            private UserBean userSender;
            private UserBean userReceiver;

            public String getMessage() {
                return message;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setHas_read(boolean has_read) {
                this.has_read = has_read;
            }

            public UserBean getUserSender() {
                return userSender;
            }

            public UserBean getUserReceiver() {
                return userReceiver;
            }

            /**
             * Identifies a participant by int id alone, which reads 0 when absent. Sender and
             * receiver use this same type.
             */
            public static class UserBean {
                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
