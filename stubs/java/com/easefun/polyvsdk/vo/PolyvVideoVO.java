// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// What the video service knows of a video: its id, duration, number of bitrates ("definitions")
// and the file size of each bitrate (PolyvSDKUtil fills it in from the stand-in clip).
package com.easefun.polyvsdk.vo;

import java.util.ArrayList;
import java.util.List;

public class PolyvVideoVO {

    private final String vid;
    private final String duration;
    private final int dfNum;
    private final List<Long> fileSize;
    private final boolean mp3Source;

    public PolyvVideoVO(String vid, String duration, int dfNum, List<Long> fileSize, boolean mp3Source) {
        this.vid = vid;
        this.duration = duration;
        this.dfNum = dfNum;
        this.fileSize = fileSize == null ? new ArrayList<Long>() : fileSize;
        this.mp3Source = mp3Source;
    }

    public String getVid() {
        return vid;
    }

    /** "hh:mm:ss". */
    public String getDuration() {
        return duration;
    }

    /** How many bitrates the video has. */
    public int getDfNum() {
        return dfNum;
    }

    /** File size in bytes of each bitrate, the first for bitrate 1. */
    public List<Long> getFileSize() {
        return fileSize;
    }

    /** File size in bytes of that bitrate (1..dfNum) and file type (0 video, 1 audio); 0 if unknown. */
    public long getFileSizeMatchVideoType(int bitRate, int fileType) {
        if (bitRate < 1 || bitRate > fileSize.size()) {
            return 0;
        }
        Long size = fileSize.get(bitRate - 1);
        return size == null ? 0 : size;
    }

    public boolean isMp3Source() {
        return mp3Source;
    }
}
