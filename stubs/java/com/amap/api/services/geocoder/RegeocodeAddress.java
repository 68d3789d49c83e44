// Part of the plain stand-in for AMap's online location and search services (com.amap.api.services). Written
// from the callers (AmapActivity1 reads result.getRegeocodeAddress().getPois()): the places around the point
// of a reverse geocoding, nearest first.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {

    private final List<PoiItem> pois;

    RegeocodeAddress(List<PoiItem> pois) {
        this.pois = pois;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
