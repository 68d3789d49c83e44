/*
 * Holds a list of labelled indicator entries plus a ThisUserBean. Each ListBean has key, name,
 * value, unit and level as text, and an optional LinkBean with a url and key-value FilterBean
 * pairs; reading goes from entry to link to filters, and no setters exist.
 */
package com.welnolor.platform.model;

import java.util.List;

public class AnalysisSalesChartInfo {
    private List<ListBean> list;
    private ThisUserBean thisUser;

    public List<ListBean> getList() {
        return list;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public static class ListBean {
        private String key;
        private String name;
        /**
         * Value and unit are kept apart as text, so showing a figure needs both, and any numeric
         * use needs parsing first.
         */
        private String value;
        private String unit;
        private String level;
        private LinkBean link;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }

        public String getLevel() {
            return level;
        }

        public LinkBean getLink() {
            return link;
        }

        public static class LinkBean {
            private String url;
            private List<FilterBean> filter;

            public String getUrl() {
                return url;
            }

            public List<FilterBean> getFilter() {
                return filter;
            }

            public static class FilterBean {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
