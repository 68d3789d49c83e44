/*
 * Holds one chat message: its text, two timestamp strings and both participants. Sender and
 * receiver share the UserSenderBean type, each an int id plus an AvatarBean with a path, so the
 * same accessors read either side.
 */
package com.welnolor.platform.model;

public class PlatformChatBean {
    private String message;
    private String created_at;
    private String last_created_at;
    private UserSenderBean userSender;
    private UserSenderBean userReceiver;

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getLast_created_at() {
        return last_created_at;
    }

    public UserSenderBean getUserSender() {
        return userSender;
    }

    public UserSenderBean getUserReceiver() {
        return userReceiver;
    }

    public static class UserSenderBean {
        /**
         * A primitive int, so an absent id reads as 0.
         */
        private int id;
        private AvatarBean avatar;

        public int getId() {
            return id;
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
