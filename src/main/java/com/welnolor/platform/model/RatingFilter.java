/*
 * Holds a two-level tree of filter options: each ValueBean has an id, a name and a list of
 * DepartmentPositionsBean children with their own id and name. Names at both levels have setters
 * while ids do not, so labels can be rewritten in place but identities stay fixed.
 */
package com.welnolor.platform.model;

import java.util.List;

public class RatingFilter {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String id;
        private String name;
        private List<DepartmentPositionsBean> departmentPositions;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DepartmentPositionsBean> getDepartmentPositions() {
            return departmentPositions;
        }

        public static class DepartmentPositionsBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
