/*
 * Holds a keyed, named chart built from value series: each ValuesBean pairs Float points with
 * category labels and may carry DataBean goal records, each with goal figures and per-point
 * current and profit lists. Only getters exist, so instances are filled from outside and read
 * top-down, from chart to series to goal record.
 */
package com.welnolor.platform.model;

import java.util.List;

public class AnalysisOfSelfChart {
    private String key;
    private String name;
    private List<ValuesBean> values;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public static class ValuesBean {
        private String name;
        /**
         * Read alongside categories, but nothing here checks that the two lists have the same
         * length, so index access by category needs its own bounds check.
         */
        private List<Float> data;
        private List<String> categories;
        private List<DataBean> goaldata;

        public String getName() {
            return name;
        }

        public List<Float> getData() {
            return data;
        }

        public List<String> getCategories() {
            return categories;
        }

        public List<DataBean> getGoaldata() {
            return goaldata;
        }

        public static class DataBean {
            private String name;
            private String year;
            /**
             * Boxed Float, so it can be null; unboxing a missing goal into a float throws
             * NullPointerException.
             */
            private Float goal_current;
            private Float goal_profit;
            private List<Float> data_currents;
            private List<Float> data_profits;

            public String getName() {
                return name;
            }

            public String getYear() {
                return year;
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
        }
    }
}
