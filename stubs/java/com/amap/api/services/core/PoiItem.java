// Part of the plain stand-in for AMap's online location and search services (com.amap.api.services). Written
// from the callers (AmapActivity1 lists the places of a reverse geocoding): a place of the stand-in's place list
// (PlaceList) with its title, address (snippet), point and ad code.
package com.amap.api.services.core;

public class PoiItem {

    private final PlaceList.Place place;

    public PoiItem(PlaceList.Place place) {
        this.place = place;
    }

    public String getTitle() {
        return place.name;
    }

    public String getSnippet() {
        return place.address;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.latitude, place.longitude);
    }

    public String getAdCode() {
        return place.adCode;
    }
}
