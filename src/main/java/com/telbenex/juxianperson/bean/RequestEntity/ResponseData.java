package com.telbenex.juxianperson.bean.RequestEntity;

/**
 * A new alarm as sent to the server. xPoint is the longitude and yPoint the latitude, as text.
 * callTypeID is 1 voice, 2 video, 3 text; remarks holds the text of a text alarm and fileID the
 * uploaded file of a voice or video alarm (0 when none).
 */
public class ResponseData {

    private String xPoint;
    private String yPoint;
    private String address;
    private int callTypeID;
    private String remarks;
    private int fileID;
    private int creatorUserId;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCallTypeID() {
        return callTypeID;
    }

    public void setCallTypeID(int callTypeID) {
        this.callTypeID = callTypeID;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public int getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(int creatorUserId) {
        this.creatorUserId = creatorUserId;
    }
}
