/*
 * Binds LawsRegulationsListBean items to rows showing an image, a title and a creation time, and
 * reports row taps to the item listener held by BaseCloudAdapter. createView inflates one row per
 * holder and lets ButterKnife fill its fields, and showViewHolder fills that holder from mDatas at
 * the given position each time the row is shown or reused.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.LawsRegulationsListBean;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseRecyclerViewHolder;
import com.telbenex.juxianperson.utils.FreeImageLoader;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;
import com.telbenex.juxianperson.service.BuildService;

import java.util.List;

public class LawsRegulationsAdapter extends BaseCloudAdapter<LawsRegulationsListBean.ItemsBean> {

    public LawsRegulationsAdapter(Context context, List<LawsRegulationsListBean.ItemsBean> datas) {
        super(context, datas);

    }


    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holderAbs, int position) {
        // Only this adapter's own ViewHolder is filled, and any other holder passed in is skipped
        // without error.
        if (holderAbs instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holderAbs;
            final LawsRegulationsListBean.ItemsBean  model = mDatas.get(position);
            viewHolder.tv_title.setText(model.getTitle());
            viewHolder.tv_time.setText(model.getCreationTime());
            // A null or empty image URL falls back to a fixed default image address built through
            // BuildService.url. Both branches call display, so each bind requests an image for the
            // current item.
            if(TextUtils.isEmpty(model.getImgUrl())){
                FreeImageLoader.getInstance(). display(mContext,viewHolder.iv_photo,BuildService.url("http://203.0.113.1:887/zflogo.jpg"));
            }else {
                FreeImageLoader.getInstance().display(mContext,viewHolder.iv_photo,model.getImgUrl());
            }
            // Position and model are captured at bind time, while mOnItemClickListener is read at
            // click time, so a listener registered after binding still receives taps.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, model);
                    }
                }
            });


        }

    }

    @Override
    protected BaseRecyclerViewHolder createView(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the row
        // still gets layout params from parent.
        View view = mInflater.inflate(R.layout.item_laws_regulations, parent,false);
        return new ViewHolder(view);
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor and must not be private for
     * that binding to reach them.
     */
    static  class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_photo)
        CustomImageView iv_photo;
        @BindView(R.id.tv_title)
        CustomTextView tv_title;
        @BindView(R.id.tv_time)
        CustomTextView tv_time;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this ,itemView);
        }
    }
}
