/*
 * Stand-in for the video platform SDK's device entry (com.android.business.adapter.DeviceWithChannelListBean):
 * one device with those of the asked channels that belong to it, in channel index order.
 */
package com.android.business.adapter;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;

import java.util.List;

public class DeviceWithChannelListBean {

    private final DeviceInfo deviceInfo;
    private final List<ChannelInfo> channelList;

    public DeviceWithChannelListBean(DeviceInfo deviceInfo, List<ChannelInfo> channelList) {
        this.deviceInfo = deviceInfo;
        this.channelList = channelList;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }
}
