/*
 * Holds one page of laws and regulations: the outer bean carries only the list, and each ItemsBean
 * row has one law's id, title, creation time and image URL.
 */
package com.telbenex.juxianperson.bean;

import java.util.List;

/**
 * One page of laws and regulations.
 */
public class LawsRegulationsListBean {

    /**
     * Null until set; getItems hands out this same list, not a copy.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One law as listed. imgUrl may be empty, then the row shows a fixed logo.
     */
    public static class ItemsBean {

        /**
         * Reads 0 when the row never had it set.
         */
        private int id;
        private String title;
        private String creationTime;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
