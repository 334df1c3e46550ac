package com.telbenex.juxianperson.bean.RequestEntity;

/**
 * The login request. clientid is the push client id of this device, so the server can push to
 * it.
 */
public class UserLoginData {

    private String phoneNumber;
    private String password;
    private String clientid;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }
}
