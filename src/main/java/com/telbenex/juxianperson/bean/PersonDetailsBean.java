/*
 * Wraps a single PersonInfoBean as basicPerson; the getter returns the stored reference, which is
 * null until set.
 */
package com.telbenex.juxianperson.bean;

public class PersonDetailsBean {

    private PersonInfoBean basicPerson;

    public PersonInfoBean getBasicPerson() {
        return basicPerson;
    }

    public void setBasicPerson(PersonInfoBean basicPerson) {
        this.basicPerson = basicPerson;
    }
}
