/*
 * Mutable record for one video item: ids, title, cover path, duration, lecturer details, a status
 * code, a choose flag, and bitrate and filesize ints. Most fields have both a getter and a setter,
 * so code can build an entry field by field after creating it with the default constructor.
 */
package com.welnolor.platform.model;

public class PlatformDownloadBean {
    /**
     * An int status that starts at 0. The values passed to setStatus are not checked here.
     */
    private int status;
    private boolean choose;
    private String vid;
    private String id;
    private String title;
    /**
     * A plain string, unlike the CoverImgBean wrapper in PlatformCourseRoomBean, so filling it
     * from a course room takes the inner path string.
     */
    private String coverImg;
    private String duration;
    private String lecturerAvatar;
    private String lecturerId;
    private String lecturerName;
    private int bitrate;
    /**
     * As an int it holds values up to Integer.MAX_VALUE, which is 2147483647.
     */
    private int filesize;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLecturerAvatar() {
        return lecturerAvatar;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }
}
