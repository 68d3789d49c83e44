// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// Downloads one video file (vid, bitrate, file type); its state is kept in memory. The files come
// from the video service, which cannot be reached here: a started download reports onStart, then
// fails with VIDEO_SERVICE_UNREACHABLE. Listeners are called on the main thread.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

public class PolyvDownloader {

    private final String vid;
    private final int bitrate;
    private final int fileType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPolyvDownloaderProgressListener progressListener;
    private IPolyvDownloaderStartListener startListener;
    private boolean downloading;
    /** Increased by stop/delete so that a pending answer of an earlier start is dropped. */
    private int run;

    PolyvDownloader(String vid, int bitrate, int fileType) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.fileType = fileType;
    }

    public String getVid() {
        return vid;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFileType() {
        return fileType;
    }

    public synchronized boolean isDownloading() {
        return downloading;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) {
        this.startListener = listener;
    }

    public void start(Context context) {
        final int thisRun;
        synchronized (this) {
            if (downloading) {
                return;
            }
            downloading = true;
            thisRun = ++run;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isRun(thisRun)) {
                    return;
                }
                IPolyvDownloaderStartListener l = startListener;
                if (l != null) {
                    l.onStart();
                }
                synchronized (PolyvDownloader.this) {
                    downloading = false;
                }
                IPolyvDownloaderProgressListener p = progressListener;
                if (p != null) {
                    p.onDownloadFail(new PolyvDownloaderErrorReason(
                            PolyvDownloaderErrorReason.ErrorType.VIDEO_SERVICE_UNREACHABLE));
                }
            }
        });
    }

    public synchronized void stop() {
        downloading = false;
        run++;
    }

    /** Stops the download and drops what was downloaded (nothing is, here). */
    public synchronized boolean deleteVideo() {
        downloading = false;
        run++;
        return true;
    }

    private synchronized boolean isRun(int thisRun) {
        return run == thisRun && downloading;
    }
}
