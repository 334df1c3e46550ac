/*
 * Shows a paged pull-to-refresh list of articles requested with type 4 and opens a detail screen
 * when a row is tapped. init creates the empty list. initView needs to run after it, to wrap that
 * list in the adapter and attach it, and initListener relies on the adapter already existing.
 * Every load passes through getDynamic, which sends the current page and the base class's page
 * size. Pull-down resets the page to 1 and sets isRefresh, pull-up moves on a page and clears it,
 * and the callbacks use isRefresh both to place rows and to decide whether to roll back a failed
 * page.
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

public class Article4Fragment extends BaseFragment {
    LinearLayoutManager mLinearLayoutManager;
    DynamicAdapter adapter;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    List<DynamicBean.ItemsBean> mList;

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

    @Override
    protected void init() {
        // Page counting starts at 1, the value pull-down also restores.
        PAGE_INDEX = 1;
        mList = new ArrayList<>();
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected void onCreate() {

    }

    @Override
    protected void initView(View view) {
        // The adapter is handed the list from init. Pointing mList at a new list in onSuccess does
        // not affect that reference, so new rows get to the adapter only via addItemTop and
        // addItemLast.
        adapter = new DynamicAdapter(mContext, mList);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
        // BOTH enables both gestures, so both callbacks set up in initListener can run.
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }


    @Override
    protected void initData() {
        getDynamic();
    }

    @Override
    protected void initListener() {
        //上拉加载，下拉刷新
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down begins again from page 1; isRefresh true sends results to addItemTop
                // and keeps onFailure from adjusting the page number.
                PAGE_INDEX = 1;
                isRefresh = true;
                getDynamic();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, after the first load this asks for page 2; if it fails, onFailure
                // moves back to 1, so the next pull-up requests 2 again.
                PAGE_INDEX++;
                isRefresh = false;
                getDynamic();
            }
        });
        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<DynamicBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, DynamicBean.ItemsBean data) {
                // Passes the tapped row's id and title; the trailing 4 equals the type this
                // fragment puts in its request.
                ZongzhiArticleDetailsActivity.startActivity(mContext, data.getId(), data.getTitle(), 4);
            }

            @Override
            public void onItemLongClick(View view, int position, DynamicBean.ItemsBean data) {

            }
        });
    }

    /**
     * Builds the query from the fixed type, the page size and the current page, then sends it.
     * isRefresh and PAGE_INDEX are read by the callbacks at the moment they run, so they reflect
     * response-time values.
     */
    private void getDynamic() {
        try {
            HashMap<String, Integer> map = new HashMap<>();
            map.put("type", 4);
            // With PAGE_INDEX at 3, the map holds type 4, size PAGE_COUNT and page 3.
            map.put("size", PAGE_COUNT);
            map.put("page", PAGE_INDEX);
            RequestApi.getJavaArticleList(mContext, map, new ICallBack<DynamicBean>() {
                @Override
                public void onSuccess(String code, String msg, DynamicBean data) {
                    try {
                        // The field is overwritten with this page's items rather than grown; a
                        // null data throws here and is handed to onFailure by the catch.
                        mList = data.getItems();
                        // isRefresh sets placement: pull-down pages go through addItemTop, pull-up
                        // pages through addItemLast.
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }
                    } catch (Exception e) {
                        // An error while reading or placing items takes the same route as a failed
                        // request, rolling back a pull-up page as well.
                        onFailure(code, msg, e.getMessage());
                    }
                    // This is outside the try, so the refresh indicator stops even when data or its
                    // items are null.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String msg, String error) {
                    // The same fixed message is shown whatever code, msg or error are; none of
                    // them is displayed.
                    ToastUtil.show(mContext, "获取数据失败，请重试！");
                    // A failed pull-up steps the page back, so the next pull-up asks for it again.
                    if (!isRefresh) {
                        PAGE_INDEX--;
                    }
                    rv_list.onRefreshComplete();
                }
            }, false);
        } catch (Exception e) {

        }
    }
}
