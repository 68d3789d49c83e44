/*
 * Groups three result lists under one PagenationBean: user entries as RepliersTag, courses as
 * PlatformCourseRoomBean and live rooms as PlatformLiveRoomBean. The paging object and the three
 * lists have getters only, and the single page descriptor serves all three lists. RepliersTag
 * carries profile strings, an avatar, a category tag and four flags, of which only can_follow can
 * be changed.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformLiveBrandVideoBean {
    private PagenationBean pagenation;
    private List<RepliersTag> repliers;
    private List<PlatformCourseRoomBean> course;
    private List<PlatformLiveRoomBean> live;

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public List<RepliersTag> getRepliers() {
        return repliers;
    }

    public List<PlatformCourseRoomBean> getCourse() {
        return course;
    }

    public List<PlatformLiveRoomBean> getLive() {
        return live;
    }

    public static class RepliersTag {
        private AnchorCategoryBean anchorCategory;
        private AvatarBean avatar;
        private String city;
        private String id;
        private String signature;
        /**
         * state and city are plain strings with no parsing here.
         */
        private String state;
        private String user_nickname;
        /**
         * Four primitive flags, each false when absent. Because the fields are named anchor and
         * lecturer, their getters are isAnchor and isLecturer, unlike the isIsAnchor form in
         * PlatformFansList.
         */
        private boolean anchor;
        private boolean can_follow;
        private boolean lecturer;
        private boolean mutualFollowed;

        public AnchorCategoryBean getAnchorCategory() {
            return anchorCategory;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public String getId() {
            return id;
        }

        public String getSignature() {
            return signature;
        }

        public String getState() {
            return state;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public boolean isAnchor() {
            return anchor;
        }

        public boolean isCan_follow() {
            return can_follow;
        }

        /**
         * Flips only can_follow. mutualFollowed keeps its old value.
         */
        public void setCan_follow(boolean can_follow) {
            this.can_follow = can_follow;
        }

        public boolean isLecturer() {
            return lecturer;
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
