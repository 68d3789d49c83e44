/*
 * Holds rating results. Each ListBean describes one rated person with name, sex, avatar,
 * department and position strings, an overall score, and a list of ResultBean entries. Each
 * ResultBean pairs a dimension with a float score. Nothing has a setter.
 */
package com.welnolor.platform.model;

import java.util.List;

public class RatingResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String rating_id;
        private String name;
        private String sex;
        private String avatar;
        private String department;
        private String department_position;
        /**
         * The overall score is a string while each dimension score is a float, so comparing them
         * requires parsing this one first.
         */
        private String score;
        private List<ResultBean> result;

        public String getRating_id() {
            return rating_id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDepartment() {
            return department;
        }

        public String getDepartment_position() {
            return department_position;
        }

        public String getScore() {
            return score;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String dimension;
            private float score;

            public String getDimension() {
                return dimension;
            }

            public float getScore() {
                return score;
            }
        }
    }
}
