/*
 * Holds one page of grid members: the outer bean only carries the list, and each ItemsBean row
 * keeps one member's id, name, phone number and image URL behind plain getters and setters.
 */
package com.telbenex.juxianperson.bean;

import java.util.List;

/**
 * One page of grid members (contacts).
 */
public class ContactsListBean {

    /**
     * Null until set; getItems returns this same list object, so a caller that adds or removes
     * rows changes the bean's page too.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One member. id is also the member's chat user name.
     */
    public static class ItemsBean {

        private int id;
        private String name;
        private String phoneNumber;
        private String imageUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
