/*
 * Holds purchased courses grouped in a map from a string key to the list of purchases under that
 * key, plus paging data. Each PurchasedBean pairs its original and paid price strings with a
 * course summary, and fristStr is the only value a caller can set.
 */
package com.welnolor.platform.model;

import java.util.List;
import java.util.Map;

public class PlatformMyPurchasedMap {
    /**
     * getList returns this map itself; iteration order depends on the Map implementation that
     * fills it, so callers that need ordered groups must sort the keys.
     */
    private Map<String, List<PurchasedBean>> list;
    private PagenationBean pagenation;

    public Map<String, List<PurchasedBean>> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class PurchasedBean {
        /**
         * Both prices are strings as received; subtract only after parsing, for example "100" and
         * "80" give a difference of 20.
         */
        private String orig_price;
        private String paid_price;
        private String fristStr;
        private CourseBean course;

        public String getOrig_price() {
            return orig_price;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public String getFristStr() {
            return fristStr;
        }

        public void setFristStr(String fristStr) {
            this.fristStr = fristStr;
        }

        public CourseBean getCourse() {
            return course;
        }

        public static class CourseBean {
            private String id;
            private String course_title;
            private CoverImgBean coverImg;
            /**
             * Brand, category and tag all use NameBean because each carries just a name.
             */
            private NameBean videoBrand;
            private NameBean videoRealCategory;
            private NameBean videoRealTag;

            public String getId() {
                return id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public CoverImgBean getCoverImg() {
                return coverImg;
            }

            public NameBean getVideoBrand() {
                return videoBrand;
            }

            public NameBean getVideoRealCategory() {
                return videoRealCategory;
            }

            public NameBean getVideoRealTag() {
                return videoRealTag;
            }

            public static class CoverImgBean {
                private String path;

                public String getPath() {
                    return path;
                }
            }

            public static class NameBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
