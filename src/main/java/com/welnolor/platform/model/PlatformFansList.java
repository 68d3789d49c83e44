/*
 * Holds one page of user entries with a PagenationBean. Each ListBean holds an int id, a nickname,
 * a fan count kept as a string, an avatar, a category tag and four flags. can_follow alone has a
 * setter, so it is the one field code can flip on an entry once it is filled.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformFansList {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private AnchorCategoryBean anchorCategory;
        private AvatarBean avatar;
        /**
         * A string, not a number, so sorting or summing needs parsing.
         */
        private String fansCount;
        private int id;
        private String user_nickname;
        private boolean can_follow;
        /**
         * Boolean fields named isAnchor and isLecturer give the getters isIsAnchor and
         * isIsLecturer.
         */
        private boolean isAnchor;
        private boolean isLecturer;
        private boolean mutualFollowed;

        public AnchorCategoryBean getAnchorCategory() {
            return anchorCategory;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getFansCount() {
            return fansCount;
        }

        public int getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public boolean isCan_follow() {
            return can_follow;
        }

        /**
         * Changes only this entry's can_follow. mutualFollowed is not updated with it.
         */
        public void setCan_follow(boolean can_follow) {
            this.can_follow = can_follow;
        }

        public boolean isIsAnchor() {
            return isAnchor;
        }

        public boolean isIsLecturer() {
            return isLecturer;
        }

        public boolean isMutualFollowed() {
            return mutualFollowed;
        }

        public static class AnchorCategoryBean {
            private String color;
            private String name;

            public String getColor() {
                return color;
            }

            public String getName() {
                return name;
            }
        }

        public static class AvatarBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
