/*
 * Common holder type that BaseCloudAdapter's createView returns; every adapter's own holder
 * extends it.
 */
package com.telbenex.juxianperson.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * BaseCloudAdapter 的 ViewHolder 基类，子类自己用 ButterKnife 绑定控件。
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
