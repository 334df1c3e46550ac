/*
 * Stand-in for the video platform SDK's logical node (com.android.business.entity.LogicalInfo):
 * a node of the organisation tree that wraps the real entity (a channel) it stands for.
 */
package com.android.business.entity;

public class LogicalInfo extends DataInfo {

    private final DataInfo dataInfo;

    public LogicalInfo(DataInfo dataInfo) {
        super(dataInfo.getUuid());
        this.dataInfo = dataInfo;
    }

    public DataInfo getDataInfo() {
        return dataInfo;
    }
}
