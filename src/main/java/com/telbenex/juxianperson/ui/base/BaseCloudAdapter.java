/*
 * Holds the list a RecyclerView shows and passes view creation and binding on to the subclass's
 * createView and showViewHolder. When the caller's list is non-null it is used as it is, and
 * addItemTop and addItemLast change it in place, each sending the matching change notification.
 * The two click listeners are only stored here; subclasses call them from their bind code.
 */
package com.telbenex.juxianperson.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类
 * 子类实现 createView (创建 ViewHolder) 和 showViewHolder (绑定数据)，
 * 行内控件的点击走 onClickListener，整行点击走 mOnItemClickListener。
 */
public abstract class BaseCloudAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;

    // 行内控件点击
    protected IOnClickListener<T> onClickListener;
    // 整行点击 / 长按
    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseCloudAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // A null list becomes a new empty list, so getItemCount and the add methods never meet
        // null.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * 创建 ViewHolder
     */
    protected abstract BaseRecyclerViewHolder createView(ViewGroup parent, int viewType);

    /**
     * 绑定第 position 条数据
     */
    protected abstract void showViewHolder(BaseRecyclerViewHolder holder, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        showViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 刷新: 用 list 替换全部数据 (第一页 / 下拉刷新 / 搜索)
     */
    public void addItemTop(List<T> list) {
        // 先复制，list 可能就是 mDatas 本身
        List<T> items = new ArrayList<>(list);
        // Clearing and refilling keeps the same list object, which the caller may also hold.
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 加载更多: list 追加到末尾
     */
    public void addItemLast(List<T> list) {
        // The inserted range starts at the old size. With 10 rows and 5 new ones, rows 10 to 14
        // are announced.
        int start = mDatas.size();
        mDatas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnClickListener(IOnClickListener<T> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 行内控件点击，用 view 区分是哪个控件
     */
    public interface IOnClickListener<T> {
        void OnClickListener(View view, int position, T t);
    }

    /**
     * 整行点击 / 长按
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T t);

        void onItemLongClick(View view, int position, T t);
    }
}
