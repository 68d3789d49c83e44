// Part of the plain stand-in for AMap's online location and search services (com.amap.api.services). Written
// from the callers (AmapActivity1's OnGeocodeSearchListener): the answer of a forward geocoding, which the
// callers never ask for, so it holds nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
