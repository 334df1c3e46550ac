/*
 * Holds one page of population records: the outer bean carries only the list, and each ItemsBean
 * row holds one person's id, name, idCard, the town, area and village titles, and the household
 * link in parentID.
 */
package com.telbenex.juxianperson.bean;

import java.util.List;

/**
 * One page of population records.
 */
public class PersonListBean {

    /**
     * Null until set; getItems returns this same list, so edits to it reach the bean.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One person as listed. parentID is 0 for a household head, else the head's id. The three
     * titles name the person's town, area and village.
     */
    public static class ItemsBean {

        private int id;
        private String name;
        private String idCard;
        private String townTitle;
        private String areaTitle;
        private String villageTitle;
        /**
         * For a household whose head has id 12, the head's row carries parentID 0 and each
         * member's row carries 12, so members are gathered by comparing parentID with a head's id.
         */
        private int parentID;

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

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getTownTitle() {
            return townTitle;
        }

        public void setTownTitle(String townTitle) {
            this.townTitle = townTitle;
        }

        public String getAreaTitle() {
            return areaTitle;
        }

        public void setAreaTitle(String areaTitle) {
            this.areaTitle = areaTitle;
        }

        public String getVillageTitle() {
            return villageTitle;
        }

        public void setVillageTitle(String villageTitle) {
            this.villageTitle = villageTitle;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }
    }
}
