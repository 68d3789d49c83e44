/*
 * Describes one course: titles, status, two prices, a cover, a lecturer, a category, three
 * VideoBrandBean names and three counters typed PlatformLiveRoomBean.LikeCount. Most fields are
 * read-only; commented, category, expand and choose have setters. expand and choose are flags set
 * on the bean by code, and every call to setExpand resets choose. The nested CoverImgBean,
 * LecturerBean and VideoBrandBean wrap a path, a few profile strings and a name.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformCourseRoomBean {
    private String id;
    private String course_title;
    private String course_description;
    /**
     * status, price and sale_price are plain ints that read 0 when absent. Nothing here relates
     * price to sale_price or fixes a unit.
     */
    private int course_status;
    private int price;
    private int sale_price;
    /**
     * havePurchased and goodPercent are kept as strings, so any arithmetic on them needs parsing
     * first.
     */
    private String havePurchased;
    private String goodPercent;
    private String created_at;
    private boolean commented;
    private boolean expand;
    private boolean choose;
    private CoverImgBean coverImg;
    private LecturerBean lecturer;
    private PlatformCourseCategoryBean category;
    /**
     * All three reuse VideoBrandBean, which holds only a name, so each is read with getName().
     */
    private VideoBrandBean videoBrand;
    private VideoBrandBean liveRealCategory;
    private VideoBrandBean liveRealTag;
    /**
     * The like, comment and watched counts all reuse PlatformLiveRoomBean.LikeCount, so a change
     * to that type affects all three.
     */
    private PlatformLiveRoomBean.LikeCount likeCount;
    private PlatformLiveRoomBean.LikeCount commentCount;
    private PlatformLiveRoomBean.LikeCount watchedCount;
    /**
     * can_like and can_favorite both default to false when unset.
     */
    private boolean can_like;
    private boolean can_favorite;
    /**
     * Same element type as the childList in PlatformLiveBrandSortList, so lists pass between the
     * two without conversion.
     */
    private List<PlatformLiveProductType.ListBean> allCatecoryList;

    public String getId() {
        return id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_description() {
        return course_description;
    }

    public int getCourse_status() {
        return course_status;
    }

    public int getPrice() {
        return price;
    }

    public int getSale_price() {
        return sale_price;
    }

    public String getHavePurchased() {
        return havePurchased;
    }

    public String getGoodPercent() {
        return goodPercent;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        // Entering or leaving edit mode starts with nothing checked.
        this.choose = false;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Call this after setExpand, since setExpand clears the flag. For example, setChoose(true)
     * followed by setExpand(true) leaves choose false.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public CoverImgBean getCoverImg() {
        return coverImg;
    }

    public LecturerBean getLecturer() {
        return lecturer;
    }

    public PlatformCourseCategoryBean getCategory() {
        return category;
    }

    /**
     * Replaces the category reference. The PlatformCourseCategoryBean passed in is stored itself.
     */
    public void setCategory(PlatformCourseCategoryBean category) {
        this.category = category;
    }

    public VideoBrandBean getVideoBrand() {
        return videoBrand;
    }

    public VideoBrandBean getLiveRealCategory() {
        return liveRealCategory;
    }

    public VideoBrandBean getLiveRealTag() {
        return liveRealTag;
    }

    public PlatformLiveRoomBean.LikeCount getLikeCount() {
        return likeCount;
    }

    public PlatformLiveRoomBean.LikeCount getCommentCount() {
        return commentCount;
    }

    public PlatformLiveRoomBean.LikeCount getWatchedCount() {
        return watchedCount;
    }

    public boolean isCan_like() {
        return can_like;
    }

    public boolean isCan_favorite() {
        return can_favorite;
    }

    public List<PlatformLiveProductType.ListBean> getAllCatecoryList() {
        return allCatecoryList;
    }

    public static class CoverImgBean {
        private String path;

        public String getPath() {
            return path;
        }
    }

    /**
     * Lecturer profile: an id, a nickname, a signature and an AvatarBean that holds only an image
     * path.
     */
    public static class LecturerBean {
        private String id;
        private String user_nickname;
        private String signature;
        private AvatarBean avatar;

        public String getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getSignature() {
            return signature;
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

    public static class VideoBrandBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
