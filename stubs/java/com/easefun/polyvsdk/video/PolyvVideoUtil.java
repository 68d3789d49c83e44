// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// Looks for downloaded copies of a video. Nothing can be downloaded here (see PolyvDownloader), so
// there never is one.
package com.easefun.polyvsdk.video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PolyvVideoUtil {

    /** What was found of a video on the device. */
    public static class LocalVideo {
        private final List<File> files;

        LocalVideo(List<File> files) {
            this.files = files;
        }

        public boolean hasLocalVideo() {
            return !files.isEmpty();
        }
    }

    public static LocalVideo validateLocalVideo(String vid) {
        return new LocalVideo(new ArrayList<File>());
    }

    public static LocalVideo validateLocalVideo(String vid, int bitRate) {
        return new LocalVideo(new ArrayList<File>());
    }

    /** The downloaded audio files of the video (any bitrate). */
    public static List<File> validateMP3Audio(String vid) {
        return new ArrayList<File>();
    }

    /** The downloaded audio file of that bitrate, or null. */
    public static File validateMP3Audio(String vid, int bitRate) {
        return null;
    }
}
