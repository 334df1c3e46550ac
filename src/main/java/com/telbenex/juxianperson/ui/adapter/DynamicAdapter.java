/*
 * Shows DynamicBean items as list rows with a photo, title and creation time, on top of
 * BaseCloudAdapter. createView inflates item_dynamic_layout into a ViewHolder bound by
 * ButterKnife, and showViewHolder fills it from mDatas at the given position. The photo is loaded
 * from the item's image URL through FreeImageLoader. A row tap is passed to mOnItemClickListener
 * with the view, the position and the item.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.DynamicBean;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseRecyclerViewHolder;
import com.telbenex.juxianperson.utils.FreeImageLoader;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

import java.util.List;

public class DynamicAdapter extends BaseCloudAdapter<DynamicBean.ItemsBean> {

    public DynamicAdapter(Context context, List<DynamicBean.ItemsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (!(holder instanceof ViewHolder))
            return;
        ViewHolder viewHolder = (ViewHolder) holder;
        final DynamicBean.ItemsBean itemsBean = mDatas.get(position);
        viewHolder.tv_title.setText(itemsBean.getTitle());//标题
        // The creation time is shown as the raw string; EventTransactionAdapter, by contrast, cuts
        // its time at "T".
        viewHolder.tv_time.setText(itemsBean.getCreationTime());//时间
        FreeImageLoader.getInstance().display(mContext, viewHolder.iv_photo, itemsBean.getImgUrl());

        // The listener field is read when the tap happens, so a tap before any listener is set
        // does nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, itemsBean);
                }
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup mParent, int mViewType) {
        View itemView = mInflater.inflate(R.layout.item_dynamic_layout, mParent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_photo)
        CustomImageView iv_photo;

        @BindView(R.id.tv_title)
        CustomTextView tv_title;

        @BindView(R.id.tv_time)
        CustomTextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
