/*
 * Shows dispute event items as list rows with type, date, party, process status and description,
 * plus action controls whose enabled state follows the item's status. createView inflates
 * item_event_transaction into a ViewHolder bound by ButterKnife. showViewHolder fills the texts
 * from mDatas at the position, sets the four step buttons from the status code and wires the
 * clicks. Every action control reports to the same inherited onClickListener with the clicked
 * view, the position and the item. A tap on the row itself goes to mOnItemClickListener.
 */
package com.telbenex.juxianperson.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.EventTransactionListBean;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseRecyclerViewHolder;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomTextView;

import java.util.List;

public class EventTransactionAdapter extends BaseCloudAdapter<EventTransactionListBean.ItemsBean> {

    public EventTransactionAdapter(Context context, List<EventTransactionListBean.ItemsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (!(holder instanceof ViewHolder))
            return;
        ViewHolder viewHolder = (ViewHolder) holder;
        final EventTransactionListBean.ItemsBean itemsBean = mDatas.get(position);
        viewHolder.tv_dispute_Type_title.setText(itemsBean.getDisputeTypeTitle());//纠纷类型名称
        // Only the part before "T" is shown, so "yyyy-MM-ddTHH:mm:ss" gives "yyyy-MM-dd". Without
        // a "T" the whole string is shown. When the value is null or empty, the text view is
        // cleared, as the holder may be showing another row's date.
        String createTime = itemsBean.getCreationTime();//创建时间
        if (!TextUtils.isEmpty(createTime)) {
            // split takes a regular expression in which "T" is a plain letter, so the text is cut
            // at every T and only the piece before the first one is kept.
            String[] parts = createTime.split("T");
            viewHolder.tv_createtime.setText(parts[0]);//创建时间
        } else {
            viewHolder.tv_createtime.setText("");
        }

        viewHolder.tv_party.setText(itemsBean.getParty());//当事人
        viewHolder.tv_status.setText(itemsBean.getCurrentProcessName());//流程状态
        viewHolder.tv_remarks.setText(itemsBean.getEventDesc());//纠纷事件描述

        // The status code picks which single step button is enabled: 2 enables
        // btn_scene_mediation, 3 btn_upload_agreement, 4 btn_perform_agreement and 5
        // btn_settle_filing, while 1, 6 and 7 disable all four. Each case sets all four buttons
        // because the holder is reused across rows and would otherwise keep another item's state.
        int status = itemsBean.getStatus();
        // A status outside 1 to 7 matches no case, so the four buttons keep whatever enabled state
        // the holder last had.
        switch (status) {
            case 1:
                viewHolder.btn_scene_mediation.setEnabled(false);//现场调解
                viewHolder.btn_upload_agreement.setEnabled(false);//上传协议
                viewHolder.btn_perform_agreement.setEnabled(false);//执行协议
                viewHolder.btn_settle_filing.setEnabled(false);//结案归档
                break;
            case 2:
                viewHolder.btn_scene_mediation.setEnabled(true);//现场调解
                viewHolder.btn_upload_agreement.setEnabled(false);//上传协议
                viewHolder.btn_perform_agreement.setEnabled(false);//执行协议
                viewHolder.btn_settle_filing.setEnabled(false);//结案归档
                break;
            case 3:
                viewHolder.btn_scene_mediation.setEnabled(false);//现场调解
                viewHolder.btn_upload_agreement.setEnabled(true);//上传协议
                viewHolder.btn_perform_agreement.setEnabled(false);//执行协议
                viewHolder.btn_settle_filing.setEnabled(false);//结案归档
                break;
            case 4:
                viewHolder.btn_scene_mediation.setEnabled(false);//现场调解
                viewHolder.btn_upload_agreement.setEnabled(false);//上传协议
                viewHolder.btn_perform_agreement.setEnabled(true);//执行协议
                viewHolder.btn_settle_filing.setEnabled(false);//结案归档
                break;
            case 5:
                viewHolder.btn_scene_mediation.setEnabled(false);//现场调解
                viewHolder.btn_upload_agreement.setEnabled(false);//上传协议
                viewHolder.btn_perform_agreement.setEnabled(false);//执行协议
                viewHolder.btn_settle_filing.setEnabled(true);//结案归档
                break;
            case 6:
                viewHolder.btn_scene_mediation.setEnabled(false);//现场调解
                viewHolder.btn_upload_agreement.setEnabled(false);//上传协议
                viewHolder.btn_perform_agreement.setEnabled(false);//执行协议
                viewHolder.btn_settle_filing.setEnabled(false);//结案归档
                break;
            case 7:
                viewHolder.btn_scene_mediation.setEnabled(false);//现场调解
                viewHolder.btn_upload_agreement.setEnabled(false);//上传协议
                viewHolder.btn_perform_agreement.setEnabled(false);//执行协议
                viewHolder.btn_settle_filing.setEnabled(false);//结案归档
                break;
        }

        // ll_delete, ll_urgent and the six buttons all call the same onClickListener with the same
        // position and item. The view v is therefore the only argument that tells one action from
        // another.
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.OnClickListener(v, position, itemsBean);
            }
        });

        viewHolder.ll_urgent.setOnClickListener(new View.OnClickListener() {//加急
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.OnClickListener(v, position, itemsBean);
            }
        });

        // btn_success and btn_failure are not touched by the status switch, so their enabled state
        // comes from the layout and is not changed in this method.
        viewHolder.btn_success.setOnClickListener(new View.OnClickListener() {//调解成功
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.OnClickListener(v, position, itemsBean);
            }
        });
        viewHolder.btn_failure.setOnClickListener(new View.OnClickListener() {//调解失败
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.OnClickListener(v, position, itemsBean);
            }
        });

        // A disabled view does not deliver clicks, so although all four step buttons get
        // listeners, only the one the status enabled can report a tap.
        viewHolder.btn_scene_mediation.setOnClickListener(new View.OnClickListener() {//现场调解
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.OnClickListener(v, position, itemsBean);
            }
        });
        viewHolder.btn_upload_agreement.setOnClickListener(new View.OnClickListener() {//上传协议
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.OnClickListener(v, position, itemsBean);
            }
        });
        viewHolder.btn_perform_agreement.setOnClickListener(new View.OnClickListener() {//执行协议
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.OnClickListener(v, position, itemsBean);
            }
        });
        viewHolder.btn_settle_filing.setOnClickListener(new View.OnClickListener() {//结案归档
            @Override
            public void onClick(View v) {
                if (null != onClickListener)
                    onClickListener.OnClickListener(v, position, itemsBean);
            }
        });

        // The row tap uses mOnItemClickListener, which is separate from the action listener. It is
        // read at click time, and a null value means the tap is ignored.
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
        // The inflated view is not attached to mParent here; the RecyclerView attaches it later,
        // while mParent still supplies the layout params.
        View itemView = mInflater.inflate(R.layout.item_event_transaction, mParent, false);
        return new ViewHolder(itemView);
    }

    /**
     * This holder is public, unlike the holders of the other adapters, so code outside the package
     * can name the type, though its fields stay package-private.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_dispute_Type_title)
        CustomTextView tv_dispute_Type_title;

        @BindView(R.id.tv_createtime)
        CustomTextView tv_createtime;

        @BindView(R.id.tv_party)
        CustomTextView tv_party;

        @BindView(R.id.tv_status)
        CustomTextView tv_status;

        @BindView(R.id.tv_remarks)
        CustomTextView tv_remarks;

        @BindView(R.id.ll_update)
        LinearLayout ll_update;

        @BindView(R.id.ll_delete)
        LinearLayout ll_delete;

        @BindView(R.id.ll_urgent)
        LinearLayout ll_urgent;

        @BindView(R.id.ll_written)
        LinearLayout ll_written;

        @BindView(R.id.tv_status_click)
        CustomTextView tv_status_click;

        @BindView(R.id.btn_success)
        CustomButton btn_success;

        @BindView(R.id.btn_failure)
        CustomButton btn_failure;

        @BindView(R.id.btn_scene_mediation)//现场调解
        CustomButton btn_scene_mediation;

        @BindView(R.id.btn_upload_agreement)//上传协议
        CustomButton btn_upload_agreement;

        @BindView(R.id.btn_perform_agreement)//执行协议
        CustomButton btn_perform_agreement;

        @BindView(R.id.btn_settle_filing)//结案归档
        CustomButton btn_settle_filing;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field here, so each one is set before
            // showViewHolder reads it.
            ButterKnife.bind(this, itemView);
        }
    }

}
