// Part of the plain stand-in for AMap's online location and search services (com.amap.api.services). Written
// from the callers (AmapActivity1): the answer of a reverse geocoding, holding the address found.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
