/*
 * Describes one option group: a key and a name for the group, plus a list of ValueBean choices,
 * each its own key and name pair.
 */
package com.welnolor.platform.model;

import java.util.List;

public class OptionsBean {
    private List<OptionsBean.ValueBean> value;
    private String key;
    private String name;

    public List<OptionsBean.ValueBean> getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the outer class, its key and name have setters, so choices can be built or edited in
     * code.
     */
    public static class ValueBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
