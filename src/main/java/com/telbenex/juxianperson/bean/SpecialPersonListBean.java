/*
 * Holds one page of special persons: the outer bean carries only the list, and each ItemsBean row
 * holds a person's id, name, idCard, town, area and village titles and type id.
 */
package com.telbenex.juxianperson.bean;

import java.util.List;

/**
 * One page of special persons of one type.
 */
public class SpecialPersonListBean {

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
     * One special person as listed. personTypeID is the type the record belongs to.
     */
    public static class ItemsBean {

        /**
         * Reads 0 when never set.
         */
        private int id;
        private String name;
        private String idCard;
        /**
         * The place is given as display titles, not the town, area and village ids that
         * SpecialPersonEditData holds.
         */
        private String townTitle;
        private String areaTitle;
        private String villageTitle;
        /**
         * An int that defaults to 0, so a row without a type reads 0 rather than null.
         */
        private int personTypeID;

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

        public int getPersonTypeID() {
            return personTypeID;
        }

        public void setPersonTypeID(int personTypeID) {
            this.personTypeID = personTypeID;
        }
    }
}
