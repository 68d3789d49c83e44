/*
 * Holds one page of the user's own comments along with paging data. Each ListBean is a comment
 * with its author, time and a target_removed flag. It points at a related live room and course
 * through two separate fields typed from PlatformLiveRoomBean and PlatformCourseRoomBean. The
 * expand and choose flags support a selectable list, and setExpand resets choose.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformMyComment {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        /**
         * The comment id is a string, while message ids in PlatformMessageList are ints.
         */
        private String id;
        private String comment_content;
        private String created_by;
        private String created_at;
        private boolean target_removed;
        /**
         * expand and choose are client-side flags that default to false; choose depends on expand
         * through setExpand.
         */
        private boolean expand;
        private boolean choose;
        private CreatedByBean createdBy;
        /**
         * live and course are independent references; nothing here sets either, so each may be
         * null and should be checked before use.
         */
        private PlatformLiveRoomBean live;
        private PlatformCourseRoomBean course;

        public String getId() {
            return id;
        }

        public String getComment_content() {
            return comment_content;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getCreated_at() {
            return created_at;
        }

        public boolean isTarget_removed() {
            return target_removed;
        }

        public boolean isExpand() {
            return expand;
        }

        /**
         * Clears choose on every call, so set choose after this, not before; setChoose(true)
         * followed by setExpand(false) ends with choose false.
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

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public PlatformLiveRoomBean getLive() {
            return live;
        }

        public PlatformCourseRoomBean getCourse() {
            return course;
        }

        /**
         * Author profile with nickname, avatar, category badge and the anchor and lecturer flags,
         * all read-only.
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
    }
}
