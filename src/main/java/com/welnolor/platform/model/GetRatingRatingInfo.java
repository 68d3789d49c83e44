/*
 * Holds a list of people to be rated. Each person has profile details and a list of rating
 * dimensions, each with a float score. Unlike most sibling models, each list entry has setters for
 * id, department, position, completion and dimensions, and each dimension has a score setter. The
 * objects can therefore be changed in place after they are read. Getters return the stored
 * references, so an edit made through one holder is seen by every other holder of the same object.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetRatingRatingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One person to be rated. Position is a primitive int that defaults to 0, and is_completed
     * defaults to false.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String sex;
        private AvatarBean avatar;
        /**
         * UserMetas is a single String, not a structured object; any parsing of it happens outside
         * this class.
         */
        private String userMetas;
        private DepartmentBean department;
        private DepartmentPositionBean departmentPosition;
        private boolean is_completed;
        private int position;
        private List<RatingDimensionsBean> ratingDimensions;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getUserMetas() {
            return userMetas;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public DepartmentPositionBean getDepartmentPosition() {
            return departmentPosition;
        }

        public void setDepartmentPosition(DepartmentPositionBean departmentPosition) {
            this.departmentPosition = departmentPosition;
        }

        public boolean isIs_completed() {
            return is_completed;
        }

        public void setIs_completed(boolean is_completed) {
            this.is_completed = is_completed;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Returns the held list itself, not a copy, so adding or removing entries changes this
         * person's dimensions directly.
         */
        public List<RatingDimensionsBean> getRatingDimensions() {
            return ratingDimensions;
        }

        public void setRatingDimensions(List<RatingDimensionsBean> ratingDimensions) {
            this.ratingDimensions = ratingDimensions;
        }

        public static class DepartmentBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class DepartmentPositionBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * One scoring dimension. Score is a float, so a value like 4.5 fits exactly, but sums of
         * many scores can pick up float rounding; for example, 0.1f + 0.2f does not equal 0.3f
         * exactly.
         */
        public static class RatingDimensionsBean {
            private String id;
            private String key;
            private String name;
            private float score;

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public float getScore() {
                return score;
            }

            /**
             * This is the only setter on a dimension; id, key and name stay as they were received.
             */
            public void setScore(float score) {
                this.score = score;
            }
        }
    }
}
