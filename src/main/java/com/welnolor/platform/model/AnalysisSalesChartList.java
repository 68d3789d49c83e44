/*
 * Holds a multi-series chart: data has shared category labels and ListBean entries, each keyed and
 * named with several ValuesBean series of Float points, with a ThisUserBean alongside. As in the
 * goal list, each ListBean's categories can be replaced through its setter, while everything else
 * is read-only.
 */
package com.welnolor.platform.model;

import java.util.List;

public class AnalysisSalesChartList {
    private DataBean data;
    private ThisUserBean thisUser;

    public DataBean getData() {
        return data;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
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
            private String key;
            private String name;
            private List<ValuesBean> values;
            /**
             * Null unless filled; setCategories stores the caller's list reference, so the entry
             * and the caller then share one list.
             */
            private List<String> categories;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public List<ValuesBean> getValues() {
                return values;
            }

            public List<String> getCategories() {
                return categories;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
            }

            public static class ValuesBean {
                private String name;
                private List<Float> data;

                public String getName() {
                    return name;
                }

                public List<Float> getData() {
                    return data;
                }
            }
        }
    }
}
