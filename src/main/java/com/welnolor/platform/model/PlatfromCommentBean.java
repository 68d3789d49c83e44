/*
 * Holds a page of comments together with score statistics: an average, a total, and high, medium
 * and low counts. Every value is set independently, and nothing here derives or checks one value
 * against another.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatfromCommentBean {
    /**
     * avgScore is a float while the other scores are ints, so averages such as 4.5 keep their
     * fraction.
     */
    private float avgScore;
    /**
     * Nothing here enforces that totalScore equals the sum of highScore, midScore and lowScore.
     * For example, high 3, mid 1 and low 1 could arrive with a total of 20.
     */
    private int totalScore;
    private int highScore;
    private int midScore;
    private int lowScore;
    private PagenationBean pagenation;

    private List<PlatfromCommentList> list;

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getHighScore() {
        return highScore;
    }

    public void setHighScore(int highScore) {
        this.highScore = highScore;
    }

    public int getMidScore() {
        return midScore;
    }

    public void setMidScore(int midScore) {
        this.midScore = midScore;
    }

    public int getLowScore() {
        return lowScore;
    }

    public void setLowScore(int lowScore) {
        this.lowScore = lowScore;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<PlatfromCommentList> getList() {
        return list;
    }

    public void setList(List<PlatfromCommentList> list) {
        this.list = list;
    }

}
