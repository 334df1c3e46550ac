package com.telbenex.juxianperson.bean;

import java.util.List;

/**
 * Every dispute type, wrapped in an object (unlike the source and urgency lists, which come as a
 * bare list).
 */
public class DisputeTypeListBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One dispute type. id is what a new dispute sends as disputeTypeID.
     */
    public static class ItemsBean {

        private int id;
        private String title;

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

        /**
         * A spinner's ArrayAdapter shows each row through toString().
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
