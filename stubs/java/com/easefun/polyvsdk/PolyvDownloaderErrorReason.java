// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {

    public enum ErrorType {
        /** The file could not be written to the download folder. */
        WRITE_FAILED(2);

        private final int code;

        ErrorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final ErrorType type;

    public PolyvDownloaderErrorReason(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
