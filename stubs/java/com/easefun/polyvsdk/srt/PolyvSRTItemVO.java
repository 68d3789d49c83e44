// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// One subtitle line and where it is shown.
package com.easefun.polyvsdk.srt;

public class PolyvSRTItemVO {

    private final String subTitle;
    private final boolean topCenter;

    public PolyvSRTItemVO(String subTitle, boolean topCenter) {
        this.subTitle = subTitle;
        this.topCenter = topCenter;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isBottomCenterSubTitle() {
        return !topCenter;
    }

    public boolean isTopCenterSubTitle() {
        return topCenter;
    }
}
