// Part of the plain stand-in for AMap's online location and search services (com.amap.api.location,
// com.amap.api.services), not a class of AMap's: the places those services would know, read from the data file
// places.txt beside this class (name, address, province, city, district, city code, ad code, latitude, longitude).
// AMapLocationClient takes a fix's address from the nearest of them, GeocodeSearch the places around a point.
package com.amap.api.services.core;

import android.location.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {

    /** A place of the list, with its distance in metres from the point it was looked up from. */
    public static final class Place {
        public final String name, address, province, city, district, cityCode, adCode;
        public final double latitude, longitude;
        public final float distance;

        Place(String[] f, float distance) {
            name = f[0];
            address = f[1];
            province = f[2];
            city = f[3];
            district = f[4];
            cityCode = f[5];
            adCode = f[6];
            latitude = Double.parseDouble(f[7]);
            longitude = Double.parseDouble(f[8]);
            this.distance = distance;
        }
    }

    private static List<String[]> lines;

    private PlaceList() {
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<Place> near(double latitude, double longitude, double radius) {
        List<Place> out = new ArrayList<>();
        float[] metres = new float[1];
        for (String[] f : lines()) {
            Location.distanceBetween(latitude, longitude, Double.parseDouble(f[7]), Double.parseDouble(f[8]), metres);
            if (metres[0] <= radius) {
                out.add(new Place(f, metres[0]));
            }
        }
        Collections.sort(out, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Float.compare(a.distance, b.distance);
            }
        });
        return out;
    }

    /** The place of the list nearest to the point; null when the list is empty. */
    public static Place nearest(double latitude, double longitude) {
        List<Place> all = near(latitude, longitude, Double.MAX_VALUE);
        return all.isEmpty() ? null : all.get(0);
    }

    private static synchronized List<String[]> lines() {
        if (lines == null) {
            List<String[]> read = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PlaceList.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        read.add(line.split("\t"));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.txt: " + e.getMessage(), e);
            }
            lines = read;
        }
        return lines;
    }
}
