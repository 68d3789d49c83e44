// Part of the plain stand-in for AMap's online location service (com.amap.api.location). Written from the
// callers (LocationUtils, AmapLocationActivity): how an AMapLocationClient locates: the mode, once or every
// interval milliseconds, and whether the result carries its address. The HTTP time-out is kept; the stand-in
// asks no server.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Hight_Accuracy: the satellite (GPS) fix first, then the network's. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    boolean needAddress = true;
    long interval = 2000;
    long httpTimeOut = 30000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }
}
