package com.easefun.polyv.businesssdk.api.common.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.easefun.polyv.foundationsdk.utils.PolyvNetworkUtils;

final class e extends BroadcastReceiver {

    final PolyvBaseVideoView a;

    e(PolyvBaseVideoView videoView) {
        this.a = videoView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored.
        if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        // While a.e is set, every connectivity change goes to that call regardless of connection
        // state. Otherwise isConnected picks recover or error.
        if (a.e) {
            PolyvBaseVideoView.access$4900(a);
        } else if (PolyvNetworkUtils.isConnected(context)) {
            a.onNetWorkRecover();
        } else {
            a.onNetWorkError();
        }
    }

}
