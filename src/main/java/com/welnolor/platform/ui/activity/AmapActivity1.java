/*
 * Lets the user pick an address near a point on an AMap map. initData takes the centre from the
 * intent extras or from coordinates saved in SpUtils and shows the loading view. After
 * getDelayMillis it shows the map and list and runs a reverse-geocode search around that centre.
 * Each time the camera settles, the centre moves to the new target and the search runs again; each
 * search replaces the list with nearby points of interest and preselects the first. The confirm
 * button hands the chosen item to onAddressSelected, and subclasses can override that and the
 * other hooks.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.welnolor.platform.R;
import com.welnolor.platform.model.SearchAddressInfo;
import com.welnolor.platform.model.WorkingAddressesBean;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 高德地图选址：以传入的经纬度（"longitude"/"latitude"）或当前定位为中心，列出附近地址；点一项选中，
 * “确定”后交给 onAddressSelected。默认把地址通过 "WorkingAddresses" 发给客户新建/编辑页并关闭。
 */
public class AmapActivity1 extends BaseActivity {
    protected View mapLayout;
    protected View listLayout;
    /**
     * True while the loading view is shown; setLoading keeps the two in step.
     */
    protected boolean loading = false;

    private View loadingView;
    private TextView titleView;
    private MapView mapView;
    private ListView addressList;
    private ArrayAdapter<String> addressAdapter;
    /**
     * Runs in parallel with addressAdapter: index i in both is the same point of interest, which
     * lets chooseAddress map a clicked list position back to its SearchAddressInfo.
     */
    private List<SearchAddressInfo> addresses = new ArrayList<>();
    /**
     * Null until a search returns at least one result, and the confirm button refuses to go on
     * while it is null.
     */
    private SearchAddressInfo chosen;
    /**
     * Centre of the next search. It is null when neither the intent nor SpUtils gave coordinates,
     * and then searchNearby only hides the loading view.
     */
    private LatLonPoint center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initViews, so this line needs super.onCreate to have run
        // initViews first; MapView also needs its own onCreate before getMap is used.
        mapView.onCreate(savedInstanceState);
        // Map setup failures are only logged, so the screen still opens and the list can still
        // fill from the delayed search.
        try {
            onMapReady(mapView.getMap());
        } catch (Exception e) {
            LogUtils.log("onMapReady : " + e.getMessage());
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_amap);
        mapLayout = findViewById(R.id.amap_map_layout);
        listLayout = findViewById(R.id.amap_list);
        loadingView = findViewById(R.id.amap_loading);
        titleView = (TextView) findViewById(R.id.amap_title);
        mapView = (MapView) findViewById(R.id.amap_map);
        addressList = (ListView) findViewById(R.id.amap_list);
        // Single-choice rows let setItemChecked in chooseAddress mark the chosen address.
        addressAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        addressList.setAdapter(addressAdapter);
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseAddress(position);
            }
        });
        findViewById(R.id.amap_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        findViewById(R.id.amap_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen == null) {
                    ToastUtils.show("请选择地址");
                    return;
                }
                onAddressSelected(chosen);
            }
        });
    }

    @Override
    protected void initData() {
        // 客户编辑页传入已有坐标，否则用最近一次定位保存的坐标
        Bundle bundle = getIntent().getExtras();
        // Only the presence of "latitude" is tested; Bundle.getDouble gives 0.0 for a missing
        // "longitude".
        if (bundle != null && bundle.containsKey("latitude")) {
            center = new LatLonPoint(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
        } else if (!TextUtils.isEmpty(SpUtils.getString("Latitude")) && !TextUtils.isEmpty(SpUtils.getString("Longitude"))) {
            // SpUtils holds the coordinates as strings, and both must be non-empty before they are
            // parsed.
            center = new LatLonPoint(Double.parseDouble(SpUtils.getString("Latitude")), Double.parseDouble(SpUtils.getString("Longitude")));
        }
        setLoading(true);
        // The layout reveal and the first search wait getDelayMillis (one second here), and the
        // loading view stays up meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetLayout();
                searchNearby();
            }
        }, getDelayMillis());
    }

    protected int getDelayMillis() {
        return 1000;
    }

    /**
     * 加载结束后显示地图和地址列表
     */
    protected void resetLayout() {
        mapLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.VISIBLE);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void showTitle(String title) {
        titleView.setText(title);
    }

    public void onMapReady(AMap aMap) throws Exception {
        if (center != null) {
            // Zoom level 16, centred on the starting point. With no centre, the camera keeps its
            // default until the first finished camera change sets one.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(center.getLatitude(), center.getLongitude()), 16));
        }
        // 拖动地图后以新的中心重新查找附近地址
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each drag ends in a fresh search around the settled target, which clears the
                // list and preselects its first entry.
                center = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                searchNearby();
            }
        });
    }

    /**
     * The search is asynchronous: the result arrives in onRegeocodeSearched, which both hides the
     * loading view and rebuilds the list.
     */
    private void searchNearby() {
        if (center == null) {
            setLoading(false);
            return;
        }
        GeocodeSearch geocodeSearch;
        try {
            geocodeSearch = new GeocodeSearch(getApplicationContext());
        } catch (AMapException e) {
            LogUtils.log("GeocodeSearch : " + e.getMessage());
            setLoading(false);
            return;
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                // The loading view is hidden on failure too, before the early return.
                setLoading(false);
                // 1000 为成功
                if (code != 1000 || result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                // Both lists are cleared and filled together so their indices stay aligned.
                addresses.clear();
                addressAdapter.clear();
                for (PoiItem poi : result.getRegeocodeAddress().getPois()) {
                    // isChoose starts false; chooseAddress sets it on the chosen item.
                    addresses.add(new SearchAddressInfo(poi.getTitle(), poi.getSnippet(), false, poi.getLatLonPoint(), poi.getAdCode()));
                    addressAdapter.add(poi.getTitle());
                }
                if (addresses.size() > 0) {
                    // Preselecting the first result lets the user confirm without tapping a row.
                    chooseAddress(0);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
            }
        });
        // The second argument is the search radius, and GeocodeSearch.AMAP declares center to be
        // in AMap coordinates.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(center, 1000, GeocodeSearch.AMAP));
    }

    private void chooseAddress(int position) {
        // Every flag is cleared first, so only one SearchAddressInfo has isChoose set.
        for (SearchAddressInfo info : addresses) {
            info.isChoose = false;
        }
        chosen = addresses.get(position);
        chosen.isChoose = true;
        addressList.setItemChecked(position, true);
        // A hook for subclasses; it does nothing here.
        onAddressTitleChosen(chosen);
    }

    /**
     * 列表中选中一项
     */
    public void onAddressTitleChosen(SearchAddressInfo item) {
    }

    /**
     * 确定选中的地址
     */
    public void onAddressSelected(SearchAddressInfo info) {
        // Copies the fields the client form uses into the bean that is posted to it.
        WorkingAddressesBean workingAddresses = new WorkingAddressesBean();
        workingAddresses.setAdCode(info.adCode);
        workingAddresses.setAddress(info.addressName);
        workingAddresses.setLatLonPoint(info.latLonPoint);
        onWorkingAddressSelected(workingAddresses);
    }

    public void onWorkingAddressSelected(WorkingAddressesBean workingAddresses) {
        // The tag "WorkingAddresses" must match the subscriber on the receiving screen, and the
        // activity closes right after posting.
        EventBus.getDefault().post(workingAddresses, "WorkingAddresses");
        closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The MapView is released before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }
}
