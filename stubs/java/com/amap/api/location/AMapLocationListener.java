// Part of the plain stand-in for AMap's online location service (com.amap.api.location). Written from the
// callers (LocationUtils, PunchActivity, AmapLocationActivity, the create and edit forms): gets each location
// result of an AMapLocationClient, on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
