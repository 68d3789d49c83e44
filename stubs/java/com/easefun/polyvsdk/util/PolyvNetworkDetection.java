// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// Follows the device's connection (wifi / mobile / none) and whether the user allowed playing over
// mobile data.
package com.easefun.polyvsdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PolyvNetworkDetection {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_MOBILE = ConnectivityManager.TYPE_MOBILE;
    public static final int TYPE_WIFI = ConnectivityManager.TYPE_WIFI;

    public interface IOnNetworkChangedListener {
        void onChanged(int networkType);
    }

    private final Context context;
    private final BroadcastReceiver receiver;
    private IOnNetworkChangedListener listener;
    private boolean allowMobile;
    private int networkType;
    private boolean registered;

    public PolyvNetworkDetection(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.networkType = currentType();
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int type = currentType();
                if (type != networkType) {
                    networkType = type;
                    if (listener != null) {
                        listener.onChanged(type);
                    }
                }
            }
        };
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public void setOnNetworkChangedListener(IOnNetworkChangedListener listener) {
        this.listener = listener;
    }

    public boolean isMobileType() {
        return networkType == TYPE_MOBILE;
    }

    public boolean isWifiType() {
        return networkType == TYPE_WIFI;
    }

    public boolean isAllowMobile() {
        return allowMobile;
    }

    /** The user agreed to play over mobile data. */
    public void allowMobile() {
        allowMobile = true;
    }

    public void destroy() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        listener = null;
    }

    private int currentType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
