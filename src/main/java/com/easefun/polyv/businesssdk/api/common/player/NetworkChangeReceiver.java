package com.easefun.polyv.businesssdk.api.common.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.easefun.polyv.foundationsdk.utils.PolyvNetworkUtils;

final class NetworkChangeReceiver extends BroadcastReceiver {

    final PolyvBaseVideoView videoView;

    NetworkChangeReceiver(PolyvBaseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored.
        if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        // While forwardNetworkChanges is set, every connectivity change goes to that call regardless of connection
        // state. Otherwise isConnected picks recover or error.
        if (videoView.forwardNetworkChanges) {
            PolyvBaseVideoView.onNetworkChanged(videoView);
        } else if (PolyvNetworkUtils.isConnected(context)) {
            videoView.onNetWorkRecover();
        } else {
            videoView.onNetWorkError();
        }
    }

}
