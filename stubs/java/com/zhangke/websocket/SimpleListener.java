// Stand-in for SimpleListener of the 0xZhangKe WebSocket library (com.zhangke.websocket), which
// no registry serves: a SocketListener callers subclass, overriding only what they need.
package com.zhangke.websocket;

public abstract class SimpleListener implements SocketListener {

    @Override
    public void onDisconnect() {
    }
}
