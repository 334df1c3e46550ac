/*
 * Keeps two process-wide maps. One holds the channel ids directly under each group, filled by
 * GroupHelper from the group tree. The other holds ChannelInfo objects loaded from the platform,
 * keyed by uuid. Group lookups return fresh lists, so callers may change them freely. A channel
 * loaded again updates its first object rather than replacing it, so lists already showing that
 * object pick up the new name and state. Status pushes change the state through
 * setChannelInfoState.
 */
package com.galrotix.dhdss.group;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存中的通道：各分组直属的通道编号，和已从平台加载的通道（列表显示的就是这些对象，状态在这里更新）。
 */
public class ChannelFactory {

    private static final ChannelFactory instance = new ChannelFactory();

    // 分组编号 -> 直属通道编号
    public final Map<String, List<String>> mGroupChildMap = new ConcurrentHashMap<>();
    // 通道编号 -> 通道
    private final Map<String, ChannelInfo> mChannelInfos = new ConcurrentHashMap<>();

    private ChannelFactory() {
    }

    public static ChannelFactory getInstance() {
        return instance;
    }

    // 分组直属的通道编号，未加载时为空
    public List<String> get(String groupId) {
        List<String> list = mGroupChildMap.get(groupId);
        // Lists are copied both on put and on get, so the map's lists are never shared with
        // callers.
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    public void put(String groupId, List<String> channelIds) {
        mGroupChildMap.put(groupId, new ArrayList<>(channelIds));
    }

    // 已加载的通道再次加载时更新原对象，列表里的对象随之更新
    public synchronized void putChannelInfos(List<ChannelInfo> list) {
        for (ChannelInfo channelInfo : list) {
            // Keyed by uuid, the same id that groups' channel lists hold and that
            // setChannelInfoState receives.
            ChannelInfo old = mChannelInfos.get(channelInfo.getUuid());
            if (old == null) {
                mChannelInfos.put(channelInfo.getUuid(), channelInfo);
            } else {
                old.setName(channelInfo.getName());
                old.setState(channelInfo.getState());
            }
        }
    }

    // 分组的通道（groupInfo.getChannelList() 里已加载的）
    public List<ChannelInfo> getAllChannelInfo(GroupInfo groupInfo) {
        List<ChannelInfo> list = new ArrayList<>();
        if (groupInfo.getChannelList() != null) {
            for (String id : groupInfo.getChannelList()) {
                ChannelInfo channelInfo = mChannelInfos.get(id);
                // Ids not loaded yet are skipped, so the result can be shorter than the group's id
                // list, or empty.
                if (channelInfo != null) {
                    list.add(channelInfo);
                }
            }
        }
        return list;
    }

    public List<ChannelInfo> getAllChannelInfo() {
        return new ArrayList<>(mChannelInfos.values());
    }

    /**
     * @param state ChannelInfo.ChannelState 的值
     * @return 状态是否有变化
     */
    public synchronized boolean setChannelInfoState(String channelId, int state) {
        ChannelInfo channelInfo = mChannelInfos.get(channelId);
        ChannelInfo.ChannelState channelState = ChannelInfo.ChannelState.fromValue(state);
        // An unknown channel or an unchanged state returns false, so only a real change reports
        // true.
        if (channelInfo == null || channelInfo.getState() == channelState) {
            return false;
        }
        channelInfo.setState(channelState);
        return true;
    }
}
