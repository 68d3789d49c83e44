// Stand-in for WebSocketHandler of the 0xZhangKe WebSocket library (com.zhangke.websocket), which
// no registry serves: holds the process-wide WebSocketManager the chat screens share
// (getDefault()). init(setting) gives it the address to connect to; the app's start is where the
// library expects it to be called. Until then getDefault() still answers, with no address.
package com.zhangke.websocket;

public class WebSocketHandler {

    private static WebSocketManager defaultManager;

    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager == null) {
            defaultManager = new WebSocketManager(setting);
        } else {
            defaultManager.setSetting(setting);
        }
        return defaultManager;
    }

    public static synchronized WebSocketManager getDefault() {
        if (defaultManager == null) {
            defaultManager = new WebSocketManager(new WebSocketSetting());
        }
        return defaultManager;
    }
}
