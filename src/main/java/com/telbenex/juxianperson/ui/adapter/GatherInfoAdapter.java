/*
 * Shows MyAppLocalBean entries as list rows, each with a local image and a title, on top of
 * BaseCloudAdapter. createView inflates item_gather_layout into a ViewHolder bound by ButterKnife.
 * showViewHolder reads the entry at the position from mDatas and fills the row. A tap on a row is
 * passed to mOnItemClickListener with the view, the position and the entry.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MyAppLocalBean;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseRecyclerViewHolder;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

import java.util.List;

public class GatherInfoAdapter extends BaseCloudAdapter<MyAppLocalBean> {

    public GatherInfoAdapter(Context context, List<MyAppLocalBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (!(holder instanceof ViewHolder))
            return;
        ViewHolder viewHolder = (ViewHolder) holder;
        final MyAppLocalBean model = mDatas.get(position);
        // No image loader is used here: title and drawable are read straight from the entry's
        // public fields, and drawable is passed to the image view as a resource id.
        viewHolder.tv_title.setText(model.title);//标题
        //加载本地图片
        viewHolder.iv_photo.setImageResource(model.drawable);

        // The listener is set again on every bind so that a recycled row reports its current
        // entry. It is looked up only when the tap happens, so a null listener makes the tap do
        // nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, model);
                }
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup mParent, int mViewType) {
        View itemView = mInflater.inflate(R.layout.item_gather_layout, mParent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_photo)
        CustomImageView iv_photo;

        @BindView(R.id.tv_title)
        CustomTextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
