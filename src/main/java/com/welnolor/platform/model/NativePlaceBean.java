/*
 * Holds a list of CityBean entries, each a read-only id and name string. The list getter returns
 * the stored list itself.
 */
package com.welnolor.platform.model;

import java.util.List;

public class NativePlaceBean {
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
