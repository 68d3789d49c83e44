/*
 * Bundles a time value, one PunchInfo record as model, and a PunchStrategyBean. The strategy holds
 * on and off times as strings, an int distance and a list of points. Every field is read through
 * getters only.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PunchBean {
    private int time;
    private PunchInfo model;
    private PunchStrategyBean punchStrategy;

    public int getTime() {
        return time;
    }

    public PunchInfo getModel() {
        return model;
    }

    public PunchStrategyBean getPunchStrategy() {
        return punchStrategy;
    }

    public static class PunchStrategyBean {
        private String time_on;
        private String time_off;
        private int distance;
        private List<PunchStrategyPointsBean> punchStrategyPoints;

        public String getTime_on() {
            return time_on;
        }

        public String getTime_off() {
            return time_off;
        }

        public int getDistance() {
            return distance;
        }

        public List<PunchStrategyPointsBean> getPunchStrategyPoints() {
            return punchStrategyPoints;
        }

        public static class PunchStrategyPointsBean {
            /**
             * Coordinates are strings, so they must be parsed, for example with
             * Double.parseDouble, before any distance math.
             */
            private String lat;
            private String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
