/*
 * Lists PushMessageBean items as rows of message text and creation time. createView inflates the
 * row and lets ButterKnife fill the holder. showViewHolder then copies the two strings from mDatas
 * at the bound position. Unlike the other adapters here, it sets no click listeners itself.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.PushMessageBean;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseRecyclerViewHolder;
import com.telbenex.juxianperson.widget.CustomTextView;

import java.util.List;

public class PushMessageAdapter extends BaseCloudAdapter<PushMessageBean.ItemsBean> {

    public PushMessageAdapter(Context context, List<PushMessageBean.ItemsBean> datas) {
        super(context, datas);

    }


    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holderAbs, int position) {
        // Holders of any other type are skipped, so their rows keep whatever text they had.
        if (holderAbs instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holderAbs;
            PushMessageBean.ItemsBean push = mDatas.get(position);
            // The view named tv_title receives the item's message, not a separate title field.
            viewHolder.tv_title.setText(push.getMessage());
            viewHolder.tv_createtime.setText(push.getCreationTime());

        }

    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView while still
        // applying parent's layout params.
        View view = mInflater.inflate(R.layout.item_push_message_layout, parent,false);
        return new ViewHolder(view);
    }


    static  class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_title)
        CustomTextView tv_title;
        @BindView(R.id.tv_createtime)
        CustomTextView tv_createtime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this ,itemView);
        }
    }
}
