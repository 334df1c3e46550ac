package com.telbenex.juxianperson.bean;

/**
 * The newest app version the server knows: its version code, to compare with the installed
 * one, and where to download it.
 */
public class VersionInfoBean {

    private int versionCode;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
