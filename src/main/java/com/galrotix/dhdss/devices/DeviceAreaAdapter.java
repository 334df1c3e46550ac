/*
 * Adapts a list of GroupInfo to rows showing the group name, with an arrow only for groups that
 * have children. setDataSet copies the given list into the adapter's own list, so later changes to
 * the caller's list do not reach it. Callers must call notifyDataSetChanged themselves. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.galrotix.dhdss.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.business.entity.GroupInfo;
import com.galrotix.dhdss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表：分组名，有子分组的行带箭头。
 */
public class DeviceAreaAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<GroupInfo> mDataSet = new ArrayList<>();

    public DeviceAreaAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setDataSet(List<GroupInfo> list) {
        mDataSet.clear();
        mDataSet.addAll(list);
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public GroupInfo getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the data set changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dhdss_item_device_area, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.dhdss_area_name);
            holder.more = convertView.findViewById(R.id.dhdss_area_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupInfo groupInfo = getItem(position);
        holder.name.setText(groupInfo.getGroupName());
        // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without children
        // have the same layout width.
        holder.more.setVisibility(groupInfo.isHasChild() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        View more;
    }
}
