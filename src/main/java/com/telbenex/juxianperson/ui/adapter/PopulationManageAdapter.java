/*
 * Shows PersonListBean items as rows with a name, a combined address and an id-card number, plus
 * add, update and delete actions. showViewHolder routes all three actions to the single
 * onClickListener inherited from BaseCloudAdapter and passes the tapped view, so the receiver
 * tells the actions apart by that view. The add action is wired only for items whose parent id is
 * 0. Other rows show the add label in another color and have no add listener.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.PersonListBean;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseRecyclerViewHolder;
import com.telbenex.juxianperson.widget.CustomTextView;

import java.util.List;

public class PopulationManageAdapter extends BaseCloudAdapter<PersonListBean.ItemsBean> {

    public PopulationManageAdapter(Context context, List<PersonListBean.ItemsBean> datas) {
        super(context, datas);

    }


    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holderAbs, final int position) {
        if (holderAbs instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holderAbs;
            final PersonListBean.ItemsBean itemsBean = mDatas.get(position);
            viewHolder.tv_name.setText(itemsBean.getName());
            // The three title parts are joined with no separator, so town "A", area "B" and
            // village "C" display as "ABC".
            viewHolder.tv_address.setText(itemsBean.getTownTitle()+itemsBean.getAreaTitle()+ itemsBean.getVillageTitle());
            viewHolder.tv_number.setText(itemsBean.getIdCard());
           // Update and delete share one callback. Only the first argument, ll_update or
           // ll_delete, differs between them.
           viewHolder.ll_update.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(onClickListener!=null){
                       onClickListener.OnClickListener(v,position,itemsBean);

                   }
               }
           });
            viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener!=null){
                        onClickListener.OnClickListener(v,position,itemsBean);

                    }
                }
            });
            // A parent id of 0 enables the add action. An item with parent id 5, for example, gets
            // the ccc text color and has its add listener cleared.
            if(itemsBean.getParentID()==0) {
                viewHolder.tv_add.setTextColor(mContext.getResources().getColor(R.color.input_login_font));
                viewHolder.ll_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.OnClickListener(v, position, itemsBean);
                        }
                    }
                });
            }else {
                viewHolder.tv_add.setTextColor(mContext.getResources().getColor(R.color.ccc));
                // recycled holders may still carry the listener of a top-level item
                viewHolder.ll_add.setOnClickListener(null);
            }

        }

    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        // The same item_population layout is also inflated by SpecialPersonAdapter, so changes to
        // it affect both lists.
        View view = mInflater.inflate(R.layout.item_population, parent,false);
        return new ViewHolder(view);
    }
    /**
     * Seven views are filled by ButterKnife.bind through the matching binding class, and a layout
     * lacking any of them makes construction throw.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        CustomTextView tv_name;
        @BindView(R.id.tv_address)
        CustomTextView tv_address;
        @BindView(R.id.tv_number)
        CustomTextView tv_number;
        @BindView(R.id.ll_add)
        LinearLayout ll_add;
        @BindView(R.id.ll_update)
        LinearLayout ll_update;
        @BindView(R.id.ll_delete)
        LinearLayout ll_delete;
        @BindView(R.id.tv_add)
        CustomTextView tv_add;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this ,itemView);
        }
    }
}
