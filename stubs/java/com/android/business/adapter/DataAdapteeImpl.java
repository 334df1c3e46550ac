/*
 * Stand-in for the video platform SDK's client (com.android.business.adapter.DataAdapteeImpl).
 * The real platform (a server that manages cameras and recorders) is not available here. This one
 * answers from one JSON data file, read anew on every call, so that the file is the platform's
 * current state: its accounts, its organisation tree, its devices and their channels with states.
 * The file is named by the system property "video.platform.data", default
 * "stubs/video-platform.json" relative to the working directory.
 */
package com.android.business.adapter;

import android.text.TextUtils;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataAdapteeImpl implements DataAdapterInterface {

    public static final String DATA_PROPERTY = "video.platform.data";
    private static final String DATA_DEFAULT = "stubs/video-platform.json";

    private static final DataAdapteeImpl instance = new DataAdapteeImpl();

    private volatile String loginUser;
    private volatile OnChannelStatusListener statusListener;

    private DataAdapteeImpl() {
    }

    public static DataAdapteeImpl getInstance() {
        return instance;
    }

    /** One channel as the platform keeps it: the entity, its group and its device. */
    private static class Channel {
        ChannelInfo info;
        String groupId;
        DeviceInfo device;
    }

    @Override
    public void login(String userName, String password) throws BusinessException {
        JSONArray accounts = read().optJSONArray("accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            JSONObject account = accounts.optJSONObject(i);
            if (!TextUtils.isEmpty(userName) && userName.equals(account.optString("userName"))
                    && account.optString("password").equals(password)) {
                loginUser = userName;
                return;
            }
        }
        throw new BusinessException("用户名或密码错误");
    }

    @Override
    public void logout() throws BusinessException {
        if (loginUser == null) {
            throw new BusinessException("未登录");
        }
        loginUser = null;
    }

    @Override
    public List<GroupInfo> getGroupTree(String groupId) throws BusinessException {
        JSONObject data = session();
        JSONArray groups = data.optJSONArray("groups");
        Map<String, List<String>> channelIds = new HashMap<>();
        for (Channel channel : channels(data)) {
            if (!channelIds.containsKey(channel.groupId)) {
                channelIds.put(channel.groupId, new ArrayList<String>());
            }
            channelIds.get(channel.groupId).add(channel.info.getUuid());
        }
        Set<String> parents = new HashSet<>();
        for (int i = 0; groups != null && i < groups.length(); i++) {
            parents.add(groups.optJSONObject(i).optString("parent"));
        }
        // The file lists parents before their children, so one pass collects a whole subtree.
        List<GroupInfo> list = new ArrayList<>();
        Set<String> taken = new HashSet<>();
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            String id = group.optString("id");
            String parent = group.optString("parent");
            if (TextUtils.isEmpty(groupId) || id.equals(groupId) || taken.contains(parent)) {
                taken.add(id);
                GroupInfo groupInfo = new GroupInfo(id, group.optString("name"), parent, parents.contains(id));
                List<String> ids = channelIds.get(id);
                groupInfo.setChannelList(ids == null ? new ArrayList<String>() : ids);
                list.add(groupInfo);
            }
        }
        return list;
    }

    @Override
    public List<ChannelInfo> getChannelList(List<String> channelIds) throws BusinessException {
        Map<String, ChannelInfo> byId = new HashMap<>();
        for (Channel channel : channels(session())) {
            byId.put(channel.info.getUuid(), channel.info);
        }
        List<ChannelInfo> list = new ArrayList<>();
        for (String id : channelIds) {
            if (byId.containsKey(id)) {
                list.add(byId.get(id));
            }
        }
        return list;
    }

    @Override
    public DeviceWithChannelList getDeviceWithChannelList(List<String> channelIds) throws BusinessException {
        Map<String, DeviceInfo> devices = new LinkedHashMap<>();
        Map<String, List<ChannelInfo>> deviceChannels = new HashMap<>();
        for (Channel channel : channels(session())) {
            if (!channelIds.contains(channel.info.getUuid())) {
                continue;
            }
            String deviceId = channel.device.getUuid();
            if (!devices.containsKey(deviceId)) {
                devices.put(deviceId, channel.device);
                deviceChannels.put(deviceId, new ArrayList<ChannelInfo>());
            }
            deviceChannels.get(deviceId).add(channel.info);
        }
        List<DeviceWithChannelListBean> beans = new ArrayList<>();
        for (DeviceInfo device : devices.values()) {
            List<ChannelInfo> list = deviceChannels.get(device.getUuid());
            Collections.sort(list, new Comparator<ChannelInfo>() {
                @Override
                public int compare(ChannelInfo a, ChannelInfo b) {
                    return a.getIndex() - b.getIndex();
                }
            });
            beans.add(new DeviceWithChannelListBean(device, list));
        }
        return new DeviceWithChannelList(beans);
    }

    @Override
    public void queryChannelStatus(String snCode, int channelCount) throws BusinessException {
        boolean found = false;
        for (Channel channel : channels(session())) {
            if (!channel.device.getSnCode().equals(snCode)) {
                continue;
            }
            found = true;
            OnChannelStatusListener listener = statusListener;
            if (channel.info.getIndex() < channelCount && listener != null) {
                listener.onChannelStatus(channel.info.getUuid(), channel.info.getState());
            }
        }
        if (!found) {
            throw new BusinessException("设备不存在: " + snCode);
        }
    }

    @Override
    public void setOnChannelStatusListener(OnChannelStatusListener listener) {
        statusListener = listener;
    }

    private JSONObject session() throws BusinessException {
        if (loginUser == null) {
            throw new BusinessException("未登录");
        }
        return read();
    }

    private List<Channel> channels(JSONObject data) {
        List<Channel> list = new ArrayList<>();
        JSONArray devices = data.optJSONArray("devices");
        for (int i = 0; devices != null && i < devices.length(); i++) {
            JSONObject device = devices.optJSONObject(i);
            DeviceInfo deviceInfo = new DeviceInfo(device.optString("id"), device.optString("sn"),
                    DeviceType.valueOf("DEV_TYPE_" + device.optString("type")));
            JSONArray channels = device.optJSONArray("channels");
            for (int j = 0; channels != null && j < channels.length(); j++) {
                JSONObject item = channels.optJSONObject(j);
                Channel channel = new Channel();
                channel.info = new ChannelInfo(item.optString("id"), item.optString("name"),
                        item.optInt("index"), ChannelInfo.ChannelState.valueOf(item.optString("state")));
                channel.groupId = item.optString("group");
                channel.device = deviceInfo;
                list.add(channel);
            }
        }
        return list;
    }

    private JSONObject read() throws BusinessException {
        String path = System.getProperty(DATA_PROPERTY, DATA_DEFAULT);
        try {
            InputStream in = new FileInputStream(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException | JSONException e) {
            throw new BusinessException("平台数据读取失败: " + path, e);
        }
    }
}
