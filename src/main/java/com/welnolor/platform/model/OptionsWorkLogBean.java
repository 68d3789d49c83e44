/*
 * Holds a two-level tree under one key: a list of ValueBean groups, each with an id, a name and a
 * list of ItemsBean leaves that carry only an id and a name. All fields are read-only, and either
 * list may be null, so walking the tree needs a null check at both levels.
 */
package com.welnolor.platform.model;

import java.util.List;

public class OptionsWorkLogBean {
    private String key;
    private List<ValueBean> value;

    public String getKey() {
        return key;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String id;
        private String name;
        private List<ItemsBean> items;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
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
}
