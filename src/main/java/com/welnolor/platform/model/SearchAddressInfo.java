/*
 * Holds one address search result (title, address text, coordinate, region code and a chosen flag)
 * and flattens it to and from an Android Parcel so it can travel between components. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them, or values land
 * in the wrong fields.
 */
package com.welnolor.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class SearchAddressInfo implements Parcelable {

    public String addressName;
    public LatLonPoint latLonPoint ;
    public boolean isChoose;
    public String title;
    public String adCode;

    public SearchAddressInfo(String title, String addressName, boolean isChoose, LatLonPoint latLonPoint,String adCode) {
        this.addressName = addressName;
        this.latLonPoint = latLonPoint;
        this.isChoose = isChoose;
        this.title = title;
        this.adCode = adCode;
    }

    protected SearchAddressInfo(Parcel in) {
        addressName = in.readString();
        // The coordinate is itself a Parcelable, so its own class loader is passed to rebuild it.
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        isChoose = in.readByte() != 0;
        title = in.readString();
        adCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressName);
        dest.writeParcelable(latLonPoint, flags);
        // The boolean travels as a byte, 1 for true and 0 for false; on read, any nonzero byte
        // counts as true.
        dest.writeByte((byte) (isChoose ? 1 : 0));
        dest.writeString(title);
        dest.writeString(adCode);
    }

    public static final Creator<SearchAddressInfo> CREATOR = new Creator<SearchAddressInfo>() {
        @Override
        public SearchAddressInfo createFromParcel(Parcel in) {
            return new SearchAddressInfo(in);
        }

        @Override
        public SearchAddressInfo[] newArray(int size) {
            return new SearchAddressInfo[size];
        }
    };
}
