/*
 * Pairs a model holding a distance string with a boxed time value, which is null when unset.
 */
package com.welnolor.platform.model;

public class ClientInstanceInfo {
    private ModelBean model;
    private Long time;

    public ModelBean getModel() {
        return model;
    }

    public Long getTime() {
        return time;
    }

    public static class ModelBean {
        private String distance;

        public String getDistance() {
            return distance;
        }
    }
}
