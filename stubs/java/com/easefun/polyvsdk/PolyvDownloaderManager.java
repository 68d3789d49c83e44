// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// Keeps one PolyvDownloader per (vid, bitrate, file type), in memory.
package com.easefun.polyvsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PolyvDownloaderManager {

    private static final Map<String, PolyvDownloader> DOWNLOADERS = new LinkedHashMap<String, PolyvDownloader>();

    public static String getKey(String vid, int bitrate, int fileType) {
        return vid + "_" + bitrate + "_" + fileType;
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        String key = getKey(vid, bitrate, fileType);
        PolyvDownloader downloader = DOWNLOADERS.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate, fileType);
            DOWNLOADERS.put(key, downloader);
        }
        return downloader;
    }

    /** Removes the downloader of that video from the manager and returns it (e.g. to delete its file). */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader = DOWNLOADERS.remove(getKey(vid, bitrate, fileType));
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate, fileType);
        }
        downloader.stop();
        return downloader;
    }

    /** Downloads here start at once (no queue), so none is ever waiting. */
    public static synchronized boolean isWaitingDownload(String vid, int bitrate, int fileType) {
        return false;
    }

    /** Starts the downloaders of those keys (see getKey). */
    public static void startUnfinished(List<String> keys, Context context) {
        if (keys == null) {
            return;
        }
        List<PolyvDownloader> toStart = new ArrayList<PolyvDownloader>();
        synchronized (PolyvDownloaderManager.class) {
            for (String key : keys) {
                PolyvDownloader downloader = DOWNLOADERS.get(key);
                if (downloader == null) {
                    // key = vid_bitrate_fileType; the vid itself may hold "_".
                    int typeAt = key.lastIndexOf('_');
                    int bitrateAt = typeAt > 0 ? key.lastIndexOf('_', typeAt - 1) : -1;
                    if (bitrateAt <= 0) {
                        continue;
                    }
                    try {
                        downloader = getPolyvDownloader(key.substring(0, bitrateAt),
                                Integer.parseInt(key.substring(bitrateAt + 1, typeAt)),
                                Integer.parseInt(key.substring(typeAt + 1)));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                }
                toStart.add(downloader);
            }
        }
        for (PolyvDownloader downloader : toStart) {
            downloader.start(context);
        }
    }

    public static synchronized void stopAll() {
        for (PolyvDownloader downloader : DOWNLOADERS.values()) {
            downloader.stop();
        }
    }
}
