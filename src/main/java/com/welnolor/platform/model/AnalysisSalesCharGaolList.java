/*
 * Wraps a goal-tracking chart: data holds shared category labels and a list of ListBean entries,
 * each tying a name and year to goal figures, per-category current and profit series, and a user's
 * avatar and sex. Each ListBean also has its own categories list, which, unlike every other field
 * here, can be replaced after the object is built.
 */
package com.welnolor.platform.model;

import java.util.List;

public class AnalysisSalesCharGaolList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> categories;
        private List<ListBean> list;

        public List<String> getCategories() {
            return categories;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String year;
            private User_infoBean user_info;
            private Float goal_current;
            private Float goal_profit;
            private List<Float> data_currents;
            private List<Float> data_profits;
            /**
             * Separate from DataBean.categories; setCategories stores the given list reference
             * directly, so the entry shares the caller's list rather than copying it, and a null
             * argument clears it.
             */
            private List<String> categories;

            public String getName() {
                return name;
            }

            public String getYear() {
                return year;
            }

            public User_infoBean getUser_info() {
                return user_info;
            }

            public Float getGoal_current() {
                return goal_current;
            }

            public Float getGoal_profit() {
                return goal_profit;
            }

            public List<Float> getData_currents() {
                return data_currents;
            }

            public List<Float> getData_profits() {
                return data_profits;
            }

            public List<String> getCategories() {
                return categories;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
            }

            public static class User_infoBean {
                /**
                 * Refers to the top-level AvatarBean, the same type CaseInfo.LastEngineerBean
                 * uses.
                 */
                private AvatarBean avatar;
                private String sex;

                public AvatarBean getAvatar() {
                    return avatar;
                }

                public String getSex() {
                    return sex;
                }
            }
        }
    }
}
