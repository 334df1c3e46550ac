package com.telbenex.juxianperson.bean;

/**
 * The answer to a new mass report: the id the server gave it.
 */
public class CommonShangBaoBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
