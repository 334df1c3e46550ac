/*
 * Shows a paged, pull-to-refresh list of laws and regulations and opens a detail screen for a
 * tapped item. getDataList sends the current page index and page size as JSON through RequestApi.
 * Pulling down resets to page 1, and pulling up advances one page. In the callback, the isRefresh
 * flag decides whether items go to the top or the end of the adapter. A tap passes the item's id
 * to LawsRegulationsDetailsActivity.startActivity.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.LawsRegulationsListBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.adapter.LawsRegulationsAdapter;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LawsRegulationsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;

    LawsRegulationsAdapter adapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Starts empty and is handed to the adapter; each success then replaces this field with the
     * page's item list rather than adding to it.
     */
    List<LawsRegulationsListBean.ItemsBean> mList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init() {
        // Pages are counted from 1, so the first getDataList asks for page 1.
        PAGE_INDEX = 1;
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "法律法规");

        // The pull-to-refresh widget wraps a RecyclerView, so the layout manager, animator and
        // adapter are set on getRefreshableView().
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        adapter = new LawsRegulationsAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down and pull-up, matching the two handlers set in initListener.
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {
        getDataList();
    }

    @Override
    protected void initListener() {
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts from page 1 and marks the load as a refresh.
                PAGE_INDEX = 1;
                isRefresh = true;
                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page, e.g. page 3 after pages 1 and 2 have loaded;
                // onFailure undoes this step if the load fails.
                PAGE_INDEX++;
                isRefresh = false;
                getDataList();
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<LawsRegulationsListBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, LawsRegulationsListBean.ItemsBean item) {
                LawsRegulationsDetailsActivity.startActivity(mContext, item.getId());
            }

            @Override
            public void onItemLongClick(View view, int position, LawsRegulationsListBean.ItemsBean item) {

            }
        });
    }

    private void getDataList() {
        try {
            JSONObject json = new JSONObject();
            // The request body is a JSON string carrying PAGE_COUNT as pageSize and the current
            // PAGE_INDEX, e.g. pageIndex 2 for the second page.
            json.put("pageSize", PAGE_COUNT);
            json.put("pageIndex", PAGE_INDEX);

            String jsonSrc = json.toString();
            RequestApi.GetPagedLawsRegulationssAPPAsync(mContext, jsonSrc, new ICallBack<LawsRegulationsListBean>() {
                @Override
                public void onSuccess(String code, String msg, LawsRegulationsListBean data) {
                    try {
                        // Any exception while adding the page, such as from null data, is shown
                        // and handled as a failure; onRefreshComplete below still runs.
                        mList = data.getItems();
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(mContext, "获取数据失败，请重试！");
                        // Routing the error through onFailure also steps back the page index of a
                        // failed pull-up.
                        onFailure(code, msg, e.getMessage());
                    }
                    // Completing the refresh after either branch stops the pull indicator whether
                    // or not the page was added.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String msg, String detail) {
                    LogUtil.d("aaa");
                    // A failed pull-up steps the page back, so the next pull-up asks for it again.
                    if (!isRefresh) {
                        PAGE_INDEX--;
                    }
                    rv_list.onRefreshComplete();
                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
