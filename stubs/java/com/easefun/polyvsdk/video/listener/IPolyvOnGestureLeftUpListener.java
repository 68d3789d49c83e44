// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftUpListener {

    void callback(boolean isFinish, boolean isPortrait);
}
