// Stand-in for WebSocketSetting of the 0xZhangKe WebSocket library (com.zhangke.websocket), which
// no registry serves: the address WebSocketHandler.init gives the default WebSocketManager.
package com.zhangke.websocket;

public class WebSocketSetting {

    private String connectUrl;

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public String getConnectUrl() {
        return connectUrl;
    }
}
