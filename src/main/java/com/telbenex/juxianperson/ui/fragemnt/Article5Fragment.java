/*
 * Shows a paged list of type-5 articles in a pull-to-refresh RecyclerView and opens the detail
 * screen for a tapped row. init creates the empty list and initView builds the adapter over it.
 * initData runs the first fetch, and initListener wires pull-down, pull-up and item taps. Every
 * fetch goes through getDynamic, whose callback prepends or appends the page according to
 * isRefresh. PAGE_INDEX, PAGE_COUNT and isRefresh are BaseFragment fields shared by the listeners
 * and the callbacks.
 */
package com.telbenex.juxianperson.ui.fragemnt;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.DynamicBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.activity.ZongzhiArticleDetailsActivity;
import com.telbenex.juxianperson.ui.adapter.DynamicAdapter;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseFragment;
import com.telbenex.juxianperson.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mList and adapter are created in init and initView, and initListener uses adapter, so these
 * hooks must run in that order.
 */
public class Article5Fragment extends BaseFragment {
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;

    LinearLayoutManager mLinearLayoutManager;
    List<DynamicBean.ItemsBean> mList;

    DynamicAdapter adapter;

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected void onCreate() {

    }

    @Override
    protected void init() {
        // Paging is 1-based: this and pull-down both start at page 1, and pull-up counts up from
        // there.
        PAGE_INDEX = 1;
        mList = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        adapter = new DynamicAdapter(mContext, mList);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // Layout manager, animator and adapter are set on the inner RecyclerView from
        // getRefreshableView, not on the pull-to-refresh wrapper.
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down and pull-up, which reach the two OnRefreshListener2 methods
        // below.
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {
        // On this first fetch, the isRefresh value the base class starts with chooses addItemTop
        // or addItemLast.
        getDynamic();
    }

    @Override
    protected void initListener() {
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                PAGE_INDEX = 1;
                // The flag is set before the request because the reply callback reads it to choose
                // prepend or append.
                isRefresh = true;
                getDynamic();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Advances before sending, e.g. page 2 becomes 3, and onFailure brings it back to
                // 2 if the request fails.
                PAGE_INDEX++;
                isRefresh = false;
                getDynamic();
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<DynamicBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, DynamicBean.ItemsBean itemsBean) {
                // The 5 passed here matches the type value getDynamic sends.
                ZongzhiArticleDetailsActivity.startActivity(mContext, itemsBean.getId(),itemsBean.getTitle(),5);

            }

            @Override
            public void onItemLongClick(View view, int position, DynamicBean.ItemsBean itemsBean) {

            }
        });
    }

    /**
     * Builds the query from the shared paging fields as they are at call time and posts it. The
     * reply is applied in the callback, not returned.
     */
    private void getDynamic() {
        try {
            HashMap<String, Integer> map = new HashMap<>();
            map.put("type",5);
            // Asks for PAGE_COUNT items from the 1-based page, so page 3 asks for the third block.
            map.put("size", PAGE_COUNT);
            map.put("page", PAGE_INDEX);
            RequestApi.getJavaArticleList(mContext, map, new ICallBack<DynamicBean>() {
                @Override
                public void onSuccess(String key, String msg, DynamicBean data) {
                    // Any exception while applying the reply is handled as a failure, and
                    // onRefreshComplete below still stops the pull indicator.
                    try {
                        // mList now refers to this page's items only.
                        mList = data.getItems();
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }
                    } catch (Exception e) {
                        onFailure(key, msg, e.getMessage());
                    }
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String key, String msg, String erro) {
                    ToastUtil.show(mContext, "获取数据失败，请重试！");
                    // A failed pull-up steps the page back, so the next pull-up asks for it again.
                    if (!isRefresh) {
                        PAGE_INDEX--;
                    }
                    rv_list.onRefreshComplete();
                }
            }, false);
        } catch (Exception

                e) {

        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
