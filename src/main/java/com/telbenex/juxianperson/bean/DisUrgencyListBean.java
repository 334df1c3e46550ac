package com.telbenex.juxianperson.bean;

/**
 * One name - value pair of the dispute urgency list. value is the key a new dispute sends as
 * urgencyID (text holding a number); name is what the spinner shows.
 */
public class DisUrgencyListBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A spinner's ArrayAdapter shows each row through toString().
     */
    @Override
    public String toString() {
        return name;
    }
}
