/*
 * Describes one carousel item that may point at a live session, a course or a plain path; nothing
 * here enforces which one is set, so readers should null-check live and course before use.
 */
package com.welnolor.platform.model;

public class CarouselListBean {
    private LiveBean live;
    private CourseBean course;
    private String path;

    public LiveBean getLive() {
        return live;
    }

    public CourseBean getCourse() {
        return course;
    }

    public String getPath() {
        return path;
    }

    public static class LiveBean {
        private String channel_id;
        private CoverImgBean coverImg;
        private String id;
        /**
         * Primitive int status code that reads as 0 when absent; what each value means is not
         * defined in this class.
         */
        private int live_status;
        private String playback_video_pool_id;

        public String getChannel_id() {
            return channel_id;
        }

        public CoverImgBean getCoverImg() {
            return coverImg;
        }

        public String getId() {
            return id;
        }

        public int getLive_status() {
            return live_status;
        }

        public String getPlayback_video_pool_id() {
            return playback_video_pool_id;
        }

        /**
         * Two separate CoverImgBean classes exist, one under LiveBean and one under CourseBean;
         * they share a shape but are different types.
         */
        public static class CoverImgBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }

    public static class CourseBean {
        private CoverImgBean coverImg;
        private String id;

        public CoverImgBean getCoverImg() {
            return coverImg;
        }

        public String getId() {
            return id;
        }

        public static class CoverImgBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
