/*
 * Stand-in for the video platform SDK's device entity (com.android.business.entity.DeviceInfo).
 */
package com.android.business.entity;

public class DeviceInfo extends DataInfo {

    private final String snCode;
    private final DeviceType type;

    public DeviceInfo(String uuid, String snCode, DeviceType type) {
        super(uuid);
        this.snCode = snCode;
        this.type = type;
    }

    // 设备序列号，通道状态按它查询
    public String getSnCode() {
        return snCode;
    }

    public DeviceType getType() {
        return type;
    }
}
