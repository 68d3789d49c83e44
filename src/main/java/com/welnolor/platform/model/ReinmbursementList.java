/*
 * Holds one page of ReinmbursementInfo items with a PagenationBean and two summary lists:
 * NavCountBean key and int pairs, and CountArrBean records whose counts are strings. The class
 * only exposes getters and nothing in it assigns the fields, so each getter returns null (or 0 for
 * value) until the object is populated from outside, and callers should check each list for null
 * before iterating.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ReinmbursementList {
    private List<ReinmbursementInfo> list;
    private PagenationBean pagenation;
    private List<NavCountBean> navCount;
    private List<CountArrBean> countArr;

    public List<ReinmbursementInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public List<NavCountBean> getNavCount() {
        return navCount;
    }

    public List<CountArrBean> getCountArr() {
        return countArr;
    }

    public static class NavCountBean {
        private String key;
        private int value;

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }
    }

    public static class CountArrBean {
        private String key;
        private String name;
        /**
         * count is a String, unlike NavCountBean.value, so a caller that needs arithmetic must
         * parse it and handle null or non-numeric text.
         */
        private String count;
        private String value;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getValue() {
            return value;
        }
    }
}
