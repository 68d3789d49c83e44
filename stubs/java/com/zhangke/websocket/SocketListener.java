// Stand-in for SocketListener of the 0xZhangKe WebSocket library (com.zhangke.websocket), which
// no registry serves: what a WebSocketManager tells the listeners added to it. The callers in this
// tree only react to the connection going down.
package com.zhangke.websocket;

public interface SocketListener {
    void onDisconnect();
}
