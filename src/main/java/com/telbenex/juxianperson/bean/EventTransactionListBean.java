/*
 * Holds a list result of event transactions: a totalCount and a list of ItemsBean, each item a
 * flat, mutable record of one event. totalCount and the items list are set separately, so nothing
 * here ties totalCount to the list's size, and the two can differ. getItems hands back the stored
 * list itself, so changes made through it show up in this bean, and it is null until setItems is
 * called. Items use int for identifiers and String for titles, and add fields such as showMenu,
 * chaoQi and personTypeTitle that the other event beans lack.
 */
package com.telbenex.juxianperson.bean;

import java.util.List;

public class EventTransactionListBean {

    /**
     * Defaults to 0 when unset, the same value a real empty result would give.
     */
    private int totalCount;
    /**
     * Null until setItems runs, so callers iterating it must handle null as well as an empty list.
     */
    private List<ItemsBean> items;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored reference without copying, so adding or removing items through it changes
     * this bean.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the given list as is, so later changes the caller makes to that list are seen here;
     * null is accepted.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so it can be created without an enclosing EventTransactionListBean; each
     * instance is one row, independent of the others.
     */
    public static class ItemsBean {

        /**
         * Identifier fields are int and read 0 when unset; where a matching title String field
         * exists, the ID and its title are stored separately and nothing keeps them in step.
         */
        private int sourceID;
        private int disputeTypeID;
        private int urgencyID;
        private String uploadName;
        private int townID;
        private int areaID;
        private int villageID;
        private String party;
        private String phone;
        private int involveNum;
        private String eventAddress;
        private String eventDesc;
        private String evidence;
        private String agreement;
        /**
         * imgUrl is String here, unlike the Object field of the same name in EventTransactionBean.
         */
        private String imgUrl;
        private String suggestionDesc;
        private int status;
        private int handleTownID;
        private String xPoint;
        private String yPoint;
        private String townTitle;
        private String areaTitle;
        private String villageTitle;
        private String personTypeTitle;
        private String sourceTitle;
        private String disputeTypeTitle;
        private String urgencyTitle;
        /**
         * creationTime is plain text and is compared or parsed nowhere in this class.
         */
        private String creationTime;
        /**
         * Declared after the other fields, but its getter and setter work like the rest; it reads
         * 0 when unset.
         */
        private int id;
        /**
         * chaoQi is a String with no conversion and reads null until set.
         */
        private String chaoQi;
        /**
         * A boolean defaulting to false; its getter uses the is prefix, giving isShowMenu rather
         * than getShowMenu.
         */
        private boolean showMenu;
        private String currentProcessName;

        public int getSourceID() {
            return sourceID;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public int getDisputeTypeID() {
            return disputeTypeID;
        }

        public void setDisputeTypeID(int disputeTypeID) {
            this.disputeTypeID = disputeTypeID;
        }

        public int getUrgencyID() {
            return urgencyID;
        }

        public void setUrgencyID(int urgencyID) {
            this.urgencyID = urgencyID;
        }

        public String getUploadName() {
            return uploadName;
        }

        public void setUploadName(String uploadName) {
            this.uploadName = uploadName;
        }

        public int getTownID() {
            return townID;
        }

        public void setTownID(int townID) {
            this.townID = townID;
        }

        public int getAreaID() {
            return areaID;
        }

        public void setAreaID(int areaID) {
            this.areaID = areaID;
        }

        public int getVillageID() {
            return villageID;
        }

        public void setVillageID(int villageID) {
            this.villageID = villageID;
        }

        public String getParty() {
            return party;
        }

        public void setParty(String party) {
            this.party = party;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getInvolveNum() {
            return involveNum;
        }

        public void setInvolveNum(int involveNum) {
            this.involveNum = involveNum;
        }

        public String getEventAddress() {
            return eventAddress;
        }

        public void setEventAddress(String eventAddress) {
            this.eventAddress = eventAddress;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public String getEvidence() {
            return evidence;
        }

        public void setEvidence(String evidence) {
            this.evidence = evidence;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSuggestionDesc() {
            return suggestionDesc;
        }

        public void setSuggestionDesc(String suggestionDesc) {
            this.suggestionDesc = suggestionDesc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public int getHandleTownID() {
            return handleTownID;
        }

        public void setHandleTownID(int handleTownID) {
            this.handleTownID = handleTownID;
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

        public String getPersonTypeTitle() {
            return personTypeTitle;
        }

        public void setPersonTypeTitle(String personTypeTitle) {
            this.personTypeTitle = personTypeTitle;
        }

        public String getSourceTitle() {
            return sourceTitle;
        }

        public void setSourceTitle(String sourceTitle) {
            this.sourceTitle = sourceTitle;
        }

        public String getDisputeTypeTitle() {
            return disputeTypeTitle;
        }

        public void setDisputeTypeTitle(String disputeTypeTitle) {
            this.disputeTypeTitle = disputeTypeTitle;
        }

        public String getUrgencyTitle() {
            return urgencyTitle;
        }

        public void setUrgencyTitle(String urgencyTitle) {
            this.urgencyTitle = urgencyTitle;
        }

        public boolean isShowMenu() {
            return showMenu;
        }

        public void setShowMenu(boolean showMenu) {
            this.showMenu = showMenu;
        }

        /**
         * XPoint in the accessor names versus xPoint in the field means accessor-based and
         * field-based mapping see different property names.
         */
        public String getXPoint() {
            return xPoint;
        }

        public void setXPoint(String xPoint) {
            this.xPoint = xPoint;
        }

        public String getYPoint() {
            return yPoint;
        }

        public void setYPoint(String yPoint) {
            this.yPoint = yPoint;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChaoQi() {
            return chaoQi;
        }

        public void setChaoQi(String chaoQi) {
            this.chaoQi = chaoQi;
        }

        /**
         * Same name and type as in EventTransactionDetailsBean, so the value can be copied across
         * directly.
         */
        public String getCurrentProcessName() {
            return currentProcessName;
        }

        public void setCurrentProcessName(String currentProcessName) {
            this.currentProcessName = currentProcessName;
        }
    }
}
