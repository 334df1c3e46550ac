package com.telbenex.juxianperson.bean;

/**
 * One name - value pair of a lookup list: dispute sources, and the nation, health, culture and
 * politics lists of the person forms. value is the key that a form sends (text, even where it
 * holds a number); name is what the spinner shows.
 */
public class DisSourceListBean {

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
