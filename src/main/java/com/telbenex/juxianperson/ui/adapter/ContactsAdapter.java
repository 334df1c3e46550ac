/*
 * Shows contact items as list rows, each with a circular avatar, name and phone number, on top of
 * BaseCloudAdapter. createView inflates the row layout into a ViewHolder whose fields ButterKnife
 * fills. showViewHolder then fills that row from mDatas at the given position and wires two
 * clicks. A tap on the phone icon goes to the inherited onClickListener, and a tap anywhere else
 * on the row goes to mOnItemClickListener. Both receive the view, the position and the item.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.ContactsListBean;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseRecyclerViewHolder;
import com.telbenex.juxianperson.utils.FreeImageLoader;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

import java.util.List;

public class ContactsAdapter extends BaseCloudAdapter<ContactsListBean.ItemsBean> {

    public ContactsAdapter(Context context, List<ContactsListBean.ItemsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // Any holder not made by createView below is skipped, so the cast that follows cannot
        // fail.
        if (!(holder instanceof ViewHolder))
            return;
        ViewHolder viewHolder = (ViewHolder) holder;
        final ContactsListBean.ItemsBean itemsBean = mDatas.get(position);
        viewHolder.tv_name.setText(itemsBean.getName());//姓名
        viewHolder.tv_phone.setText(itemsBean.getPhoneNumber());//手机号
        //加载圆形头像
        FreeImageLoader.getInstance().displayCircle(mContext, viewHolder.iv_avatar, itemsBean.getImageUrl(), R.mipmap.ic_launcher);

        // Listeners are set anew on every bind and replace those left by the row's previous item.
        // They read the listener fields at click time, so a listener set after binding is still
        // used, and a null one makes the tap do nothing.
        viewHolder.iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.OnClickListener(v, position, itemsBean);
            }
        });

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
        View itemView = mInflater.inflate(R.layout.item_contacts_layout, mParent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_avatar)
        CustomImageView iv_avatar;

        @BindView(R.id.tv_name)
        CustomTextView tv_name;

        @BindView(R.id.tv_phone)
        CustomTextView tv_phone;

        @BindView(R.id.iv_phone)
        CustomImageView iv_phone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
