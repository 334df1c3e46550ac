/*
 * Wraps one SpecialPersonEditData, the type nested in RequestEntity, as specialPerson; the getter
 * returns the stored reference and is null until set.
 */
package com.telbenex.juxianperson.bean;

import com.telbenex.juxianperson.bean.RequestEntity.SpecialPersonEditData;

public class SpecialPersonDetailsBean {

    private SpecialPersonEditData specialPerson;

    public SpecialPersonEditData getSpecialPerson() {
        return specialPerson;
    }

    public void setSpecialPerson(SpecialPersonEditData specialPerson) {
        this.specialPerson = specialPerson;
    }
}
