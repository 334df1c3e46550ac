/*
 * Shows SpecialPersonListBean items in the same row layout as the population list: name, joined
 * address, id-card number and action containers. showViewHolder gives add, update and delete one
 * callback each, and each one forwards the tapped view, position and item to the inherited
 * onClickListener. The adapter then hides the add container. A hidden container takes no taps, so
 * only update and delete reach the callback.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.SpecialPersonListBean;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseRecyclerViewHolder;
import com.telbenex.juxianperson.widget.CustomTextView;

import java.util.List;

public class SpecialPersonAdapter extends BaseCloudAdapter<SpecialPersonListBean.ItemsBean> {

    public SpecialPersonAdapter(Context context, List<SpecialPersonListBean.ItemsBean> datas) {
        super(context, datas);

    }


    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holderAbs,final int position) {
        if (holderAbs instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holderAbs;
            final SpecialPersonListBean.ItemsBean   itemsBean = mDatas.get(position);
            viewHolder.tv_name.setText(itemsBean.getName());
            // The parts are joined without separators, so town "A", area "B" and village "C"
            // display as "ABC".
            viewHolder.tv_address.setText(itemsBean.getTownTitle()+itemsBean.getAreaTitle()+itemsBean.getVillageTitle());
            viewHolder.tv_number.setText(itemsBean.getIdCard());

            // This listener stays attached, but ll_add is set to GONE later in the same bind, so
            // it has no visible view to receive taps.
            viewHolder.ll_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener!=null){
                        onClickListener.OnClickListener(v,position,itemsBean);
                    }
                }
            });
            // The receiver distinguishes update from delete only by the view passed as the first
            // argument.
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

            // This runs on every bind, so no row shows the add action. GONE also removes the space
            // the container would take in the row.
            viewHolder.ll_add.setVisibility(View.GONE);

        }

    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        // Sharing item_population with PopulationManageAdapter means both binding classes depend
        // on the same set of ids.
        View view = mInflater.inflate(R.layout.item_population, parent,false);
        return new ViewHolder(view);
    }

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
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this ,itemView);
        }
    }
}
