/*
 * Describes a comment thread: the top comment in ModelBean, its like counter, the avatars of the
 * last users who liked it, a page of replies as PlatfromCommentList entries, and paging data. The
 * top comment links to its live room or course through the shared room types. Everything in this
 * class is read-only, so reply updates go through the setters in PlatfromCommentList and the like
 * counter's setCount.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatfromCommentReplayBean {
    private ModelBean model;
    /**
     * This like counter belongs to the thread object, not to ModelBean, which has no like counter
     * of its own.
     */
    private PlatformLiveRoomBean.LikeCount likeCount;
    /**
     * Holds only avatars; no names or ids are kept for these users.
     */
    private List<LastLikedByBean> lastLikedBy;
    private List<PlatfromCommentList> list;
    private PagenationBean pagenation;

    public ModelBean getModel() {
        return model;
    }

    public PlatformLiveRoomBean.LikeCount getLikeCount() {
        return likeCount;
    }

    public List<LastLikedByBean> getLastLikedBy() {
        return lastLikedBy;
    }

    public List<PlatfromCommentList> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ModelBean {
        private String id;
        private String comment_content;
        /**
         * commented_at and created_at are separate time strings; no parsing or ordering between
         * them happens here.
         */
        private String commented_at;
        private String created_by;
        private String created_at;
        /**
         * haveLiked is a String rather than a boolean, so tests on it compare text instead of
         * reading a flag.
         */
        private String haveLiked;
        /**
         * Read-only flag; live and course are separate references, and either can be null.
         */
        private boolean target_removed;
        private CreatedByBean createdBy;
        private ReplyCountBean replyCount;
        private PlatformLiveRoomBean live;
        private PlatformCourseRoomBean course;

        public String getId() {
            return id;
        }

        public String getComment_content() {
            return comment_content;
        }

        public String getCommented_at() {
            return commented_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getHaveLiked() {
            return haveLiked;
        }

        public boolean isTarget_removed() {
            return target_removed;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public ReplyCountBean getReplyCount() {
            return replyCount;
        }

        public PlatformLiveRoomBean getLive() {
            return live;
        }

        public PlatformCourseRoomBean getCourse() {
            return course;
        }

        /**
         * Author of the top comment, with the same fields as the author type in PlatformMyComment
         * but declared as its own class.
         */
        public static class CreatedByBean {
            private String user_nickname;
            private AvatarBean avatar;
            private AnchorCategoryBean anchorCategory;
            private boolean anchor;
            private boolean lecturer;

            public String getUser_nickname() {
                return user_nickname;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public AnchorCategoryBean getAnchorCategory() {
                return anchorCategory;
            }

            public boolean isAnchor() {
                return anchor;
            }

            public boolean isLecturer() {
                return lecturer;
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
        }

        /**
         * This ReplyCountBean keeps an int count with no setter, unlike
         * PlatfromCommentList.ReplyCountBean, which holds a settable string; the two are not
         * interchangeable.
         */
        public static class ReplyCountBean {
            private int count;

            public int getCount() {
                return count;
            }
        }
    }

    public static class LastLikedByBean {
        private AvatarBean avatar;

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
