/*
 * Stand-in for the video platform SDK's answer "channels grouped by device"
 * (com.android.business.adapter.DeviceWithChannelList).
 */
package com.android.business.adapter;

import java.util.List;

public class DeviceWithChannelList {

    private final List<DeviceWithChannelListBean> devWithChannelList;

    public DeviceWithChannelList(List<DeviceWithChannelListBean> devWithChannelList) {
        this.devWithChannelList = devWithChannelList;
    }

    public List<DeviceWithChannelListBean> getDevWithChannelList() {
        return devWithChannelList;
    }
}
