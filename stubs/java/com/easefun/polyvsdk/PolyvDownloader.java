// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// Downloads one video file (vid, bitrate, file type); its state is kept in memory. The file is the
// stand-in clip's (PolyvSDKUtil) of that bitrate: a started download reports onStart, then writes
// the file into the download folder that PolyvVideoUtil reads ("polyvdownload" in the app's external
// files folder, "<vid>_<bitrate>.mp4", or ".mp3" for audio) a tenth at a time, one tenth every
// STEP_MILLIS on the main looper's clock, reporting each to onDownload, and at its end
// onDownloadSuccess. A stopped download goes on from the length written. Listeners are called on
// the main thread.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PolyvDownloader {

    private static final long STEP_MILLIS = 100;

    private final String vid;
    private final int bitrate;
    private final int fileType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPolyvDownloaderProgressListener progressListener;
    private IPolyvDownloaderStartListener startListener;
    private boolean downloading;
    /** Increased by stop/delete so that a pending answer of an earlier start is dropped. */
    private int run;
    private File file;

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
        File folder = new File(context.getExternalFilesDir(null), "polyvdownload");
        folder.mkdirs();
        file = new File(folder, vid + "_" + bitrate + (fileType == 1 ? ".mp3" : ".mp4"));
        final long total = PolyvSDKUtil.loadVideoJSON2Video(vid).getFileSizeMatchVideoType(bitrate, fileType);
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
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRun(thisRun)) {
                            return;
                        }
                        long current = Math.min(total, file.length() + (total + 9) / 10);
                        try {
                            FileOutputStream out = new FileOutputStream(file, true);
                            try {
                                out.write(new byte[(int) (current - file.length())]);
                            } finally {
                                out.close();
                            }
                        } catch (IOException e) {
                            synchronized (PolyvDownloader.this) {
                                downloading = false;
                            }
                            if (progressListener != null) {
                                progressListener.onDownloadFail(new PolyvDownloaderErrorReason(
                                        PolyvDownloaderErrorReason.ErrorType.WRITE_FAILED));
                            }
                            return;
                        }
                        if (progressListener != null) {
                            progressListener.onDownload(current, total);
                        }
                        if (current < total) {
                            handler.postDelayed(this, STEP_MILLIS);
                            return;
                        }
                        synchronized (PolyvDownloader.this) {
                            downloading = false;
                        }
                        if (progressListener != null) {
                            progressListener.onDownloadSuccess();
                        }
                    }
                }, STEP_MILLIS);
            }
        });
    }

    public synchronized void stop() {
        downloading = false;
        run++;
    }

    /** Stops the download and drops what was downloaded. */
    public synchronized boolean deleteVideo() {
        downloading = false;
        run++;
        return file == null || !file.exists() || file.delete();
    }

    private synchronized boolean isRun(int thisRun) {
        return run == thisRun && downloading;
    }
}
