/*
 * Models a category list in which each category entry holds its own list of brands, all built from
 * plain fields with getters. ListBean adds a choose flag and a sortLetters value that callers can
 * set after the data arrives. BrandBean adds parentChooseId, so a brand can carry the id of a
 * chosen category. The list and brand collections have no setters, so they keep whatever was
 * stored when the object was filled.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformLiveProductType {
    /**
     * getList hands back this same list object, so edits made through it change this instance.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<BrandBean> brand;
        private String id;
        private String image;
        private String name;
        private String slug;
        private String sortLetters;
        /**
         * Starts false and changes only through setChoose.
         */
        private boolean choose;

        public List<BrandBean> getBrand() {
            return brand;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    public static class BrandBean {
        private String id;
        private String image;
        private String name;
        /**
         * Nothing in this class copies it from ListBean; it holds only what setParentChooseId or
         * population stores.
         */
        private String parentChooseId;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentChooseId() {
            return parentChooseId;
        }

        public void setParentChooseId(String parentChooseId) {
            this.parentChooseId = parentChooseId;
        }
    }
}
