/*
 * Holds one event transaction record as mutable fields, each with a plain getter and setter, and
 * does no validation, conversion or copying. Identifiers and counts are int, so an unset one reads
 * 0 and can't be told apart from a stored 0, while text fields read null until set. imgUrl, the
 * three title fields and processContent are typed Object, so whatever is stored comes back
 * unchanged and a caller must check its type before use. No method depends on another, so fields
 * can be set in any order.
 */
package com.telbenex.juxianperson.bean;

public class EventTransactionBean {

    private int id;
    private int sourceID;
    private int disputeTypeID;
    private int urgencyID;
    private String uploadName;
    private int userID;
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
     * Typed Object rather than String, unlike imgUrl in EventTransactionDetailsBean and the list
     * item bean, so it can hold any value a caller stores.
     */
    private Object imgUrl;
    private String suggestionDesc;
    /**
     * status is a bare int, and no set of allowed values is enforced here.
     */
    private int status;
    private int handleTownID;
    /**
     * Coordinates are kept as text with no parsing or range check, so a value that isn't a number
     * stays exactly as given.
     */
    private String xPoint;
    private String yPoint;
    /**
     * The three titles and processContent are Object here but String in
     * EventTransactionDetailsBean, so copying between the two beans needs a conversion.
     */
    private Object townTitle;
    private Object areaTitle;
    private Object villageTitle;
    private Object processContent;

    /**
     * Declared apart from the other fields but handled the same way; it reads 0 when never set.
     */
    private int fileID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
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

    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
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

    public int getHandleTownID() {
        return handleTownID;
    }

    public void setHandleTownID(int handleTownID) {
        this.handleTownID = handleTownID;
    }

    /**
     * The accessor spells XPoint with a capital X while the field is xPoint, so code that derives
     * property names from accessors and code that reads fields directly see different names.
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

    public Object getTownTitle() {
        return townTitle;
    }

    public void setTownTitle(Object townTitle) {
        this.townTitle = townTitle;
    }

    public Object getAreaTitle() {
        return areaTitle;
    }

    public void setAreaTitle(Object areaTitle) {
        this.areaTitle = areaTitle;
    }

    public Object getVillageTitle() {
        return villageTitle;
    }

    public void setVillageTitle(Object villageTitle) {
        this.villageTitle = villageTitle;
    }

    public Object getProcessContent() {
        return processContent;
    }

    public void setProcessContent(Object processContent) {
        this.processContent = processContent;
    }

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }
}
