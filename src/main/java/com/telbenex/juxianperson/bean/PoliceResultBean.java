package com.telbenex.juxianperson.bean;

/**
 * The answer to a new alarm: the id the server gave it.
 */
public class PoliceResultBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
