/*
 * Holds the group tree in memory as two maps, groups by id and child lists by parent id, plus the
 * root group. putGroupInfo keeps a group's place among its siblings when the same id arrives
 * again, so reloading a subtree keeps the order lists show. Writers and getChildGroupInfos lock
 * the instance, and readers get a copy of a child list, never the list itself.
 */
package com.galrotix.dhdss.group;

import com.android.business.entity.GroupInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存中的组织树：分组按编号，子分组按父分组编号。工作线程写、界面线程读。
 */
public class GroupFactory {

    private static final GroupFactory instance = new GroupFactory();

    // 分组编号 -> 分组
    public final Map<String, GroupInfo> mGroupInfo = new ConcurrentHashMap<>();
    // 父分组编号 -> 子分组（按加入顺序）
    public final Map<String, List<GroupInfo>> mGroupInfos = new ConcurrentHashMap<>();

    private volatile GroupInfo mRootGroupInfo;

    private GroupFactory() {
    }

    public static GroupFactory getInstance() {
        return instance;
    }

    public GroupInfo getRootGroupInfo() {
        return mRootGroupInfo;
    }

    public void setRootGroupInfo(GroupInfo rootGroupInfo) {
        mRootGroupInfo = rootGroupInfo;
    }

    // 加入分组；同编号的分组在原位置替换
    public synchronized void putGroupInfo(GroupInfo groupInfo) {
        mGroupInfo.put(groupInfo.getGroupId(), groupInfo);
        List<GroupInfo> children = mGroupInfos.get(groupInfo.getGroupParentId());
        if (children == null) {
            children = new ArrayList<>();
            mGroupInfos.put(groupInfo.getGroupParentId(), children);
        }
        // Example: siblings [A, B, C] and B arrives again, so index 1 is replaced, giving [A, B',
        // C]; a new D is appended as [A, B', C, D].
        int i = indexOf(children, groupInfo.getGroupId());
        if (i < 0) {
            children.add(groupInfo);
        } else {
            children.set(i, groupInfo);
        }
    }

    public synchronized void removeGroupInfo(GroupInfo groupInfo) {
        mGroupInfo.remove(groupInfo.getGroupId());
        List<GroupInfo> children = mGroupInfos.get(groupInfo.getGroupParentId());
        // Removes only the group itself; its own children stay in mGroupInfos under its id.
        if (children != null && indexOf(children, groupInfo.getGroupId()) >= 0) {
            children.remove(indexOf(children, groupInfo.getGroupId()));
        }
    }

    private int indexOf(List<GroupInfo> list, String groupId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGroupId().equals(groupId)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized List<GroupInfo> getChildGroupInfos(String parentId) {
        List<GroupInfo> children = mGroupInfos.get(parentId);
        return children == null ? new ArrayList<GroupInfo>() : new ArrayList<>(children);
    }

    /**
     * The root is not cleared here; LoadAllGroup sets it right after refilling.
     */
    public synchronized void clearAll() {
        mGroupInfo.clear();
        mGroupInfos.clear();
    }
}
