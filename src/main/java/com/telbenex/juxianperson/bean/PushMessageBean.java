/*
 * Holds one page of notifications: the outer bean carries the list, and each ItemsBean row keeps a
 * message and its creation time as plain strings.
 */
package com.telbenex.juxianperson.bean;

import java.util.List;

/**
 * One page of the user's notifications.
 */
public class PushMessageBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One notification: its text and when it was made.
     */
    public static class ItemsBean {

        private String message;
        /**
         * Kept as the text the server sent, not parsed into a date, so sorting or formatting it is
         * up to the caller.
         */
        private String creationTime;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }
    }
}
