/*
 * Saves a client's location. The client id comes from the intent extras. When a working address is
 * chosen, it is checked and then sent to saveLocation together with the device coordinates stored
 * in SpUtils. A "200" reply posts the new distance and closes the activity.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.welnolor.platform.model.ClientInfo;
import com.welnolor.platform.model.WorkingAddressesBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 功能:客戶定位
 */
public class AmapSendClientLocationActivity extends AmapActivity1 {

    /**
     * Read from the "clientId" extra. It stays null when there are no extras, so every save then
     * fails the check.
     */
    private String clientId;
    /**
     * Both are read from SpUtils as strings just before each request; no location listener updates
     * them here.
     */
    private String longitude;
    private String latitude;

    @Override
    protected void initData() {
        super .initData();
        Bundle data = getIntent().getExtras();
        if(data != null)
        {
            clientId = data.getString("clientId");
        }

        setLoading(true);
    }

    @Override
    public void onWorkingAddressSelected(WorkingAddressesBean workingAddresses) {
        saveClientLocation(workingAddresses);
    }

    private void saveClientLocation(WorkingAddressesBean workingAddresses) {
        LogUtils.log("workingAddresses : " + workingAddresses.toString());
        LogUtils.log("clientId : " + this.clientId);

        // 缺少客户或有效坐标时不保存
        if (TextUtils.isEmpty(clientId)
                || workingAddresses == null
                || workingAddresses.getLatLonPoint() == null
                || workingAddresses.getLatLonPoint().getLatitude() == 0
                || workingAddresses.getLatLonPoint().getLongitude() == 0) {
            ToastUtils.show("保存定位失败");
            return;
        }

        longitude = SpUtils.getString("Longitude");
        latitude = SpUtils.getString("Latitude");

        subscribe(ApiClient.getInstance()
                .saveLocation(
                        clientId,
                        workingAddresses.getAdCode(),
                        workingAddresses.getAddress(),
                        "" + workingAddresses.getLatLonPoint().getLongitude(),
                        "" + workingAddresses.getLatLonPoint().getLatitude(),
                        longitude, //当前定位的经纬度
                        latitude), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<ClientInfo> response) {
                // LoadingSubscriber's onNext runs first. Only code "200" triggers any action; any
                // other code leaves the activity open without a toast.
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show("定位保存成功");
                        // 通知定位距离已更新
                        EventBus.getDefault().post(response.getData().getDistance(),"setCliientDistance");
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling, the failure is only logged and the activity stays
                // open.
                super .onError(e);
                LogUtils.log("","请求失败 saveClientLocation : " + e.getMessage());
            }
        });
    }

}
