/*
 * Shows channel rows with a name and an online or offline label coloured by state. An item may be
 * a ChannelInfo or a LogicalInfo; a LogicalInfo is unwrapped to the DataInfo it holds, which is
 * then cast to ChannelInfo. When the list given comes from ChannelFactory, the adapter holds the
 * same objects ChannelFactory updates in place, so notifyDataSetChanged alone redraws new states.
 */
package com.galrotix.dhdss.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.LogicalInfo;
import com.galrotix.dhdss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道列表：通道名和在线状态。状态改在行里的 ChannelInfo 上，notifyDataSetChanged 后重画。
 */
public class DeviceChannelAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<DataInfo> mDataSet = new ArrayList<>();

    public DeviceChannelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the list, but the elements are shared rather than copied.
     */
    public void setDataSet(List<? extends DataInfo> list) {
        mDataSet.clear();
        mDataSet.addAll(list);
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public DataInfo getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dhdss_item_device_channel, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.dhdss_channel_name);
            holder.state = (TextView) convertView.findViewById(R.id.dhdss_channel_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataInfo dataInfo = getItem(position);
        // A LogicalInfo is unwrapped one level only; what it holds, like any other item, must be a
        // ChannelInfo or the cast throws.
        ChannelInfo channelInfo = (ChannelInfo) (dataInfo instanceof LogicalInfo
                ? ((LogicalInfo) dataInfo).getDataInfo() : dataInfo);
        holder.name.setText(channelInfo.getName());
        // Every state other than Online, including any unknown one, shows as offline.
        boolean online = channelInfo.getState() == ChannelInfo.ChannelState.Online;
        holder.state.setText(online ? R.string.dhdss_channel_online : R.string.dhdss_channel_offline);
        holder.state.setTextColor(mContext.getResources().getColor(
                online ? R.color.dhdss_channel_online : R.color.dhdss_channel_offline));
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView state;
    }
}
