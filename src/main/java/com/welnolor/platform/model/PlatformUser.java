/*
 * Describes a user account: identity and token, contact and personal details, balance, profile
 * text, follower and like counts, role and permission flags, avatar, category badge, city and
 * state, video counts, follow count and a list of options. Every field has only a getter, so
 * nothing in this class changes a field after it is filled.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformUser {
    private String id;
    /**
     * The access token sits in the same object as the public profile fields, so passing or storing
     * a PlatformUser passes or stores the token too.
     */
    private String access_token;
    private String user_nickname;
    private String user_mobile;
    private String user_email;
    private String user_telephone;
    private String user_address;
    private String user_gender;
    private String user_birthday;
    /**
     * Balance is a float, unlike the string counts below; it reads 0 when absent.
     */
    private float user_balance;
    private String signature;
    /**
     * fansCount and likedCount are strings, while VideoCountBean holds ints; parse the strings
     * before any arithmetic.
     */
    private String fansCount;
    private String likedCount;
    private boolean anchor;
    private boolean lecturer;
    private boolean can_apply;
    private boolean can_follow;
    private boolean mutualFollowed;
    /**
     * Boolean flags default to false when absent, so a missing value reads the same as an explicit
     * false.
     */
    private boolean has_synced;
    private AvatarBean avatar;
    private AnchorCategoryBean anchorCategory;
    /**
     * cityLocation and stateLocation share LocationBean, which carries both a key and a display
     * name.
     */
    private LocationBean cityLocation;
    private LocationBean stateLocation;
    private VideoCountBean videoCount;
    private UserFollowCountBean userFollowCount;
    /**
     * Reuses PlatformLiveProductType.ListBean, so each option brings its own brand list and choose
     * flag; getOptions returns this list object itself.
     */
    private List<PlatformLiveProductType.ListBean> options;

    public String getId() {
        return id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_telephone() {
        return user_telephone;
    }

    public String getUser_address() {
        return user_address;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public float getUser_balance() {
        return user_balance;
    }

    public String getSignature() {
        return signature;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getLikedCount() {
        return likedCount;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isLecturer() {
        return lecturer;
    }

    public boolean isCan_apply() {
        return can_apply;
    }

    public boolean isCan_follow() {
        return can_follow;
    }

    public boolean isMutualFollowed() {
        return mutualFollowed;
    }

    public boolean isHas_synced() {
        return has_synced;
    }

    public AvatarBean getAvatar() {
        return avatar;
    }

    public AnchorCategoryBean getAnchorCategory() {
        return anchorCategory;
    }

    public LocationBean getCityLocation() {
        return cityLocation;
    }

    public LocationBean getStateLocation() {
        return stateLocation;
    }

    public VideoCountBean getVideoCount() {
        return videoCount;
    }

    public UserFollowCountBean getUserFollowCount() {
        return userFollowCount;
    }

    public List<PlatformLiveProductType.ListBean> getOptions() {
        return options;
    }

    public static class AvatarBean {
        private String id;
        private String path;

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
    }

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

    public static class LocationBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Course and live counts are ints and default to zero when absent.
     */
    public static class VideoCountBean {
        private int course;
        private int live;

        public int getCourse() {
            return course;
        }

        public int getLive() {
            return live;
        }
    }

    public static class UserFollowCountBean {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
