/*
 * Loads the logged-in user's notifications page by page and shows them in a pull-to-refresh
 * recycler list. init reads the uid, initView wires the layout manager, adapter and both pull
 * gestures, and initData decides between the login screen and the first request. The pull
 * listeners and the request callbacks share the inherited PAGE_INDEX and isRefresh fields: the
 * gesture sets them, getDataList sends PAGE_INDEX, and the callbacks use isRefresh to choose where
 * items go or whether to undo the page step.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.PushMessageBean;
import com.telbenex.juxianperson.ui.adapter.PushMessageAdapter;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    LinearLayoutManager mLinearLayoutManager;
    PushMessageAdapter adapter;
    /**
     * Starts empty and is the list the adapter is built with.
     */
    List<PushMessageBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Read once in init; initData treats 0 as no logged-in user.
     */
    int uid;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init() {
        uid = PreferencesInit.getInstance(mContext).getUid();
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "消息通知");
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        adapter = new PushMessageAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which reach the two listener methods set in
        // initListener.
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {
        // Each time data loading starts, it asks for the first page.
        PAGE_INDEX = 1;
        // With no stored user the screen opens login and closes itself, so no request is sent.
        if (uid == 0) {
            mIntent = new Intent(mContext, LoginActivity.class);
            startActivity(mIntent);
            finish();
        } else {
            getDataList();
        }
    }

    @Override
    protected void initListener() {
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down goes back to page 1 and marks the result to be added at the top of the
                // list.
                PAGE_INDEX = 1;
                isRefresh = true;
                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page: after pages 1 and 2 have loaded this requests 3,
                // and a failed request sets it back to 2.
                PAGE_INDEX += 1;
                isRefresh = false;
                getDataList();
            }
        });
    }

    /**
     * Posts userID, pageSize and pageIndex as JSON to the paged notification call, reading the uid
     * from preferences again rather than from the field. Each callback path ends with
     * onRefreshComplete so the pull indicator closes. A JSONException while building the body is
     * only printed, and then no request is sent.
     */
    private void getDataList() {
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("userID", PreferencesInit.getInstance(mContext).getUid());
            obj.put("pageSize", PAGE_COUNT);
            obj.put("pageIndex", PAGE_INDEX);
            String json = obj.toString();
            RequestApi.GetPagedNotificationAPPAsync(mContext, json, new ICallBack<PushMessageBean>() {
                @Override
                public void onSuccess(String code, String msg, PushMessageBean result) {
                    try {
                        // mList is replaced by the page just returned, so it no longer refers to
                        // the list handed to the adapter in initView. Any exception while reading
                        // or adding the items is shown and handled as a failure, and
                        // onRefreshComplete still runs.
                        mList = result.getItems();
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(mContext, "获取数据失败，请重试！");
                        onFailure(code, msg, e.getMessage());
                    }
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String msg, String error) {
                    LogUtil.d("aaa");
                    // A failed pull-up steps the page back, so the next pull-up asks for it again.
                    if (!isRefresh) {
                        PAGE_INDEX--;
                    }
                    rv_list.onRefreshComplete();
                }
            },true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
