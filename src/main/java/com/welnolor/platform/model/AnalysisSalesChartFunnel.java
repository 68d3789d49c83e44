/*
 * Carries a funnel chart: data.values holds category labels and SeriesBean entries, each with a
 * name, Float data points and a set of project descriptors, alongside a ThisUserBean value. Every
 * descriptor on SeriesBean is a String, including the money, percentage and date fields, so any
 * arithmetic or date handling needs parsing by the reader. No setters exist, so instances are
 * read-only once built.
 */
package com.welnolor.platform.model;

import java.util.List;

public class AnalysisSalesChartFunnel {
    private DataBean data;
    private ThisUserBean thisUser;

    public DataBean getData() {
        return data;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public static class DataBean {
        private ValuesBean values;

        public ValuesBean getValues() {
            return values;
        }

        public static class ValuesBean {
            private List<String> categories;
            private List<SeriesBean> series;

            public List<String> getCategories() {
                return categories;
            }

            public List<SeriesBean> getSeries() {
                return series;
            }

            public static class SeriesBean {
                private String name;
                /**
                 * The numeric points of this series; a Float element may be null, and nothing ties
                 * the list's length to categories.
                 */
                private List<Float> data;
                private String project_title;
                private String status;
                private String description;
                private String am;
                private String engineers;
                private String project_types;
                private String progress;
                /**
                 * Kept as raw text with no format checked here, so parsing it must tolerate empty
                 * or malformed values.
                 */
                private String bargain_date;
                private String budget;
                private String profit;
                /**
                 * Text, not a number: compared as strings, the text 10 sorts before the text 9, so
                 * parse before ordering or comparing.
                 */
                private String profit_pct;
                private String remain;
                private String uncollected;

                public String getName() {
                    return name;
                }

                public List<Float> getData() {
                    return data;
                }

                public String getProject_title() {
                    return project_title;
                }

                public String getStatus() {
                    return status;
                }

                public String getDescription() {
                    return description;
                }

                public String getAm() {
                    return am;
                }

                public String getEngineers() {
                    return engineers;
                }

                public String getProject_types() {
                    return project_types;
                }

                public String getProgress() {
                    return progress;
                }

                public String getBargain_date() {
                    return bargain_date;
                }

                public String getBudget() {
                    return budget;
                }

                public String getProfit() {
                    return profit;
                }

                public String getProfit_pct() {
                    return profit_pct;
                }

                public String getRemain() {
                    return remain;
                }

                public String getUncollected() {
                    return uncollected;
                }
            }
        }
    }
}
