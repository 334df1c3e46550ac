/*
 * Holds the detailed view of one event transaction, with every field, identifiers and counts
 * included, typed String behind a plain getter and setter with no checks. Because nothing is
 * numeric, any field reads null until set, and a caller that needs a number must parse it and
 * handle null or non-numeric text itself. Alongside the source, dispute type, urgency, town, area
 * and village identifiers it carries title fields, plus creationTime and currentProcessName, which
 * EventTransactionBean lacks. No method depends on another, so fields can be set in any order.
 */
package com.telbenex.juxianperson.bean;

public class EventTransactionDetailsBean {

    /**
     * id is text here but int in EventTransactionBean and the list item bean, so moving a record
     * between them needs a conversion each way.
     */
    private String id;
    private String sourceID;
    /**
     * Each title field sits next to the identifier it names, but the two are stored independently
     * and nothing here keeps them consistent.
     */
    private String sourceTitle;
    private String disputeTypeID;
    private String disputeTypeTitle;
    private String urgencyID;
    private String urgencyTitle;
    private String uploadName;
    private String userID;
    private String townID;
    private String townTitle;
    private String areaID;
    private String areaTitle;
    private String villageID;
    private String villageTitle;
    private String party;
    private String phone;
    /**
     * A count kept as text, with no check that it is a number or non-negative.
     */
    private String involveNum;
    private String eventAddress;
    private String eventDesc;
    private String evidence;
    private String agreement;
    /**
     * Here imgUrl is String, where EventTransactionBean types it Object.
     */
    private String imgUrl;
    private String suggestionDesc;
    /**
     * status as text: its values aren't checked, and it reads null rather than 0 when unset.
     */
    private String status;
    private String handleTownID;
    private String xPoint;
    private String yPoint;
    /**
     * Held as text in whatever format it is given; no parsing or ordering is done here.
     */
    private String creationTime;
    private String processContent;
    /**
     * fileID is text here and int in EventTransactionBean, so an unset value is null here rather
     * than 0.
     */
    private String fileID;
    /**
     * Also present in EventTransactionListBean.ItemsBean with the same String type, but absent
     * from EventTransactionBean.
     */
    private String currentProcessName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceID() {
        return sourceID;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public String getDisputeTypeID() {
        return disputeTypeID;
    }

    public void setDisputeTypeID(String disputeTypeID) {
        this.disputeTypeID = disputeTypeID;
    }

    public String getUrgencyID() {
        return urgencyID;
    }

    public void setUrgencyID(String urgencyID) {
        this.urgencyID = urgencyID;
    }

    public String getUploadName() {
        return uploadName;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTownID() {
        return townID;
    }

    public void setTownID(String townID) {
        this.townID = townID;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getVillageID() {
        return villageID;
    }

    public void setVillageID(String villageID) {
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

    public String getInvolveNum() {
        return involveNum;
    }

    public void setInvolveNum(String involveNum) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHandleTownID() {
        return handleTownID;
    }

    public void setHandleTownID(String handleTownID) {
        this.handleTownID = handleTownID;
    }

    /**
     * Accessor spelled XPoint while the field is xPoint, so code that names properties by
     * accessors and code that reads fields see different names, as in EventTransactionBean.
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

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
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

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getUrgencyTitle() {
        return urgencyTitle;
    }

    public void setUrgencyTitle(String urgencyTitle) {
        this.urgencyTitle = urgencyTitle;
    }

    public String getDisputeTypeTitle() {
        return disputeTypeTitle;
    }

    public void setDisputeTypeTitle(String disputeTypeTitle) {
        this.disputeTypeTitle = disputeTypeTitle;
    }

    public String getCurrentProcessName() {
        return currentProcessName;
    }

    public void setCurrentProcessName(String currentProcessName) {
        this.currentProcessName = currentProcessName;
    }
}
