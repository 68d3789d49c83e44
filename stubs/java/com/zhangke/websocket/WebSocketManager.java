// Stand-in for WebSocketManager of the 0xZhangKe WebSocket library (com.zhangke.websocket), which
// no registry serves; it hands on to OkHttp's WebSocket. reconnect() opens a connection to the
// setting's address (nothing happens without one), isConnect() tells whether it is open,
// send(text) sends a text frame while it is open, disConnect() closes it, and the listeners added
// with addListener are told on the main thread when an open connection goes down.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketManager {

    private final List<SocketListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    private WebSocketSetting setting;
    private WebSocket webSocket;
    private volatile boolean connected;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    void setSetting(WebSocketSetting setting) {
        this.setting = setting;
    }

    public void addListener(SocketListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        }
    }

    public void removeListener(SocketListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isConnect() {
        return connected;
    }

    public synchronized void reconnect() {
        if (connected) return;
        String url = setting != null ? setting.getConnectUrl() : null;
        if (TextUtils.isEmpty(url)) return;
        if (webSocket != null) {
            webSocket.cancel();
        }
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (WebSocketManager.this) {
                    if (ws == webSocket) connected = true;
                }
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                closed(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                closed(ws);
            }
        });
    }

    public boolean send(String text) {
        WebSocket ws = webSocket;
        return connected && ws != null && ws.send(text);
    }

    public synchronized void disConnect() {
        WebSocket ws = webSocket;
        webSocket = null;
        if (ws != null) {
            ws.close(1000, null);
        }
        if (connected) {
            connected = false;
            notifyDisconnect();
        }
    }

    private void closed(WebSocket ws) {
        synchronized (this) {
            if (ws != webSocket) return;
            webSocket = null;
        }
        boolean was = connected;
        connected = false;
        if (was) notifyDisconnect();
    }

    private void notifyDisconnect() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<SocketListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners);
                }
                for (SocketListener l : copy) {
                    l.onDisconnect();
                }
            }
        });
    }
}
