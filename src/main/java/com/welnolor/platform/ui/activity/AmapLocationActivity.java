/*
 * Shows a screen for picking a sign-in address, with the map and list panels hidden, and starts
 * high-accuracy location updates once the parent reports the map ready. Each successful fix stores
 * the latitude and longitude. Failed fixes are logged with their error code. When an address is
 * selected, a copy of it is posted on the EventBus under the tag "SignInAddressInfo". The
 * lifecycle methods remove the listener and stop updates in onStop, restart them in onStart, and
 * release the client in onDestroy.
 */
package com.welnolor.platform.ui.activity;

import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.welnolor.platform.model.SearchAddressInfo;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;

/**
 * 功能:定位活动
 */
public class AmapLocationActivity extends AmapActivity1 {

    private AMapLocationClientOption locationOption = null;
    /**
     * Stays null until onMapReady runs, and is set back to null in onDestroy, so every lifecycle
     * method checks it before use.
     */
    private AMapLocationClient locationClient = null;

    /**
     * Overwritten on every fix whose error code is 0; it stays null until the first successful
     * fix.
     */
    private Double latitude;
    private Double longitude;

    @Override
    protected void resetLayout() {
        super.resetLayout();
        mapLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);

        // Both the inherited flag and the visible loading state are cleared, so no loading
        // indicator shows while the panels are hidden.
        loading = false;
        setLoading(false);
    }

    @Override
    public void onAddressSelected(SearchAddressInfo info) {
        // Builds a new SearchAddressInfo with its own LatLonPoint, so the posted object does not
        // share the point instance with the selected item.
        LogUtils.log("选择地址 : " + info.addressName);
        // 发送选择的地址给打卡签到界面
        SearchAddressInfo addressInfo = new SearchAddressInfo(
                info.title,
                info.addressName,
                info.isChoose,
                new LatLonPoint(info.latLonPoint.getLatitude(),
                        info.latLonPoint.getLongitude()),
                info.adCode);
        EventBus.getDefault().post(addressInfo, "SignInAddressInfo");
    }

    @Override
    public void onAddressTitleChosen(SearchAddressInfo item) {
        showTitle(item.title);
    }

    @Override
    public void onMapReady(AMap aMap) throws Exception {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为 AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix is requested every 1000 ms, each with a resolved address. The network timeout is
        // 20000 ms, which is 20 seconds.
        locationOption.setInterval(1000);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(20000);
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 定位监听
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result is ignored silently.
            if (null != loc) {

                //解析定位结果
                //errCode等于0代表定位成功，其它的为定位失败，具体的可以参照官网定位错误码说明
                if (loc.getErrorCode() == 0) {
                    //定位地址
                    //获取定位和地址

                    latitude = loc.getLatitude();//获取纬度
                    longitude = loc.getLongitude();//获取经度
                    LogUtils.log("获取当前地址 : lat " + latitude + " & lng : " + longitude);
                } else {
                    //定位失败的时候打印错误码和错误说明
                    Log.e("AmapError", "location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // On the first onStart the client does not exist yet, so nothing happens. After a return
        // from onStop, this re-registers the listener removed there and restarts updates.
        if (locationClient != null) {
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止定位
        if (locationClient != null) {
            // The listener is removed before stopping, so no callbacks arrive while the activity
            // is not visible.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // The SDK client is released and the field is cleared, so later lifecycle calls skip
            // it.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected int getDelayMillis(){
        // Overrides the parent's delay with 500 ms.
        return 500;
    }
}
