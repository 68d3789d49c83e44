// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run.
// Looks for downloaded copies of a video in the download folder, where PolyvDownloader leaves them:
// "polyvdownload" in the app's external files folder, one file "<vid>_<bitrate>.mp4" (video) or
// ".mp3" (audio) each.
package com.easefun.polyvsdk.video;

import android.app.ActivityThread;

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
        return new LocalVideo(find(vid, 0, ".mp4"));
    }

    public static LocalVideo validateLocalVideo(String vid, int bitRate) {
        return new LocalVideo(find(vid, bitRate, ".mp4"));
    }

    /** The downloaded audio files of the video (any bitrate). */
    public static List<File> validateMP3Audio(String vid) {
        return find(vid, 0, ".mp3");
    }

    /** The downloaded audio file of that bitrate, or null. */
    public static File validateMP3Audio(String vid, int bitRate) {
        List<File> files = find(vid, bitRate, ".mp3");
        return files.isEmpty() ? null : files.get(0);
    }

    /** The files of the vid with that ending, of that bitrate or (0) any. */
    private static List<File> find(String vid, int bitRate, String ending) {
        List<File> found = new ArrayList<File>();
        File[] files = new File(ActivityThread.currentApplication().getExternalFilesDir(null), "polyvdownload").listFiles();
        if (files == null) {
            return found;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(vid + "_") && name.endsWith(ending)
                    && (bitRate == 0 ? name.substring(vid.length() + 1, name.length() - ending.length()).matches("[0-9]+")
                    : name.equals(vid + "_" + bitRate + ending))) {
                found.add(file);
            }
        }
        return found;
    }
}
