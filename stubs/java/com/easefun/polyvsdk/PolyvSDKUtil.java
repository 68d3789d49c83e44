// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class PolyvSDKUtil {

    /**
     * The video's information. The video service cannot be asked here, so only the vid is known:
     * no bitrates, sizes 0, duration "00:00:00".
     */
    public static PolyvVideoVO loadVideoJSON2Video(String vid) {
        if (vid == null || vid.length() == 0) {
            throw new IllegalArgumentException("vid is empty");
        }
        return new PolyvVideoVO(vid, "00:00:00", 0, new ArrayList<Long>(), false);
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
