/*
 * Stand-in for the video platform SDK's client interface (com.android.business.adapter.DataAdapterInterface):
 * the platform that manages the monitoring devices. Login, the organisation tree, channels and
 * devices, and channel states (answered through OnChannelStatusListener).
 */
package com.android.business.adapter;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface DataAdapterInterface {

    /** Receives the answers of queryChannelStatus, one call per channel. */
    interface OnChannelStatusListener {
        void onChannelStatus(String channelId, ChannelInfo.ChannelState state);
    }

    void login(String userName, String password) throws BusinessException;

    void logout() throws BusinessException;

    /**
     * The group with this id and every group below it, parents before children, each with the ids
     * of its own channels. An empty id gives the whole tree, root first.
     */
    List<GroupInfo> getGroupTree(String groupId) throws BusinessException;

    /** The channels with these ids, in the same order; unknown ids are left out. */
    List<ChannelInfo> getChannelList(List<String> channelIds) throws BusinessException;

    /** The devices that own these channels, each with its channels among them. */
    DeviceWithChannelList getDeviceWithChannelList(List<String> channelIds) throws BusinessException;

    /** Asks the device for the states of its channels 0 .. channelCount - 1. */
    void queryChannelStatus(String snCode, int channelCount) throws BusinessException;

    void setOnChannelStatusListener(OnChannelStatusListener listener);
}
