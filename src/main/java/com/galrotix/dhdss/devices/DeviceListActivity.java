/*
 * Shows the channels of the device groups tied to the stored camera ID as a pull-to-refresh list,
 * and opens live playback for a tapped online channel. showView picks the root group from the
 * local group store or the launching intent, then posts load messages to a single background
 * handler thread that drives GroupHelper. Results come back through the
 * DEVICE_ACTION_PUSH_MODIFY_DEVICE broadcast, which either re-runs showView after a full reload or
 * builds the list through getGroupDeviceList. The static DSSLauncher.isUpdateXMLR flag, set on the
 * worker and cleared in the receiver, tells those two cases apart.
 */
package com.galrotix.dhdss.devices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.adapter.DeviceWithChannelListBean;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galrotix.dhdss.DSSLauncher;
import com.galrotix.dhdss.PreferencesInit;
import com.galrotix.dhdss.R;
import com.galrotix.dhdss.base.BaseActivity;
import com.galrotix.dhdss.data.GroupInfoDao;
import com.galrotix.dhdss.group.ChannelFactory;
import com.galrotix.dhdss.group.GroupFactory;
import com.galrotix.dhdss.group.GroupHelper;
import com.galrotix.dhdss.play.PlayOnlineActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseActivity {

    /**
     * Message codes handled by mWorkHandler on the background thread; each selects one branch of
     * its switch.
     */
    private static final int MSG_WORK_UPDATEXML = 0x0001;
    private static final int MSG_WORK_LOAD_GROUP = 0x002;
    private static final int MSG_WORK_LOAD_DEVICE = 0x003;
    private static final int MSG_WORK_CHECKCHANNELSTATE = 0x004;

    /**
     * One HandlerThread runs every load message in arrival order, so group loads, device loads and
     * status queries never overlap each other.
     */
    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;

    private DataAdapterInterface dataAdapterInterface;

    private DeviceChannelAdapter mDeviceChannelAdapter;

    private Toolbar toolbar;
    private TextView reBtn;

    private PullToRefreshListView prlvChannelList;
    private LinearLayout llDeviceTitle;
    private RelativeLayout rlDeviceNull;

    private ListView lvChannelList;
    private DeviceBroadcastReceiver mReceiver;

    /**
     * Replaced, not refilled, by getGroupDeviceList; the same list is handed to the adapter and to
     * the worker for the status check.
     */
    private List<ChannelInfo> channelInfos = new ArrayList<>();

    /**
     * Root group on screen, set by showView or taken from the intent; the worker reads it when a
     * load-group message carries no group list.
     */
    private GroupInfo groupInfo = null;
    /**
     * Comma-separated list of IDs or a single ID, read from preferences on every showView.
     */
    private String cameraID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcast();
        setContentView(R.layout.fragment_device);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        reBtn = (TextView) findViewById(R.id.tv_reBtn);
        reBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                // Manual refresh: the worker sets the reload flag and reloads all groups, so the
                // broadcast that follows re-runs showView instead of drawing the list directly.
                mWorkHandler.sendEmptyMessage(MSG_WORK_UPDATEXML);
            }
        });
        TextView common_blank_btn = (TextView) findViewById(R.id.common_blank_btn);
        // The blank-screen retry button is hidden, but if shown its click rebuilds the list from
        // what ChannelFactory already holds.
        common_blank_btn.setVisibility(View.GONE);
        common_blank_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGroupDeviceList();
            }
        });
        rlDeviceNull = (RelativeLayout) findViewById(R.id.common_blank_layout);
        // Status queries for NVR channels in checkChannelState go through this adapter.
        dataAdapterInterface = DataAdapteeImpl.getInstance();
        GroupHelper.getInstance().setContext(getApplicationContext());
        initView();
        initHandlerThread();
    }

    private void initView() {
        prlvChannelList = (PullToRefreshListView) findViewById(R.id.deviceChannellist);
        // Both pull directions simply re-run showView, which reloads the whole list; there is no
        // paging.
        prlvChannelList.setMode(PullToRefreshBase.Mode.BOTH);
        mDeviceChannelAdapter = new DeviceChannelAdapter(this);
        prlvChannelList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                showView();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                showView();
            }
        });
        lvChannelList = prlvChannelList.getRefreshableView();
        lvChannelList.setAdapter(mDeviceChannelAdapter);
        lvChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by the pull-to-refresh header
                DataInfo dataInfo = mDeviceChannelAdapter.getItem(position - 1);
                ChannelInfo channelInfo = null;
                // Rows are either plain channels or logical entries that wrap a channel; both are
                // reduced to the ChannelInfo to play.
                if (dataInfo instanceof ChannelInfo) {
                    channelInfo = (ChannelInfo) dataInfo;
                } else if (dataInfo instanceof LogicalInfo) {
                    channelInfo = (ChannelInfo) ((LogicalInfo) dataInfo).getDataInfo();
                }
                ChannelInfo.ChannelState channelState = channelInfo.getState();
                // Only an Online channel opens playback, passed as a one-element ArrayList so it
                // can travel as a Serializable extra; any other state shows a toast.
                if (channelState == ChannelInfo.ChannelState.Online) {
                    List<ChannelInfo> channelInfos = new ArrayList<ChannelInfo>();
                    channelInfos.add(channelInfo);
                    Intent intent = new Intent(DeviceListActivity.this, PlayOnlineActivity.class);
                    intent.putExtra("channel_info_list", (Serializable) channelInfos);
                    startActivity(intent);
                } else {
                    toast(R.string.device_channel_null);
                }
            }
        });
    }

    private void initHandlerThread() {
        mHandlerThread = new HandlerThread("HandlerThread");
        mHandlerThread.start();
        // The handler is bound to the worker looper, so handleMessage runs off the UI thread and
        // must use runOnUiThread for any view or dialog work.
        mWorkHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_WORK_UPDATEXML:
                        // Raised before the reload so the receiver knows the next modify-device
                        // broadcast comes from this full reload.
                        DSSLauncher.isUpdateXMLR = true;
                        GroupHelper.getInstance().LoadAllGroup();
                        break;
                    case MSG_WORK_LOAD_GROUP:
                        List<String> listChannel;
                        // A group list in msg.obj means several root groups: each is loaded and
                        // their channel IDs are merged into one list, which is then stored on the
                        // groupInfo field, that is the first group.
                        if (msg.obj != null) {
                            List<GroupInfo> listGroup = (List<GroupInfo>) msg.obj;
                            listChannel = new ArrayList<>();
                            for (GroupInfo groupInfo : listGroup) {
                                GroupHelper.getInstance().startLoadGroup(groupInfo.getGroupId());
                                List<String> list = ChannelFactory.getInstance().get(groupInfo.getGroupId());
                                listChannel.addAll(list);
                            }
                        } else {
                            // Without msg.obj only the current groupInfo is loaded.
                            GroupHelper.getInstance().startLoadGroup(groupInfo.getGroupId());
                            listChannel = ChannelFactory.getInstance().get(groupInfo.getGroupId());
                        }
                        // With no channel IDs no device load starts, so the progress dialog shown
                        // by showView is closed here.
                        if (listChannel != null && listChannel.size() > 0) {
                            GroupHelper.getInstance().startLoadDevice(listChannel);
                            groupInfo.setChannelList(listChannel);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dissmissProgressDialog();
                                }
                            });
                        }
                        break;
                    case MSG_WORK_LOAD_DEVICE:
                        // Channel IDs cached on the group skip the group load and go straight to
                        // loading devices.
                        List<String> channelIds = (List<String>) msg.obj;
                        if (channelIds != null && channelIds.size() > 0) {
                            GroupHelper.getInstance().startLoadDevice(channelIds);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dissmissProgressDialog();
                                }
                            });
                        }
                        break;
                    case MSG_WORK_CHECKCHANNELSTATE:
                        // Queries NVR channel status on the worker, since the call is synchronous.
                        checkChannelState((List<ChannelInfo>) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from playback reloads the list.
        showView();
    }

    private void showView() {
        PreferencesInit preferencesInit = PreferencesInit.getInstance(this);
        cameraID = preferencesInit.getCameraID();
        GroupInfoDao groupInfoDao = new GroupInfoDao(this);
        List<GroupInfo> listGroupinfo = null;
        // Several IDs: the refresh button appears only when the first ID has 12 characters, and
        // only 12-character IDs are looked up; if none yields a group a full reload starts and
        // groupInfo keeps its earlier value.
        if (cameraID.contains(",")) {
            String[] cloudId = cameraID.split(",");
            if (cloudId[0].length() == 12) {
                reBtn.setVisibility(View.VISIBLE);
            }
            listGroupinfo = new ArrayList<>();
            for (String id : cloudId) {
                if (id.length() == 12) {
                    List<GroupInfo> temp = groupInfoDao.queryGroupId(id);
                    listGroupinfo.addAll(temp);
                }
            }
            if (listGroupinfo.size() == 0) {
                showProgressDialog();
                mWorkHandler.sendEmptyMessage(MSG_WORK_UPDATEXML);
            } else {
                // The first group found becomes the root for GroupFactory and for this screen.
                GroupFactory.getInstance().setRootGroupInfo(listGroupinfo.get(0));
                this.groupInfo = listGroupinfo.get(0);
            }
        } else if (!cameraID.contains(",") && cameraID.length() == 12) {
            reBtn.setVisibility(View.VISIBLE);
            listGroupinfo = groupInfoDao.queryGroupId(cameraID);
            if (listGroupinfo == null || listGroupinfo.size() == 0) {
                showProgressDialog();
                mWorkHandler.sendEmptyMessage(MSG_WORK_UPDATEXML);
            } else {
                GroupFactory.getInstance().setRootGroupInfo(listGroupinfo.get(0));
                this.groupInfo = listGroupinfo.get(0);
            }
        } else {
            groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        }
        // The same loaded group list decides the message below: for two IDs with one group each
        // the list has two entries, so it is passed along and channels from both groups are
        // merged.
        if (groupInfo != null) {
            if (cameraID.contains(",")) {
                toolBar(true, toolbar, "设备列表");
            } else {
                toolBar(true, toolbar, groupInfo.getGroupName());
            }
            List<String> channelList = groupInfo.getChannelList();
            if (channelList != null && channelList.size() > 0) {
                showProgressDialog();
                Message m = new Message();
                m.what = MSG_WORK_LOAD_DEVICE;
                m.obj = channelList;
                mWorkHandler.sendMessage(m);
            } else {
                showProgressDialog();
                // Zero or one group found means the worker can rely on the groupInfo field alone.
                if (listGroupinfo == null || listGroupinfo.size() <= 1) {
                    mWorkHandler.sendEmptyMessage(MSG_WORK_LOAD_GROUP);
                } else {
                    Message m = new Message();
                    m.what = MSG_WORK_LOAD_GROUP;
                    m.obj = listGroupinfo;
                    mWorkHandler.sendMessage(m);
                }
            }
        } else {
            // With no group the screen only gets its title and the list stays as it was.
            toolBar(true, toolbar, "设备列表");
        }
    }

    /**
     * Runs on the main thread, from the broadcast receiver or the retry button, after channels
     * have been loaded into ChannelFactory.
     */
    private void getGroupDeviceList() {
        channelInfos.clear();
        channelInfos = ChannelFactory.getInstance().getAllChannelInfo(groupInfo);
        if (prlvChannelList != null) {
            // Stops the pull-to-refresh spinner whether or not data was found.
            prlvChannelList.onRefreshComplete();
        }
        dissmissProgressDialog();
        if (channelInfos != null && channelInfos.size() > 0) {
            refreshChannelListData(false);
            // The list is shown first; NVR status checks then run on the worker so the UI is not
            // blocked.
            Message m = new Message();
            m.what = MSG_WORK_CHECKCHANNELSTATE;
            m.obj = channelInfos;
            mWorkHandler.sendMessage(m);
        } else {
            toast(R.string.device_get_failed);
            // On failure the adapter still gets the empty or null result, but the visibility of
            // the list and the blank layout stays as it was.
            refreshChannelListData(true);
        }
    }

    /**
     * Pushes channelInfos to the adapter and, unless isFailure is true, toggles between the list
     * and the blank layout based on whether it has entries.
     */
    private void refreshChannelListData(boolean isFailure) {
        if (mDeviceChannelAdapter != null) {
            mDeviceChannelAdapter.setDataSet(channelInfos);
            mDeviceChannelAdapter.notifyDataSetChanged();
        }
        if (isFailure) {
            return;
        }
        if (channelInfos == null || channelInfos.size() == 0) {
            rlDeviceNull.setVisibility(View.VISIBLE);
            prlvChannelList.setVisibility(View.INVISIBLE);
        } else {
            rlDeviceNull.setVisibility(View.INVISIBLE);
            prlvChannelList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For each NVR in the grouped result, asks for the status of its channels once, using the last
     * channel of its list; other device types are skipped. For channels at indices 0 to 3 the
     * query receives 4.
     */
    private void checkChannelState(List<ChannelInfo> xmlChannelInfos) {
        DeviceWithChannelList devChannelList = GroupHelper.getInstance().getDeviceWithChannelList(xmlChannelInfos);
        // Either level of the result may be missing, in which case no query is made.
        if (devChannelList == null) {
            return;
        }
        if (devChannelList.getDevWithChannelList() == null) {
            return;
        }
        for (DeviceWithChannelListBean bean : devChannelList.getDevWithChannelList()) {
            DeviceInfo deviceInfo = bean.getDeviceInfo();
            if (deviceInfo.getType() == DeviceType.DEV_TYPE_NVR) {//NVR
                List<ChannelInfo> channelList = bean.getChannelList();
                if (channelList == null || channelList.size() <= 0) {
                    continue;
                }
                ChannelInfo lastChannelInfo = channelList.get(channelList.size() - 1);
                try {
                    dataAdapterInterface.queryChannelStatus(deviceInfo.getSnCode(), lastChannelInfo.getIndex() + 1);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Listens for the device-change and channel-state broadcasts that report load results and live
     * status changes.
     */
    private void registerBroadcast() {
        mReceiver = new DeviceBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        intentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE_STATE");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // Quitting the looper drops any load messages still queued.
        mHandlerThread.quit();
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and may touch views and
     * the adapter directly.
     */
    class DeviceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "DEVICE_ACTION_PUSH_MODIFY_DEVICE":
                    // After a full reload the flag is cleared and showView picks the root group
                    // again; otherwise, if ChannelFactory holds any channel, the list is built,
                    // else a failure toast is shown.
                    if (DSSLauncher.isUpdateXMLR) {
                        DSSLauncher.isUpdateXMLR = false;
                        dissmissProgressDialog();
                        showView();
                    } else if (ChannelFactory.getInstance().getAllChannelInfo().size() > 0) {
                        getGroupDeviceList();
                    } else {
                        toast(R.string.device_get_failed);
                        dissmissProgressDialog();
                    }
                    break;
                case "DEVICE_ACTION_PUSH_MODIFY_DEVICE_STATE":
                    String id = intent.getStringExtra("channelId");
                    // A missing state extra is read as 1; the list is redrawn only when
                    // ChannelFactory reports that it updated a channel.
                    int state = intent.getIntExtra("state", 1);
                    if (ChannelFactory.getInstance().setChannelInfoState(id, state)) {
                        mDeviceChannelAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
