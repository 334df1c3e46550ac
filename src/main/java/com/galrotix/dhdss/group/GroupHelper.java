/*
 * Moves data from the video platform into the in-memory factories and the database. LoadAllGroup
 * fetches the whole tree, clears both tree caches, refills them, takes the first group as root,
 * rewrites the database and broadcasts. startLoadGroup merges one subtree without clearing
 * anything. startLoadDevice loads channel details and broadcasts whether or not the fetch
 * succeeded. The load methods lock the single instance, so two loads never interleave their cache
 * writes.
 */
package com.galrotix.dhdss.group;

import android.content.Context;
import android.content.Intent;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.galrotix.dhdss.data.GroupInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 从视频平台加载组织树、分组的通道和通道详情，放进 GroupFactory、ChannelFactory 和本地数据库。
 * 加载方法在工作线程上同步执行；整树加载和通道加载完成后发 DEVICE_ACTION_PUSH_MODIFY_DEVICE 广播，
 * 平台回报的通道状态转成 DEVICE_ACTION_PUSH_MODIFY_DEVICE_STATE 广播（channelId、state）。
 */
public class GroupHelper {

    public static final String ACTION_MODIFY_DEVICE = "DEVICE_ACTION_PUSH_MODIFY_DEVICE";
    public static final String ACTION_MODIFY_DEVICE_STATE = "DEVICE_ACTION_PUSH_MODIFY_DEVICE_STATE";

    private static final GroupHelper instance = new GroupHelper();

    private final DataAdapterInterface dataAdapterInterface = DataAdapteeImpl.getInstance();
    private volatile Context mContext;

    private GroupHelper() {
        // Set once, when the single instance is built; it sends through mContext, so setContext
        // must have been called before any status arrives.
        dataAdapterInterface.setOnChannelStatusListener(new DataAdapterInterface.OnChannelStatusListener() {
            @Override
            public void onChannelStatus(String channelId, ChannelInfo.ChannelState state) {
                Intent intent = new Intent(ACTION_MODIFY_DEVICE_STATE);
                intent.putExtra("channelId", channelId);
                // The state goes out as its int value; ChannelFactory.setChannelInfoState turns it
                // back with fromValue.
                intent.putExtra("state", state.getValue());
                mContext.sendBroadcast(intent);
            }
        });
    }

    public static GroupHelper getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 加载整棵组织树，替换缓存和本地数据库，根分组为第一个分组。失败时不发广播（列表页收到广播会再次
     * 读取，没有数据又会请求加载）。
     */
    public synchronized void LoadAllGroup() {
        List<GroupInfo> list;
        try {
            list = dataAdapterInterface.getGroupTree("");
        } catch (BusinessException e) {
            e.printStackTrace();
            return;
        }
        // Caches are cleared only after a successful fetch, so a failed load leaves the old tree
        // in place.
        GroupFactory.getInstance().clearAll();
        ChannelFactory.getInstance().mGroupChildMap.clear();
        putGroups(list);
        // The root is whatever the platform returns first; an empty tree leaves no root.
        GroupFactory.getInstance().setRootGroupInfo(list.isEmpty() ? null : list.get(0));
        new GroupInfoDao(mContext).insertAll(list);
        mContext.sendBroadcast(new Intent(ACTION_MODIFY_DEVICE));
    }

    /**
     * 加载分组及其下所有分组和它们直属的通道编号，完成后可从 ChannelFactory.get 读取。
     */
    public synchronized void startLoadGroup(String groupId) {
        try {
            // Merges without clearing: groups already cached are replaced in place and new ones
            // are appended.
            putGroups(dataAdapterInterface.getGroupTree(groupId));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载这些通道的详情到 ChannelFactory，然后发 DEVICE_ACTION_PUSH_MODIFY_DEVICE 广播。
     */
    public synchronized void startLoadDevice(List<String> channelIds) {
        try {
            ChannelFactory.getInstance().putChannelInfos(dataAdapterInterface.getChannelList(channelIds));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Sent whether or not the fetch succeeded.
        mContext.sendBroadcast(new Intent(ACTION_MODIFY_DEVICE));
    }

    /**
     * 从缓存中去掉下面（含更下级）没有任何通道的子分组，只用已加载的缓存。
     */
    public void checkNullGroup(GroupInfo groupInfo) {
        // Only the direct children of groupInfo are checked and removed; each one stays if it, or
        // any group below it in the cache, has a direct channel id.
        for (GroupInfo child : GroupFactory.getInstance().getChildGroupInfos(groupInfo.getGroupId())) {
            if (!hasChannel(child.getGroupId())) {
                GroupFactory.getInstance().removeGroupInfo(child);
            }
        }
    }

    /**
     * 把通道按所属设备分组，失败时返回 null。
     */
    public DeviceWithChannelList getDeviceWithChannelList(List<ChannelInfo> channelInfos) {
        List<String> channelIds = new ArrayList<>();
        for (ChannelInfo channelInfo : channelInfos) {
            channelIds.add(channelInfo.getUuid());
        }
        try {
            return dataAdapterInterface.getDeviceWithChannelList(channelIds);
        } catch (BusinessException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void putGroups(List<GroupInfo> list) {
        for (GroupInfo groupInfo : list) {
            GroupFactory.getInstance().putGroupInfo(groupInfo);
            ChannelFactory.getInstance().put(groupInfo.getGroupId(), groupInfo.getChannelList());
        }
    }

    private boolean hasChannel(String groupId) {
        // Depth-first over the cached tree; for example, child X with no ids but grandchild Y
        // holding [c1] gives true at Y, so X stays.
        if (!ChannelFactory.getInstance().get(groupId).isEmpty()) {
            return true;
        }
        for (GroupInfo child : GroupFactory.getInstance().getChildGroupInfos(groupId)) {
            if (hasChannel(child.getGroupId())) {
                return true;
            }
        }
        return false;
    }
}
