package com.welnolor.platform.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welnolor.platform.model.LocationInfo;

/**
 * Starts route planning in the installed map app: AMap (com.autonavi.minimap) when present, else
 * Baidu Map (com.baidu.BaiduMap). Coordinates are AMap's (GCJ-02).
 */
public class MapAppHelper {

    private static final String[] BAIDU_MODES = {"driving", "transit", "walking"};

    /**
     * @param region          city or region of the route, used by Baidu Map
     * @param destinationName shown as the destination
     * @param mode            0 driving, 1 public transport, 2 walking
     */
    public static void openNavigation(Activity activity, LocationInfo start, LocationInfo end, String region, String destinationName,
                                      boolean baiduInstalled, boolean gaodeInstalled, int mode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (gaodeInstalled) {
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse("androidamap://route?sourceApplication=" + activity.getPackageName()
                    + "&slat=" + start.getLatLng().getLatitude() + "&slon=" + start.getLatLng().getLongitude()
                    + "&sname=" + Uri.encode(start.getAddress())
                    + "&dlat=" + end.getLatLng().getLatitude() + "&dlon=" + end.getLatLng().getLongitude()
                    + "&dname=" + Uri.encode(destinationName) + "&dev=0&t=" + mode));
        } else if (baiduInstalled) {
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(Uri.parse("baidumap://map/direction?origin=latlng:" + start.getLatLng().getLatitude() + ","
                    + start.getLatLng().getLongitude() + "|name:" + Uri.encode(start.getAddress())
                    + "&destination=latlng:" + end.getLatLng().getLatitude() + "," + end.getLatLng().getLongitude()
                    + "|name:" + Uri.encode(destinationName) + "&region=" + Uri.encode(region)
                    + "&mode=" + BAIDU_MODES[mode] + "&coord_type=gcj02"));
        } else {
            return;
        }
        activity.startActivity(intent);
    }
}
