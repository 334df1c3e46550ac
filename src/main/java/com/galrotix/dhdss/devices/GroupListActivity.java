/*
 * Shows one level of a group tree: the child groups in one list and, once loaded, the channels of
 * the current group in a second list. Loading runs on a private HandlerThread that is driven by
 * the MSG_WORK_* codes. Results come back either through runOnUiThread or through the
 * DEVICE_ACTION_PUSH_MODIFY_DEVICE broadcast, whose handler picks the next step from the shared
 * flags DSSLauncher.isUpdateXMLR and isLoadDevice. With no group passed in, the root comes from
 * the stored camera ID, falling back from memory to SQLite and then to GroupHelper.LoadAllGroup.
 * Tapping a group with children opens another instance of this activity, a leaf group opens
 * DeviceListActivity, and an online channel opens playback.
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
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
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

public class GroupListActivity extends BaseActivity {

    /**
     * lDeviceAreaList holds the child groups and lvChannelList the channels. Both are resized to
     * their full content height by setListViewHeightBasedOnChildren, so each shows every row
     * without scrolling itself.
     */
    private ListView lvChannelList, lDeviceAreaList;
    /**
     * Shown only on the root screen, where no "groupInfo" extra was passed; tapping it forces a
     * full reload.
     */
    private TextView reBtn;

    /**
     * The group whose level is shown. It stays null on the root screen until showChildInfo
     * resolves it.
     */
    private GroupInfo groupInfo;
    private Toolbar toolbar;

    /**
     * Read from preferences. It may be empty (start from the factory root), one group ID, or, on
     * the first page, a comma-separated list of parent IDs.
     */
    private String cameraID;

    private DeviceAreaAdapter mDeviceAreaAdapter;
    private DeviceChannelAdapter mDeviceChannelAdapter;

    /**
     * Runs on mHandlerThread, so SQLite reads and GroupHelper loads stay off the UI thread. It is
     * created last in onCreate, so nothing may post to it before then.
     */
    private Handler mWorkHandler;
    private HandlerThread mHandlerThread;

    /**
     * Each code maps to one case in handleMessage, and onDestroy removes all six.
     */
    private final static int MSG_WORK_UPDATEXML = 0x01;
    private final static int MSG_WORK_LOAD_SQLITE = 0x02;
    private final static int MSG_WORK_LOAD_DEVICE_TERMINAL = 0x03;
    private final static int MSG_WORK_LOAD_DEVICE = 0x04;
    private final static int MSG_WORK_LOAD_CHILD = 0x05;
    private final static int MSG_WORK_CHECKCHANNELSTATE = 0x06;

    private DataAdapterInterface dataAdapterInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list_select_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        reBtn = (TextView) findViewById(R.id.tv_reBtn);
        // This extra is set when the activity opens itself for a child group; its absence marks
        // the root screen.
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");

        if(groupInfo == null){
            reBtn.setVisibility(View.VISIBLE);
            reBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    // MSG_WORK_UPDATEXML sets isUpdateXMLR, so the broadcast that follows the
                    // reload redraws the whole view.
                    mWorkHandler.sendEmptyMessage(MSG_WORK_UPDATEXML);

                }
            });
        }else{
            toolBar(true, toolbar, groupInfo.getGroupName());
        }
        lvChannelList = (ListView) findViewById(R.id.deviceChannellist);
        lDeviceAreaList = (ListView) findViewById(R.id.device_area_list);

        // True when the "fristPage" extra is non-empty; only then is a comma in cameraID read as
        // several parents.
        isFristPage = !TextUtils.isEmpty(getIntent().getStringExtra("fristPage"));
        cameraID = PreferencesInit.getInstance(this).getCameraID();

        dataAdapterInterface = DataAdapteeImpl.getInstance();

        // The singleton gets the application context, which outlives this activity.
        GroupHelper.getInstance().setContext(getApplicationContext());
        initAreaData();
        initDeviceData();
        initHandlerThread();
    }

    private void initAreaData() {
        mDeviceAreaAdapter = new DeviceAreaAdapter(this);
        lDeviceAreaList.setAdapter(mDeviceAreaAdapter);
        lDeviceAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                GroupInfo mGroupInfo = mDeviceAreaAdapter.getItem(position);
                // Groups with children drill down by starting this same activity. Leaf groups have
                // their channels loaded on the worker and then open DeviceListActivity.
                if (mGroupInfo.isHasChild()) {
                    Intent mIntent = new Intent(GroupListActivity.this, GroupListActivity.class);
                    mIntent.putExtra("groupInfo", mGroupInfo);
                    startActivity(mIntent);
                } else {
                    showProgressDialog();
                    // The tapped group travels as obj and is read back in the
                    // MSG_WORK_LOAD_DEVICE_TERMINAL case.
                    Message msg = new Message();
                    msg.what = MSG_WORK_LOAD_DEVICE_TERMINAL;
                    msg.obj = mGroupInfo;
                    mWorkHandler.sendMessage(msg);
                }
            }
        });
    }

    private void initDeviceData() {
        mDeviceChannelAdapter = new DeviceChannelAdapter(this);
        lvChannelList.setAdapter(mDeviceChannelAdapter);
        lvChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                DataInfo mDataInfo = mDeviceChannelAdapter.getItem(position);
                ChannelInfo mChannelInfo = null;
                // A row is either a ChannelInfo or a LogicalInfo wrapping one, whose wrapped data
                // is cast to ChannelInfo.
                if (mDataInfo instanceof ChannelInfo) {
                    mChannelInfo = (ChannelInfo) mDataInfo;
                } else if (mDataInfo instanceof LogicalInfo) {
                    mChannelInfo = (ChannelInfo) ((LogicalInfo) mDataInfo).getDataInfo();
                }
                // Only online channels are played. The single channel is wrapped in a one-element
                // list, the form PlayOnlineActivity reads from "channel_info_list".
                if (mChannelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    List<ChannelInfo> mList = new ArrayList<ChannelInfo>();
                    mList.add(mChannelInfo);
                    Intent mIntent = new Intent(GroupListActivity.this, PlayOnlineActivity.class);
                    mIntent.putExtra("channel_info_list", (Serializable) mList);
                    startActivity(mIntent);
                } else {
                    toast(R.string.device_channel_null);
                }
            }
        });
    }


    /**
     * The single worker thread handles messages one at a time, in the order they were sent.
     * Anything that touches views from here goes through runOnUiThread.
     */
    private void initHandlerThread() {
        mHandlerThread = new HandlerThread("HandlerThread");
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_WORK_LOAD_SQLITE://加载本地数据
                        loadFormSQLite();
                        break;
                    case MSG_WORK_UPDATEXML:
                        // Setting the flag before LoadAllGroup routes the resulting broadcast to
                        // showView instead of to the device-list path.
                        DSSLauncher.isUpdateXMLR = true;
                        GroupHelper.getInstance().LoadAllGroup();
                        break;
                    case MSG_WORK_LOAD_DEVICE_TERMINAL:
                        // Without a DSS login nothing is loaded or opened, but the progress dialog
                        // is still dismissed below.
                        if (DSSLauncher.isLoginDSS) {
                            GroupInfo mGroupInfo = (GroupInfo) msg.obj;
                            // startLoadGroup runs first so that ChannelFactory.get on the next
                            // line reads the channel IDs it loaded for this group.
                            GroupHelper.getInstance().startLoadGroup(mGroupInfo.getGroupId());
                            mGroupInfo.setChannelList(ChannelFactory.getInstance().get(mGroupInfo.getGroupId()));
                            Intent mIntent = new Intent(GroupListActivity.this, DeviceListActivity.class);
                            mIntent.putExtra("groupInfo", mGroupInfo);
                            startActivity(mIntent);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dissmissProgressDialog();
                            }
                        });
                        break;
                    case MSG_WORK_LOAD_DEVICE:
                        GroupInfo mGroupInfo = (GroupInfo) msg.obj;
                        // Set before the load, so the next modify-device broadcast takes the
                        // isLoadDevice branch and shows the channel list.
                        isLoadDevice = true;
                        GroupHelper.getInstance().startLoadDevice(mGroupInfo.getChannelList());
                        break;
                    case MSG_WORK_LOAD_CHILD:
                        loadChild_9();
                        break;
                    case MSG_WORK_CHECKCHANNELSTATE:
                        // The only sender shown, getGroupDeviceList, puts a List<ChannelInfo>
                        // here.
                        checkChannelState((List<ChannelInfo>) msg.obj);
                        break;
                }

            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on each resume and unregistered on each pause, so pushes are
        // handled only while this screen is in the foreground.
        registerBroadcast();
        // Runs on each resume, so returning from a child screen re-checks what is loaded.
        showView();
    }

    private boolean isFristPage = false;
    /**
     * Set on the worker thread and read and cleared by the receiver on the main thread.
     */
    private boolean isLoadDevice = false;

    /**
     * On the root screen, if any of the three in-memory caches is empty, groups are loaded from
     * SQLite first, and loadFormSQLite calls showChildInfo on success. A screen opened for a child
     * group already has groupInfo and goes straight to showChildInfo.
     */
    private void showView() {
        if (groupInfo == null && (GroupFactory.getInstance().mGroupInfo.isEmpty()
                || GroupFactory.getInstance().mGroupInfos.isEmpty()
                || ChannelFactory.getInstance().mGroupChildMap.isEmpty())) {//没有加载到本地的数据
            showProgressDialog();
            mWorkHandler.sendEmptyMessage(MSG_WORK_LOAD_SQLITE);
        } else {
            showChildInfo();
        }
    }

    /**
     * Resolves the root group when none was passed: an empty cameraID uses the factory root,
     * otherwise the first row matching cameraID (or its first comma part on the first page). A
     * nine-character group ID such as "001002003" is then sent to loadChild_9 on the worker. Any
     * other length shows the child groups at once.
     */
    private void showChildInfo() {
        if (groupInfo == null) {
            if (TextUtils.isEmpty(cameraID)) {
                groupInfo = GroupFactory.getInstance().getRootGroupInfo();
            } else {
                GroupInfoDao groupInfoDao = new GroupInfoDao(this);
                List<GroupInfo> list = null;
                if (isFristPage && cameraID.contains(",")) {
                    list = groupInfoDao.queryGroupId(cameraID.split(",")[0]);
                } else {
                    list = groupInfoDao.queryGroupId(cameraID);
                }
                if (list != null && list.size() > 0) {
                    GroupFactory.getInstance().setRootGroupInfo(list.get(0));
                    groupInfo = list.get(0);
                } else {
                    // With no matching group, groupInfo stays null, so the next showView tries
                    // again.
                    toast(R.string.device_group_is_null);
                    return;
                }
            }
            toolBar(true, toolbar, groupInfo.getGroupName());
        }
        if (groupInfo.getGroupId().length() == 9) {
            showProgressDialog();
            mWorkHandler.sendEmptyMessage(MSG_WORK_LOAD_CHILD);
        } else {
            showGroupView();
        }
    }

    /**
     * Runs on the worker. An empty cameraID reads every group; otherwise it reads the children of
     * cameraID, or on the first page the union of the children of each listed ID. For example,
     * "A,B" yields queryByParent("A") plus queryByParent("B"), and the root becomes
     * queryGroupId("A")'s first row. All rows are then put into GroupFactory.
     */
    private void loadFormSQLite() {
        GroupInfoDao groupInfoDao = new GroupInfoDao(this);
        List<GroupInfo> list = null;
        if (TextUtils.isEmpty(cameraID)) {
            groupInfoDao = new GroupInfoDao(this);
            list = groupInfoDao.queryForAll();
        } else {
            if (isFristPage && cameraID.contains(",")) {
                String[] source = cameraID.split(",");
                list = new ArrayList<>();
                for (String parentId : source) {
                    list.addAll(groupInfoDao.queryByParent(parentId));
                }
            } else {
                list = groupInfoDao.queryByParent(cameraID);
            }
        }
        if (list != null && list.size() > 0) {
            if (TextUtils.isEmpty(cameraID)) {
                // With no cameraID, the first row returned by queryForAll becomes the root.
                GroupFactory.getInstance().setRootGroupInfo(list.get(0));
            } else {
                if (isFristPage && cameraID.contains(",")) {
                    List<GroupInfo> tmp = groupInfoDao.queryGroupId(cameraID.split(",")[0]);
                    GroupFactory.getInstance().setRootGroupInfo(tmp.get(0));
                } else {
                    List<GroupInfo> tmp = groupInfoDao.queryGroupId(cameraID);
                    GroupFactory.getInstance().setRootGroupInfo(tmp.get(0));
                }
            }
            for (GroupInfo groupInfo : list) {
                GroupFactory.getInstance().putGroupInfo(groupInfo);
            }
            // The dialog and view changes must run on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dissmissProgressDialog();
                    showChildInfo();
                }
            });
        } else {
            // An empty database falls back to a full reload; the progress dialog stays up until
            // the reload's broadcast reaches showView.
            mWorkHandler.sendEmptyMessage(MSG_WORK_UPDATEXML);
        }


    }


    /**
     * Runs on the worker for nine-character groups. If any direct child group has channels, their
     * devices are loaded and the method returns with isLoadDevice still false. Otherwise empty
     * child groups are checked, then the group's own channels are loaded with isLoadDevice set.
     * With no channels at all, the child groups are shown.
     */
    private void loadChild_9() {
        //加载9位码
        GroupHelper.getInstance().startLoadGroup(groupInfo.getGroupId());//分组下面是否直接有通道
        List<String> childChannelList = ChannelFactory.getInstance().get(groupInfo.getGroupId());
        groupInfo.setChannelList(childChannelList);
        List<GroupInfo> childGroup = GroupFactory.getInstance().getChildGroupInfos(groupInfo.getGroupId());//分组下面是否还有分组
        List<String> channelIdList = new ArrayList<String>();
        if (childGroup != null && childGroup.size() > 0) {
            for (GroupInfo mGroupInfo : childGroup) {
                List<String> tmp = ChannelFactory.getInstance().get(mGroupInfo.getGroupId());
                channelIdList.addAll(tmp);
                mGroupInfo.setChannelList(tmp);
            }
        }
        // Child-group devices take priority here; the group's own channels are loaded later
        // through the receiver's MSG_WORK_LOAD_DEVICE step.
        if (channelIdList.size() > 0) {
            GroupHelper.getInstance().startLoadDevice(channelIdList);
            return;
        }
        if (childGroup != null && childGroup.size() > 0) {//加载子组里面是否存在子设备的信息
            GroupHelper.getInstance().checkNullGroup(groupInfo);
        }

        if (childChannelList != null && childChannelList.size() > 0) {//加载当前设备下的子设备
            isLoadDevice = true;
            GroupHelper.getInstance().startLoadDevice(groupInfo.getChannelList());
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dissmissProgressDialog();
                    showGroupView();
                }
            });
        }

    }

    /**
     * On the first page with a comma list, it shows the union of the children of each listed
     * parent; otherwise it shows the children of groupInfo. With no children it only toasts and
     * leaves the adapter's previous rows in place.
     */
    private void showGroupView() {
        List<GroupInfo> childGroup = new ArrayList<GroupInfo>();
        if (isFristPage && cameraID.contains(",")) {
            String[] source = cameraID.split(",");
            for (String parent : source) {
                List<GroupInfo> tmp = GroupFactory.getInstance().getChildGroupInfos(parent);
                childGroup.addAll(tmp);
            }
        } else {
            childGroup.addAll(GroupFactory.getInstance().getChildGroupInfos(groupInfo.getGroupId()));
        }
        if (childGroup.size() > 0) {
            mDeviceAreaAdapter.setDataSet(childGroup);
            mDeviceAreaAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(lDeviceAreaList);
        } else {
            toast(R.string.device_group_is_null);
        }
    }

    /**
     * Called on the main thread from the receiver. A non-empty channel list also asks the worker
     * to query NVR channel status. The list goes to the adapter whichever branch ran.
     */
    private void getGroupDeviceList(GroupInfo groupInfo) {
        List<ChannelInfo> mList = ChannelFactory.getInstance().getAllChannelInfo(groupInfo);
        if (mList != null && mList.size() > 0) {
            Message mMessage = new Message();
            mMessage.what = MSG_WORK_CHECKCHANNELSTATE;
            mMessage.obj = mList;
            mWorkHandler.sendMessage(mMessage);

        } else {
            toast(R.string.device_get_failed);
        }
        dissmissProgressDialog();

        if (mDeviceChannelAdapter != null) {
            mDeviceChannelAdapter.setDataSet(mList);
            mDeviceChannelAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(lvChannelList);
        }
    }

    /**
     * Each row is measured with measure(0, 0), which is an UNSPECIFIED spec, so it reports its
     * natural height. The ListView height becomes the sum of the rows plus the dividers between
     * them. For example, 3 rows of 120px with a 2px divider give 360 + 2 × 2 = 364.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }

    private DeviceBroadcastReceiver mReceiver;

    private void registerBroadcast() {
        mReceiver = new DeviceBroadcastReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        mIntentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE_STATE");
        registerReceiver(mReceiver, mIntentFilter);
    }

    public void unregisterRec() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterRec();
    }

    /**
     * Delivered on the main thread. A state push updates one channel's stored state. A modify push
     * redraws everything after a full reload, shows the channel list after a device load, and
     * otherwise, for nine-character groups, chains into loading the group's own devices.
     */
    class DeviceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "DEVICE_ACTION_PUSH_MODIFY_DEVICE_STATE":
                    String channelId = intent.getStringExtra("channelId");
                    // When the extra is missing, the state defaults to 1.
                    int state = intent.getIntExtra("state", 1);
                    // The channel list is refreshed only when setChannelInfoState reports that it
                    // updated a stored channel.
                    if (ChannelFactory.getInstance().setChannelInfoState(channelId, state)) {
                        mDeviceChannelAdapter.notifyDataSetChanged();
                    }
                    break;
                case "DEVICE_ACTION_PUSH_MODIFY_DEVICE":
                    if (DSSLauncher.isUpdateXMLR) {
                        DSSLauncher.isUpdateXMLR = false;
                        dissmissProgressDialog();
                        showView();
                    } else {
                        // Tracing the two-step case: loadChild_9 loads child-group devices and
                        // returns with isLoadDevice false, so the first broadcast arrives in the
                        // else branch. That branch posts MSG_WORK_LOAD_DEVICE, which sets
                        // isLoadDevice, and the second broadcast then shows the channel list.
                        if (isLoadDevice) {
                            isLoadDevice = false;
                            dissmissProgressDialog();
                            getGroupDeviceList(groupInfo);
                        } else {
                            if (groupInfo.getGroupId().length() == 9) {
                                GroupHelper.getInstance().checkNullGroup(groupInfo);
                                if (groupInfo.getChannelList() != null && groupInfo.getChannelList().size() > 0) {
                                    Message mMessage = new Message();
                                    mMessage.what = MSG_WORK_LOAD_DEVICE;
                                    mMessage.obj = groupInfo;
                                    mWorkHandler.sendMessage(mMessage);
                                } else {
                                    dissmissProgressDialog();
                                }
                            }
                            // Child groups are redrawn for any ID length, including while a
                            // nine-character group's device load is still pending.
                            showGroupView();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Runs on the worker. For each NVR in the grouping it queries the status of the last channel
     * in its list, passing index plus one. For example, an index of 7 calls queryChannelStatus(sn,
     * 8). Other device types are skipped, and a BusinessException is printed without stopping the
     * loop.
     */
    private void checkChannelState(List<ChannelInfo> channelInfoList) {
        DeviceWithChannelList deviceWithChannelList = GroupHelper.getInstance().getDeviceWithChannelList(channelInfoList);
        if (deviceWithChannelList == null) {
            return;
        }
        List<DeviceWithChannelListBean> devList = deviceWithChannelList.getDevWithChannelList();
        if (devList == null) {
            return;
        }
        for (DeviceWithChannelListBean bean : deviceWithChannelList.getDevWithChannelList()) {
            DeviceInfo deviceInfo = bean.getDeviceInfo();
            if (deviceInfo.getType() == DeviceType.DEV_TYPE_NVR) {
                List<ChannelInfo> tmp = bean.getChannelList();
                if (tmp != null && tmp.size() > 0) {
                    ChannelInfo channelInfo = tmp.get(tmp.size() - 1);
                    try {
                        dataAdapterInterface.queryChannelStatus(deviceInfo.getSnCode(), channelInfo.getIndex() + 1);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWorkHandler.removeMessages(MSG_WORK_LOAD_CHILD);
        mWorkHandler.removeMessages(MSG_WORK_CHECKCHANNELSTATE);
        mWorkHandler.removeMessages(MSG_WORK_LOAD_DEVICE_TERMINAL);
        mWorkHandler.removeMessages(MSG_WORK_LOAD_SQLITE);
        mWorkHandler.removeMessages(MSG_WORK_LOAD_DEVICE);
        mWorkHandler.removeMessages(MSG_WORK_UPDATEXML);
        // Pending loads are dropped so they never start. quit ends the worker's loop once any
        // message being handled returns.
        mHandlerThread.getLooper().quit();
    }
}
