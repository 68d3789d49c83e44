// Part of the plain stand-in for AMap's online location and search services (com.amap.api.services, whose
// served build asks AMap's servers and never answers here). Written from the callers (AmapActivity1): reverse
// geocoding answers from the stand-in's place list (PlaceList): the places within the radius asked of the
// point, nearest first, with their distance; none when no place is that near. The answer comes on the main
// thread with code 1000 (success). It can be made only after ServiceSettings was told of the privacy consent.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** Points given in AMap's own coordinates. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (!ServiceSettings.privacyAgreed()) {
            throw new AMapException("隐私合规校验未通过");
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        List<PoiItem> pois = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.near(query.point.getLatitude(), query.point.getLongitude(), query.radius)) {
            pois.add(new PoiItem(place));
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(pois));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
