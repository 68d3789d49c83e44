/*
 * Describes one live room with its title, timing, status, owner, cover, taxonomy names, counters
 * and permission flags, plus client-side flags for list display. Nested types hold the small
 * sub-objects. LikeCount serves the like, comment and reserved counters and is reused by the
 * comment models in this package. Setters exist only for fristStr, expand, choose, likeCount,
 * can_like and can_favorite, so every other field keeps its populated value. The category and
 * brand lists reuse the types from PlatformLiveProductType.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformLiveRoomBean {
    private String id;
    private String live_title;
    private String live_description;
    /**
     * live_type and live_status are plain ints with no mapping here; any meaning of their values
     * lives with the code that reads them.
     */
    private int live_type;
    private int live_status;
    private String channel_id;
    private String playback_video_pool_id;
    private String new_channel_id;
    private String new_playback_video_pool_id;
    private String access_password;
    private String start_at;
    private String countdown;
    /**
     * start_at, countdown and duration are kept as strings exactly as received; no parsing happens
     * in this class.
     */
    private String duration;
    private String created_by;
    /**
     * Viewer counts are ints here, unlike the string count inside LikeCount.
     */
    private int watchedCount;
    private int watchingCount;
    private boolean is_show_title;
    /**
     * Has a getter only, so it keeps its populated value or the default of zero.
     */
    private int tabChooseNoContent;
    private String fristStr;
    private boolean expand;
    private boolean choose;
    /**
     * Nested objects such as coverImg and createdBy stay null when absent, so chained calls like
     * getCoverImg().getPath() need a null check first.
     */
    private CoverImgBean coverImg;
    private CreatedByBean createdBy;
    private VideoBrandBean videoBrand;
    /**
     * Category and tag reuse VideoBrandBean because each needs only a name.
     */
    private VideoBrandBean videoRealCategory;
    private VideoBrandBean videoRealTag;
    private LikeCount likeCount;
    private LikeCount commentCount;
    private LikeCount reservedCount;
    /**
     * can_like and can_favorite have setters and can change after loading; can_reserve has only a
     * getter.
     */
    private boolean can_like;
    private boolean can_favorite;
    private boolean can_reserve;
    /**
     * Holds PlatformLiveProductType.ListBean entries, each with its own brand list;
     * getAllCatecoryList returns this same list object.
     */
    private List<PlatformLiveProductType.ListBean> allCatecoryList;
    private List<PlatformLiveProductType.BrandBean> brandList;

    public String getId() {
        return id;
    }

    public String getLive_title() {
        return live_title;
    }

    public String getLive_description() {
        return live_description;
    }

    public int getLive_type() {
        return live_type;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getPlayback_video_pool_id() {
        return playback_video_pool_id;
    }

    public String getNew_channel_id() {
        return new_channel_id;
    }

    public String getNew_playback_video_pool_id() {
        return new_playback_video_pool_id;
    }

    public String getAccess_password() {
        return access_password;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getDuration() {
        return duration;
    }

    public String getCreated_by() {
        return created_by;
    }

    public int getWatchedCount() {
        return watchedCount;
    }

    public int getWatchingCount() {
        return watchingCount;
    }

    public boolean isIs_show_title() {
        return is_show_title;
    }

    public int getTabChooseNoContent() {
        return tabChooseNoContent;
    }

    public String getFristStr() {
        return fristStr;
    }

    public void setFristStr(String fristStr) {
        this.fristStr = fristStr;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Because this also clears choose, call setChoose after setExpand; for example,
     * setChoose(true) followed by setExpand(true) leaves choose false.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
        // Entering or leaving edit mode starts with nothing checked.
        this.choose = false;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public CoverImgBean getCoverImg() {
        return coverImg;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public VideoBrandBean getVideoBrand() {
        return videoBrand;
    }

    public VideoBrandBean getVideoRealCategory() {
        return videoRealCategory;
    }

    public VideoBrandBean getVideoRealTag() {
        return videoRealTag;
    }

    public LikeCount getLikeCount() {
        return likeCount;
    }

    /**
     * Replaces the whole counter object rather than its count; to change only the number, use
     * getLikeCount().setCount on a non-null counter.
     */
    public void setLikeCount(LikeCount likeCount) {
        this.likeCount = likeCount;
    }

    public LikeCount getCommentCount() {
        return commentCount;
    }

    public LikeCount getReservedCount() {
        return reservedCount;
    }

    public boolean isCan_like() {
        return can_like;
    }

    public void setCan_like(boolean can_like) {
        this.can_like = can_like;
    }

    public boolean isCan_favorite() {
        return can_favorite;
    }

    public void setCan_favorite(boolean can_favorite) {
        this.can_favorite = can_favorite;
    }

    public boolean isCan_reserve() {
        return can_reserve;
    }

    public List<PlatformLiveProductType.ListBean> getAllCatecoryList() {
        return allCatecoryList;
    }

    public List<PlatformLiveProductType.BrandBean> getBrandList() {
        return brandList;
    }

    public static class CoverImgBean {
        private String path;

        public String getPath() {
            return path;
        }
    }

    /**
     * Owner summary with avatar, category badge name and color, city and state names, and a
     * can_follow flag, which is the only field here with a setter.
     */
    public static class CreatedByBean {
        private String id;
        private String user_nickname;
        private AvatarBean avatar;
        private AnchorCategoryBean anchorCategory;
        private CityLocationBean cityLocation;
        private CityLocationBean stateLocation;
        private boolean can_follow;

        public String getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public AnchorCategoryBean getAnchorCategory() {
            return anchorCategory;
        }

        public CityLocationBean getCityLocation() {
            return cityLocation;
        }

        public CityLocationBean getStateLocation() {
            return stateLocation;
        }

        public boolean isCan_follow() {
            return can_follow;
        }

        public void setCan_follow(boolean can_follow) {
            this.can_follow = can_follow;
        }

        public static class AvatarBean {
            private String path;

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

        public static class CityLocationBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class VideoBrandBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * count is a String, so callers that add to it must parse it and write the result back with
     * setCount; for example, "5" plus one is 6, stored as "6".
     */
    public static class LikeCount {
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
