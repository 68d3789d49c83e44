// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// A question shown during a video: type 0 a quiz, type 1 an audition prompt.
package com.easefun.polyvsdk.vo;

public class PolyvQuestionVO {

    private final int type;
    private final String question;

    public PolyvQuestionVO(int type, String question) {
        this.type = type;
        this.question = question;
    }

    public int getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }
}
