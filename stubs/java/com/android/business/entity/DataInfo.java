/*
 * Stand-in for the video platform SDK's base entity (com.android.business.entity.DataInfo):
 * anything the platform hands out carries its platform-wide id.
 */
package com.android.business.entity;

import java.io.Serializable;

public class DataInfo implements Serializable {

    private final String uuid;

    public DataInfo(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
