/*
 * Describes one moderator profile: avatar, nickname, id, category badge, role flags, follow state,
 * follower counts, signature, and city and state names. Each sub-object is its own small nested
 * type even where the shapes match. Only can_follow has a setter, so follow toggling is the one
 * change these methods allow after loading.
 */
package com.welnolor.platform.model;

public class PlatformModeratorBean {
    private AvatarBean avatar;
    private String user_nickname;
    private int id;
    private AnchorCategoryBean anchorCategory;
    private boolean anchor;
    private boolean can_follow;
    /**
     * mutualFollowed has no setter, so it does not change when setCan_follow is called; the two
     * can disagree until the object is reloaded.
     */
    private boolean mutualFollowed;
    private ModeratorFollowCountBean moderatorFollowCount;
    private boolean lecturer;
    private String signature;
    private CityLocationBean cityLocation;
    /**
     * Follower figures are strings both here and in ModeratorFollowCountBean; parse them before
     * comparing or summing.
     */
    private String fansCount;
    private StateLocationBean stateLocation;

    public AvatarBean getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getId() {
        return id;
    }

    public AnchorCategoryBean getAnchorCategory() {
        return anchorCategory;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isCan_follow() {
        return can_follow;
    }

    public void setCan_follow(boolean can_follow) {
        this.can_follow = can_follow;
    }

    public boolean isMutualFollowed() {
        return mutualFollowed;
    }

    public ModeratorFollowCountBean getModeratorFollowCount() {
        return moderatorFollowCount;
    }

    public boolean isLecturer() {
        return lecturer;
    }

    public String getSignature() {
        return signature;
    }

    public CityLocationBean getCityLocation() {
        return cityLocation;
    }

    public String getFansCount() {
        return fansCount;
    }

    public StateLocationBean getStateLocation() {
        return stateLocation;
    }

    public static class AvatarBean {
        private String path;

        public String getPath() {
            return path;
        }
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

    public static class ModeratorFollowCountBean {
        private String count;

        public String getCount() {
            return count;
        }
    }

    /**
     * CityLocationBean and StateLocationBean have the same single name field but are separate
     * types, so one cannot be passed where the other is expected.
     */
    public static class CityLocationBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class StateLocationBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
