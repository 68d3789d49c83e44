/*
 * Holds one working address as an area code string, address text and an AMap LatLonPoint, with
 * plain accessors and a toString for logging.
 */
package com.welnolor.platform.model;

import com.amap.api.services.core.LatLonPoint;

public class WorkingAddressesBean {
    private String AdCode;
    private String Address;
    private LatLonPoint latLonPoint;

    public String getAdCode() {
        return AdCode;
    }

    /**
     * The setters assign the capitalised fields without this, which works because the lowercase
     * parameter names differ from them.
     */
    public void setAdCode(String adCode) {
        AdCode = adCode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    /**
     * Includes latLonPoint's own toString and prints null for any field not yet set.
     */
    @Override
    public String toString() {
        return "WorkingAddressesBean{" +
                "AdCode='" + AdCode + '\'' +
                ", Address='" + Address + '\'' +
                ", latLonPoint=" + latLonPoint +
                '}';
    }
}
