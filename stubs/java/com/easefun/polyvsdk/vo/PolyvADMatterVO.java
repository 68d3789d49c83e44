// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// An advertisement of a video.
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {

    private final String addrUrl;

    public PolyvADMatterVO(String addrUrl) {
        this.addrUrl = addrUrl;
    }

    /** The page the advertisement links to. */
    public String getAddrUrl() {
        return addrUrl;
    }
}
