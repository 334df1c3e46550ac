/*
 * Shows a paged list of dynamic posts in a pull-to-refresh RecyclerView and opens the post detail
 * screen for a tapped row. init sets page 1 and the empty list, initView builds the adapter over
 * that list, initData runs the first fetch and initListener wires the pulls and taps. Every fetch
 * goes through getDynamic, which posts a JSON body built from the shared paging fields. Its
 * callback prepends or appends the page according to isRefresh. PAGE_INDEX, PAGE_COUNT and
 * isRefresh come from BaseFragment.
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
import com.telbenex.juxianperson.ui.activity.DynamicDetailsActivity;
import com.telbenex.juxianperson.ui.adapter.DynamicAdapter;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseFragment;
import com.telbenex.juxianperson.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mList and adapter are created in init and initView, and initListener uses adapter, so these
 * hooks must run in that order.
 */
public class DynamicFragment extends BaseFragment {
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
        // Paging is 1-based: this and pull-down both start at page 1.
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
        getDynamic();
    }

    @Override
    protected void initListener() {
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                PAGE_INDEX = 1;
                // Set before the request because the reply callback reads it to choose prepend or
                // append.
                isRefresh = true;
                getDynamic();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Advances before sending, e.g. page 4 becomes 5, and onFailure steps it back to 4
                // on failure.
                PAGE_INDEX++;
                isRefresh = false;
                getDynamic();
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<DynamicBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, DynamicBean.ItemsBean itemsBean) {
                // Only id and title are passed, with no type value, unlike the article list.
                DynamicDetailsActivity.startActivity(mContext, itemsBean.getId(), itemsBean.getTitle());
            }

            @Override
            public void onItemLongClick(View view, int position, DynamicBean.ItemsBean itemsBean) {

            }
        });
    }

    /**
     * Reads PAGE_INDEX and PAGE_COUNT at call time, so the listeners must update them before
     * calling. The reply is applied in the callback, not returned.
     */
    private void getDynamic() {
        try {
            JSONObject json = new JSONObject();
            json.put("isSlide", "");
            json.put("pageSize", PAGE_COUNT);
            json.put("pageIndex", PAGE_INDEX);
            // The body is sent as a JSON string with isSlide, pageSize and pageIndex keys.
            String params = json.toString();
            RequestApi.getDynamicList(mContext, params, new ICallBack<DynamicBean>() {
                @Override
                public void onSuccess(String key, String msg, DynamicBean data) {
                    // Any exception while applying the reply is handled as a failure, and the
                    // indicator is still stopped below.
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
