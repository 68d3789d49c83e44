/*
 * Pairs an address string with a LatLng point. Both can be replaced through setters, while a
 * LatLng itself cannot be changed once built.
 */
package com.welnolor.platform.model;

public class LocationInfo {
    private String address;
    private LatLng latLng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public static class LatLng {
        private double longitude;
        private double latitude;

        /**
         * Takes longitude first and latitude second, so new LatLng(120.1, 30.2) stores longitude
         * 120.1 and latitude 30.2. This is the only constructor, so every LatLng gets both values.
         */
        public LatLng(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
