/*
 * Holds a list of lecturer entries, each an id, a nickname and an AvatarBean wrapping one image
 * path. Everything is read-only, and a missing avatar leaves getAvatar() null, so reading the path
 * needs a check first.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformLecturersInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private AvatarBean avatar;
        private String id;
        private String user_nickname;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public static class AvatarBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
