/*
 * Stand-in for the video platform SDK's organisation group (com.android.business.entity.GroupInfo):
 * one node of the group tree, with the ids of the channels directly under it.
 */
package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {

    private final String groupId;
    private final String groupName;
    private final String groupParentId;
    private final boolean hasChild;
    private List<String> channelList;

    /**
     * @param groupParentId "" for the root group
     */
    public GroupInfo(String groupId, String groupName, String groupParentId, boolean hasChild) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupParentId = groupParentId;
        this.hasChild = hasChild;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupParentId() {
        return groupParentId;
    }

    // 是否有子分组
    public boolean isHasChild() {
        return hasChild;
    }

    // 直属通道编号
    public List<String> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<String> channelList) {
        this.channelList = channelList;
    }
}
