// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// Why a video could not be played.
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {

    /** The video's data could not be loaded from the video service. */
    public static final int LOADING_VIDEO_ERROR = 20;
    /** No video was given. */
    public static final int VID_ERROR = 2;

    /** Marks an int that holds one of the reasons above. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
