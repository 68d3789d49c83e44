// Part of the plain stand-in for AMap's online location service (com.amap.api.location). Written from the
// callers (LocationUtils, PunchActivity, AmapLocationActivity, the create and edit forms): a location result.
// On success (error code 0) it is the device's fix (an android.location.Location: latitude, longitude,
// accuracy, provider, speed, bearing) with its kind and satellites, and the address fields of the place it
// lies at; on failure it carries AMap's error code, error text and detail.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.services.core.PlaceList;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";

    /** A failed location: AMap's error code, its text and the detail. */
    AMapLocation(int errorCode, String errorInfo, String locationDetail) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    /** The device's fix, with the address fields of the given place (none when null). */
    AMapLocation(Location fix, PlaceList.Place place) {
        super(fix);
        if (place != null) {
            // the place list holds Chinese places, by their administrative (ad) codes
            country = "中国";
            province = place.province;
            city = place.city;
            cityCode = place.cityCode;
            district = place.district;
            adCode = place.adCode;
            address = place.address;
            poiName = place.name;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    /** 1: a satellite (GPS) fix; 6: a fix of the network (cell towers). */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 6;
    }

    public int getSatellites() {
        Bundle extras = getExtras();
        return extras == null ? 0 : extras.getInt("satellites");
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
