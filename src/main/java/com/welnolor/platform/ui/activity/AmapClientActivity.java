/*
 * Shows a sales team's clients as map markers, loads filter options and name suggestions into a
 * function bar, and opens a client's detail screen from a marker. onCreate binds views, starts the
 * MapView, configures the map once, then requests the client list and the filter options. Each
 * successful client response clears the map, rebuilds one marker per client with the client bean
 * attached, and fits the camera to them. markers and clientList are parallel by index, and
 * lookToggled records whether markers are drawn as plain pins or as detail cards. The filter,
 * reset and search callbacks change salesRepId and then reload the clients.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AmapClient;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ThisUserBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AmapClientActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener{

    @BindView(R.id.map_client_back)
    ImageText mapClientBack;
    @BindView(R.id.client_functionbar)
    FunctionBar clientFunctionbar;
    @BindView(R.id.last_icon)
    ImageView lastIcon;
    @BindView(R.id.last_text)
    TextView lastText;
    @BindView(R.id.last_rl)
    RelativeLayout lastRl;
    @BindView(R.id.this_icon)
    ImageView thisIcon;
    @BindView(R.id.this_text)
    TextView thisText;
    @BindView(R.id.this_rl)
    RelativeLayout thisRl;
    @BindView(R.id.next_icon)
    ImageView nextIcon;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.next_rl)
    RelativeLayout nextRl;
    @BindView(R.id.map_client_month)
    LinearLayout mapClientMonth;
    @BindView(R.id.mapview)
    MapView mapView;
    /**
     * Filter groups rebuilt by buildFilterItems and handed to the function bar; the
     * onFilterConfirm parameter of the same name shadows this field.
     */
    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.activity_share_location)
    RelativeLayout activityShareLocation;
    @BindView(R.id.look)
    ImageView look;

    /**
     * Null until initMap runs; initMap's null check means the map is configured only once.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    private MyLocationStyle locationStyle;
    /**
     * Boxed so that null can mean no valid location fix has arrived yet; the position button
     * checks for that.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Replaced on each successful load and built in the same order as markers, so index i in one
     * list matches index i in the other.
     */
    private List<AmapClient.ListBean> clientList;
    private List<Marker> markers = new ArrayList<>();
    /**
     * False means plain pins that open an info window when tapped; true means each pin is drawn as
     * its client's detail card.
     */
    private Boolean lookToggled = false;
    /**
     * Null at start, so the first loadClients passes null. Filter confirm, reset and search each
     * change it before reloading.
     */
    private String salesRepId = null;
    /**
     * Reset copies it into salesRepId, and buildFilterItems compares sales-rep option keys with it
     * to preselect an entry.
     */
    private String userId = "";
    private String searchKeyword = null;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The layout is set here, and ButterKnife.bind in onCreate can only find views that are
        // already in it.
        setContentView(R.layout.activity_amap_client);
        LogUtils.log("initUI=========>>>>>>>>>>>>>");
        mapClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        clientFunctionbar.hideLayoutThird();
        clientFunctionbar.showSearch(clientFunctionbar,this);
        clientFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> firstClassItems) {
                LogUtils.log("", "确定 ClientActivity: " + firstClassItems.toString());
                LogUtils.log("", "确定 ClientActivity: " + firstClassItems.size());
                if (null == firstClassItems) {
                    return;
                }

                String salesreper_Id = "";
                for (int i = 0; i < firstClassItems.size(); i++) {
                    if (firstClassItems.get(i).getSecondList().size() != 0) {
                        // getIsSeleted is used directly as an index, so it must lie inside the
                        // group's option list.
                        salesreper_Id = firstClassItems.get(i).getSecondList().get(firstClassItems.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + firstClassItems.get(i).getIsSeleted());
                        if ("null".equals(salesreper_Id)){
                            salesreper_Id = "";
                        }
                    }
                    LogUtils.log("", "====111====222===>" + salesreper_Id);
                    if ("Clients[sales_rep]".equals(firstClassItems.get(i).getId())) {
                        salesRepId = salesreper_Id;
                    } else {
                        salesreper_Id = "";
                    }
                }
                loadClients();
            }

            @Override
            public void onDismiss() {
                // Reset clears the keyword and returns the sales-rep filter to userId before
                // reloading.
                searchKeyword = "";
                salesRepId = userId;
                LogUtils.log("", "重置");
                loadClients();
            }

            @Override
            public void onSearch(String inputContent) {
                LogUtils.log("", "搜索" + inputContent);
                searchKeyword = inputContent;
                // An input containing "_" is treated as a chosen entry: the part before the first
                // underscore becomes salesRepId, so "42_abc" reloads the map for "42". Any other
                // input only fetches name suggestions.
                if (inputContent.contains("_")) {
                    salesRepId = inputContent.split("_")[0];
                    loadClients();
                } else {
                    searchClients(inputContent);
                }
            }

            @Override
            public void onSortSelected(ChooseSortListBean inputContent) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LogUtils.log("onCreate=========>>>>>>>>>>>>>");
        mapView = (MapView) findViewById(R.id.mapview);
        // The MapView must receive onCreate with the saved state before getMap is used in initMap.
        mapView.onCreate(savedInstanceState);
        // The map is set up before either request starts, because the client response calls
        // aMap.clear and addMarker.
        initMap();
        loadClients();
        loadFilters();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            // Shows the scale bar and hides the zoom buttons. Rotate and tilt gestures are off, so
            // the map stays flat and north-up.
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            aMap.setTrafficEnabled(false);
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            initLocationStyle();
        }
    }

    private void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        // Turns on the map's own-location layer; the style below controls how the fix is drawn.
        aMap.setMyLocationEnabled(true);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        // An alpha of 99 out of 255 makes the accuracy circle about 39% opaque, and a stroke width
        // of 0 drops its border.
        locationStyle.radiusFillColor(Color.argb(99, 199, 207, 231));
        locationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(locationStyle);
        // Fixes are only stored here; the camera moves only when the position button is pressed.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // A failed fix carries a non-zero error code in its extras and 0,0 as position.
                if (location != null && (location.getExtras() == null
                        || location.getExtras().getInt(MyLocationStyle.ERROR_CODE) == 0)) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        });
    }

    public void loadFilters() {
        subscribe(ApiClient.getInstance().getFilterOptions(), new LoadingSubscriber() {

            @Override
            public void onNext(Object o) {
                // The raw item is cast to the filter response type; a different payload type would
                // fail with ClassCastException here.
                handleResponse((PackResponse<List<OptionsBean>>) o);
            }

            public void handleResponse(PackResponse<List<OptionsBean>> response) {
                // The base subscriber's onNext runs first, before the response is inspected.
                super.onNext(response);

                // Only code "200" is handled; any other code leaves the current filters as they
                // are.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        buildFilterItems(response.getData());
                        break;
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "getFilter失败 getFilter: " + throwable.getMessage());
            }
        });
    }

    /**
     * Rebuilds the filter groups from the server options and skips any key containing "Filter".
     * For the sales-rep group, isSelected is the index i of the item whose key equals userId, as the
     * list has no "全部" entry before the options; if userId matches the third item, it becomes 2.
     * It stays 0 when nothing matches.
     */
    private void buildFilterItems(List<OptionsBean> data) {
        int i = 0;

        // Cleared first so that a repeated load replaces the groups instead of appending to them.
        firstClassItems.clear();
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean oneFilterData : data) {
            if (oneFilterData.getKey().contains("Filter")) {
                continue;
            }

            ArrayList<SecondClassItem> lastList = new ArrayList<>();
            // Each group starts with its first option selected; only the sales-rep group can move
            // this index.
            int isSelected = 0;

            for (i=0; i<oneFilterData.getValue().size(); i++){
                OptionsBean.ValueBean items = oneFilterData.getValue().get(i);
                lastList.add(new SecondClassItem(items.getKey(), items.getName()));
                if ( "Clients[sales_rep]".equals(oneFilterData.getKey())) {
                    if (items.getKey().equals(userId)) {
                        isSelected = i;
                    }
                }
            }

            LogUtils.log("","添加进数组");
            firstClassItems.add(new FirstClassItem(oneFilterData.getKey(), oneFilterData.getName(), lastList,isSelected));
        }
        // The bar gets the same list instance each time, now refilled.
        clientFunctionbar.showFiltrate(clientFunctionbar,firstClassItems,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mapView != null){
            mapView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mapView != null){
            mapView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mapView != null){
            mapView.onDestroy();
        }
    }

    private void loadClients() {
        // Requests the clients for the current salesRepId, which is null on the first load.
        subscribe(ApiClient.getInstance().getClientMap(salesRepId), new LoadingSubscriber(this) {

            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<AmapClient>) o);
            }

            public void handleResponse(PackResponse<AmapClient> response) {
                super.onNext(response);

                switch (response.getCode()) {
                    case "200":
                        // Clears everything drawn on the map, including the old markers, before
                        // the new set is added.
                        aMap.clear();
                        showThisUser(response.getData().getThisUser());
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        // The marker list and toggle state are reset together, because every new
                        // marker starts as a plain pin.
                        markers.clear();
                        lookToggled = false;
                        look.setImageResource(R.drawable.icon_look_open);
                        clientList = response.getData().getList();
                        for (int i=0; i<response.getData().getList().size(); i++){
                            MarkerOptions markerOptions = new MarkerOptions();
                            // Lat and lng arrive as strings, so each client needs numeric values
                            // here; Double.parseDouble throws on null or non-numeric text.
                            markerOptions.position(new LatLng(Double.parseDouble(response.getData().getList().get(i).getLat()),Double.parseDouble(response.getData().getList().get(i).getLng())));
                            markerOptions.draggable(false);
                            // The title is the client's list index as text; for example, the third
                            // client gets "2".
                            markerOptions.title(String.valueOf(i));
                            markerOptions.icon(BitmapDescriptorFactory.fromView(createMarkerView(AmapClientActivity.this)));
                            Marker marker = aMap.addMarker(markerOptions);
                            response.getData().getList().get(i).setShowInfoWindow(false);
                            // The bean is attached to the marker so that onMarkerClick and the
                            // info-window adapter can read it back.
                            marker.setObject(response.getData().getList().get(i));
                            markers.add(marker);

                            builder.include(new LatLng(Double.parseDouble(response.getData().getList().get(i).getLat()),Double.parseDouble(response.getData().getList().get(i).getLng())));
                            // A new adapter is installed on every pass of the loop, so the map
                            // keeps the one set last. With no clients, none is set in this load.
                            aMap.setInfoWindowAdapter(new ClientInfoWindowAdapter());
                        }

                        // Fits all markers on screen with 70dp of padding on each side, converted
                        // to pixels for the device density. With no markers the camera stays.
                        if (!markers.isEmpty()) {
                            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtils.dp2px(AmapClientActivity.this, 70.0F)));
                        }

                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "getclientMap 失败 : " + throwable.getMessage());
            }
        });
    }

    private void searchClients(String string) {
        // Suggestions go to the bar's search list; responses with any code other than "200" are
        // ignored.
        subscribe(ApiClient.getInstance().searchClientName(string), new LoadingSubscriber() {

            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<List<KeyNameBean>>) o);
            }

            public void handleResponse(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);

                if ("200".equals(response.getCode())) {
                    clientFunctionbar.setSearchListData(response.getData());
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 searchPunchName : " + throwable.getMessage());
            }
        });

    }

    private void showThisUser(ThisUserBean thisUser) {
        // With no user in the response the header row is hidden; otherwise it is shown with the
        // user's name.
        if (thisUser != null) {
            llName.setText(thisUser.getName());
            llBackground.setVisibility(View.VISIBLE);
            // The avatar loads by name with account_head as the default image; users without an
            // avatar get account_head directly.
            if (null != thisUser.getAvatar()) {
                ImageLoader.getInstance().load(
                        ImageLoader.buildRequest(llHead, thisUser.getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }

    public static View createMarkerView(Context context) {
        // Inflated with no parent, so it returns a fresh standalone view; each call gives a
        // separate bitmap source for one marker.
        return LayoutInflater.from(context).inflate(R.layout.info_window_client_marker, null);
    }

    @OnClick({R.id.look_rl,R.id.position_btn})
    public void onViewClicked(View view) {
            // Both bound views share this handler, and the view id picks the action.
            switch (view.getId()) {
                case R.id.look_rl:
                    toggleInfoWindows();
                    break;
                case R.id.position_btn:
                    // The camera moves in two steps: it centres on the stored coordinates first,
                    // then zooms to level 15. Before the map reports a fix nothing moves.
                    if (latitude == null || longitude == null) {
                        break;
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude,longitude)));
                    // Zoom level 15 is applied after the centre has moved.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    break;
            }
    }

    private void toggleInfoWindows() {
        // When true, each marker goes back to a plain pin with tap info windows enabled. When
        // false, any open window is hidden, the card is drawn as the icon and info windows are
        // disabled, so taps reach onMarkerClick instead. Indexing relies on clientList and markers
        // having the same size and order. For example, three clients give three markers, and
        // markers.get(1) pairs with clientList.get(1).
        if (lookToggled) {
            look.setImageResource(R.drawable.icon_look_open);
            for (int i=0; i<markers.size(); i++){
                clientList.get(i).setShowInfoWindow(false);
                markers.get(i).hideInfoWindow();
                markers.get(i).setInfoWindowEnable(true);
                markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createMarkerView(this)));
            }
            lookToggled = !lookToggled;
        } else {
            look.setImageResource(R.drawable.icon_look_close);
            for (int i=0; i<markers.size(); i++){
                markers.get(i).hideInfoWindow();
                clientList.get(i).setShowInfoWindow(true);
                markers.get(i).setInfoWindowEnable(false);
                markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createInfoWindowView(this,clientList.get(i))));
            }
            lookToggled = !lookToggled;
        }
    }

    public View createInfoWindowView(Context context, AmapClient.ListBean bean){
        // Builds the card view that becomes a marker icon in card mode. The name falls back to
        // not_set when it is empty, the level is formatted through client_level_replace, and the
        // cooperation state through collaborate_status_key.
        View view = LayoutInflater.from(context).inflate(R.layout.info_window_client, null);
        TextView title = (TextView) view.findViewById(R.id.info_window_title);
        TextView level = (TextView) view.findViewById(R.id.info_window_class);
        TextView preserve = (TextView) view.findViewById(R.id.info_window_cooperated);
        TextView type = (TextView) view.findViewById(R.id.info_window_number);
        String theTitle = bean.getName();
        String theLevel ="";
        title.setText(theTitle);
        if (TextUtils.isEmpty(theTitle)) {
            title.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            title.setText(theTitle);
        }
        type.setBackgroundResource(R.drawable.icon_amap_star);
        if (bean.getClientClass() != null && !TextUtils.isEmpty(bean.getClientClass().getName())) {
            theLevel = bean.getClientClass().getName();
            level.setText(formatClientText(R.string.client_level_replace,theLevel));
        } else {
            level.setText(formatClientText(R.string.client_level_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        }
        boolean saveStatus = bean.getCooperated();
        String theCooperated = ResourceHelper.getStringOrEmpty(saveStatus ? R.string.cooperated_true : R.string.cooperated_false);
        preserve.setText(formatClientText(R.string.collaborate_status_key, theCooperated));
        return view;
    }


    /**
     * When TextUtil.isEmpty accepts the parameter, it is replaced by the not_set text before formatting. An
     * idRes of 0 with any other parameter returns the parameter itself.
     */
    private String formatClientText(int idRes, String parameter) {
        if (TextUtil.isEmpty(parameter)) {
            parameter = ResourceHelper.getStringOrEmpty(R.string.not_set);
            return ResourceHelper.formatResourceString(idRes, parameter);
        } else if (idRes == 0) {
            if (TextUtil.isEmpty(parameter)) {
                return ResourceHelper.formatResourceString(idRes, ResourceHelper.getStringOrEmpty(R.string.not_set));
            } else {
                return parameter;
            }
        } else {
            // This is the usual path, with a non-empty parameter and a non-zero resource id.
            return ResourceHelper.formatResourceString(idRes, parameter);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Navigation happens only in card mode, where info windows are disabled; in plain mode a
        // tap just opens the info window.
        if (!marker.isInfoWindowEnable()){
            AmapClient.ListBean listBean = (AmapClient.ListBean) marker.getObject();
            LogUtils.log("点击marker 客户id : " + listBean.getId());
            // Clients with an empty id do not open a detail screen.
            if(!TextUtils.isEmpty(listBean.getId())){
                String cooperatedStr;
                boolean cooperated = listBean.getCooperated();
                if (cooperated) {
                    cooperatedStr = ResourceHelper.getStringOrEmpty(R.string.cooperated_true);
                } else {
                    cooperatedStr = ResourceHelper.getStringOrEmpty(R.string.cooperated_false);
                }
                String theType = "", theLevel = "";
                if (listBean.getClientType() != null && !TextUtil.isEmpty(listBean.getClientType().getName())) {
                    theType = listBean.getClientType().getName();
                } else {
                    theType = ResourceHelper.getStringOrEmpty(R.string.not_set);
                }
                if (listBean.getClientClass() != null && !TextUtil.isEmpty(listBean.getClientClass().getName())) {
                    theLevel = listBean.getClientClass().getName();
                } else {
                    theLevel = ResourceHelper.getStringOrEmpty(R.string.not_set);
                }
                // Sends five string extras. The class and type fall back to not_set when their
                // objects or names are missing.
                Intent intent = new Intent(this, ClientInfoActivity.class);
                intent.putExtra("clientId", listBean.getId());
                intent.putExtra("clientName",listBean.getName());
                intent.putExtra("clientCooperated",cooperatedStr);
                intent.putExtra("clientClass",theLevel);
                intent.putExtra("clientType",theType);
                launchIntent(intent);
            }
        }
        // Returning false lets the map also run its default handling for the marker tap.
        return false;
    }

    /**
     * A single info-window view is inflated on first use and reused for every marker, and it is
     * rebound on each request.
     */
    private class ClientInfoWindowAdapter implements AMap.InfoWindowAdapter {
        View infoView = null;
        private AmapClient.ListBean clientBean;

        @Override
        public View getInfoWindow(Marker marker) {
            if (infoView == null){
                infoView = LayoutInflater.from(AmapClientActivity.this).inflate(R.layout.info_window_foot_print, null);
            }
            bindInfoWindow(marker, infoView);
            return infoView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Returning null here lets the view from getInfoWindow be used as the whole window.
            return null;
        }

        public void bindInfoWindow(final Marker marker, View view) {
            // The field is overwritten on each bind, so it always holds the bean of the marker
            // bound last.
            clientBean = (AmapClient.ListBean) marker.getObject();
            TextView title = (TextView) view.findViewById(R.id.info_window_title);
            TextView level = (TextView) view.findViewById(R.id.info_window_class);
            TextView preserve = (TextView) view.findViewById(R.id.info_window_cooperated);
            LinearLayout personalLl = (LinearLayout) view.findViewById(R.id.info_window_background);
            TextView type = (TextView) view.findViewById(R.id.info_window_number);
            String theTitle = clientBean.getName();

            String theLevel ="";
            if (!TextUtils.isEmpty(theTitle)) {
                title.setText(theTitle);
            } else {
                title.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
            type.setBackgroundResource(R.drawable.icon_amap_star);
            if (clientBean.getClientClass() != null && !TextUtils.isEmpty(clientBean.getClientClass().getName())) {
                theLevel = clientBean.getClientClass().getName();
            level.setText(formatClientText(R.string.client_level_replace,theLevel));
            } else {
                level.setText(formatClientText(R.string.client_level_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
            }

            boolean saveStatus = clientBean.getCooperated();
            String theCooperated = ResourceHelper.getStringOrEmpty(saveStatus ? R.string.cooperated_true : R.string.cooperated_false);
            preserve.setText(formatClientText(R.string.collaborate_status_key, theCooperated));
            // The click listener is replaced on each bind and reads the clicked marker's own bean
            // to build the detail intent.
            personalLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AmapClient.ListBean listBean = (AmapClient.ListBean) marker.getObject();
                    LogUtils.log("点击marker 客户id : " + listBean.getId());
                    if(!TextUtils.isEmpty(listBean.getId())){
                        String cooperatedStr;
                        boolean cooperated = clientBean.getCooperated();
                        if (cooperated) {
                            cooperatedStr = ResourceHelper.getStringOrEmpty(R.string.cooperated_true);
                        } else {
                            cooperatedStr = ResourceHelper.getStringOrEmpty(R.string.cooperated_false);
                        }
                        String theType = "", theLevel = "";
                        if (listBean.getClientType() != null && !TextUtil.isEmpty(listBean.getClientType().getName())) {
                            theType = listBean.getClientType().getName();
                        } else {
                            theType = ResourceHelper.getStringOrEmpty(R.string.not_set);
                        }
                        if (listBean.getClientClass() != null && !TextUtil.isEmpty(listBean.getClientClass().getName())) {
                            theLevel = listBean.getClientClass().getName();
                        } else {
                            theLevel = ResourceHelper.getStringOrEmpty(R.string.not_set);
                        }
                        Intent intent = new Intent(AmapClientActivity.this, ClientInfoActivity.class);
                        intent.putExtra("clientId", listBean.getId());
                        intent.putExtra("clientName",listBean.getName());
                        intent.putExtra("clientCooperated",cooperatedStr);
                        intent.putExtra("clientClass",theLevel);
                        intent.putExtra("clientType",theType);
                        launchIntent(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView != null){
            // The MapView saves its state into the same bundle that onCreate later passes to
            // mapView.onCreate.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map always returns to plain pins, whatever the current mode, using the
        // same steps as toggleInfoWindows' true branch. Before the first load, markers is empty,
        // so the loop never touches clientList.
        lookToggled = false;
        look.setImageResource(R.drawable.icon_look_open);
        for (int i=0; i<markers.size(); i++){
            clientList.get(i).setShowInfoWindow(false);
            markers.get(i).hideInfoWindow();
            markers.get(i).setInfoWindowEnable(true);
            markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createMarkerView(this)));
        }
    }
}
