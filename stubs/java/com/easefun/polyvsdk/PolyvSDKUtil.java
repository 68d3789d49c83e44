// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run.
// No video service is reachable here: every vid stands for one stand-in clip of CLIP_SECONDS
// (two minutes), in bitrates 1..3 (流畅, 高清, 超清) of BYTES_PER_SECOND times the bitrate bytes a
// second. The video view plays it, the downloader writes a file of that size.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PolyvSDKUtil {

    private static final int CLIP_SECONDS = 120;
    private static final int BYTES_PER_SECOND = 1024;

    /** The video's information: that of the stand-in clip. */
    public static PolyvVideoVO loadVideoJSON2Video(String vid) {
        if (vid == null || vid.length() == 0) {
            throw new IllegalArgumentException("vid is empty");
        }
        List<Long> sizes = new ArrayList<Long>();
        for (int bitRate = 1; bitRate <= 3; bitRate++) {
            sizes.add((long) CLIP_SECONDS * BYTES_PER_SECOND * bitRate);
        }
        String duration = String.format(Locale.US, "%02d:%02d:%02d", CLIP_SECONDS / 3600, CLIP_SECONDS / 60 % 60, CLIP_SECONDS % 60);
        return new PolyvVideoVO(vid, duration, sizes.size(), sizes, false);
    }

    /** The exception with its stack trace, after the code. */
    public static String getExceptionFullMessage(Throwable e, int code) {
        StringWriter writer = new StringWriter();
        writer.append("code ").append(String.valueOf(code)).append(": ");
        if (e != null) {
            e.printStackTrace(new PrintWriter(writer));
        }
        return writer.toString();
    }
}
