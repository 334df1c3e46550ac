/*
 * Carries every field of a new dispute for sending: the chosen source, type and urgency as int
 * ids, the reporter and the place ids, the parties and phone, the count of people involved, the
 * event's address and text, its position and a status. It has no logic; each field is set by its
 * setter and read by its getter.
 */
package com.telbenex.juxianperson.bean.RequestEntity;

/**
 * A new dispute as sent to the server. xPoint is the longitude and yPoint the latitude, as text.
 */
public class DisputeInformationCreateData {

    /**
     * sourceID and urgencyID are ints while the source and urgency lists give their values as
     * text, so a caller parses the chosen value first, e.g. the text "2" becomes 2 before
     * setUrgencyID; a type's id from the dispute type list is already an int.
     */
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
    /**
     * Reads 0 when never set, the same as a dispute that truly involves no one.
     */
    private int involveNum;
    private String eventAddress;
    private String eventDesc;
    private String xPoint;
    private String yPoint;
    /**
     * 0 when never set; no other value has a meaning shown here.
     */
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
