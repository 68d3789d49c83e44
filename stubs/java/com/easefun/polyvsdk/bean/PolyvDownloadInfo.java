// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// A download record: the video (vid, bitrate, file type), what the app shows of it (title, cover,
// room id, lecturer) and its progress (percent = bytes done, total = bytes in all). status, choose
// and expand are only kept for the list that shows it.
package com.easefun.polyvsdk.bean;

public class PolyvDownloadInfo {

    private String vid;
    private String duration;
    private long filesize;
    private int bitrate;
    private String title;
    private String coverImg;
    private String id;
    private String lecturerId;
    private String lecturerName;
    private String lecturerAvatar;
    private String userId;
    private int fileType;
    private long percent;
    private long total;
    private int status;
    private boolean choose;
    private boolean expand;

    public PolyvDownloadInfo() {
    }

    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title, String coverImg,
                             String id, String lecturerId, String lecturerName, String lecturerAvatar, String userId) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.coverImg = coverImg;
        this.id = id;
        this.lecturerId = lecturerId;
        this.lecturerName = lecturerName;
        this.lecturerAvatar = lecturerAvatar;
        this.userId = userId;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getId() {
        return id;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getLecturerAvatar() {
        return lecturerAvatar;
    }

    public void setLecturerAvatar(String lecturerAvatar) {
        this.lecturerAvatar = lecturerAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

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

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    @Override
    public String toString() {
        return "PolyvDownloadInfo{vid='" + vid + "', bitrate=" + bitrate + ", fileType=" + fileType
                + ", title='" + title + "', id='" + id + "', userId='" + userId + "', percent=" + percent
                + ", total=" + total + "}";
    }
}
