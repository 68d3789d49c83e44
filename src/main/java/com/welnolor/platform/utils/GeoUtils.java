package com.welnolor.platform.utils;

/**
 * Distance on the earth's surface between two coordinates.
 */
public class GeoUtils {

    private static final double EARTH_RADIUS = 6378137;

    /**
     * Great-circle distance in metres (haversine formula).
     */
    public static Double getDistance(Double lat1, Double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
