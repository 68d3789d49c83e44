/*
 * Holds course content as a tree of ItemsBean nodes. Each node has an id, title, vid and duration,
 * and its items list holds child nodes of the same type, so depth is not fixed. The id, title,
 * vid, duration and items fields have only getters. choose, chooseItemId and the image, room and
 * lecturer fields have setters, so code fills them in after creation.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformCourseContent {
    private List<ItemsBean> list;

    public List<ItemsBean> getList() {
        return list;
    }

    public static class ItemsBean {
        private int id;
        private String title;
        private String vid;
        private String duration;
        /**
         * Same type as the enclosing node, so code walking the tree must recurse and stop where
         * items is null or empty.
         */
        private List<ItemsBean> items;
        /**
         * Defaults to false. Nothing here clears choose on other nodes, so keeping a single node
         * selected is up to the caller.
         */
        private boolean choose;
        /**
         * Starts at 0 until setChooseItemId is called.
         */
        private int chooseItemId;
        private String imagerUrl;
        private String roomId;
        private String lecturerId;
        private String lecturerName;
        private String lecturerAvatar;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVid() {
            return vid;
        }

        public String getDuration() {
            return duration;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public int getChooseItemId() {
            return chooseItemId;
        }

        public void setChooseItemId(int chooseItemId) {
            this.chooseItemId = chooseItemId;
        }

        public String getImagerUrl() {
            return imagerUrl;
        }

        public void setImagerUrl(String imagerUrl) {
            this.imagerUrl = imagerUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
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

        public void setLecturerAvatar(String lecturerAvatar) {
            this.lecturerAvatar = lecturerAvatar;
        }
    }
}
