/*
 * Shows a paged list of person records that can be searched, with add, edit and delete actions.
 * getDataList posts the user id, keyword, page size and page index, then adds the returned page at
 * the top of the adapter when isRefresh is set, or at the end otherwise. Search, pull-down, a
 * successful delete and message events of type 1 or 2 all set the inherited PAGE_INDEX to 1 and
 * isRefresh to true before reloading. Pull-up raises the page by one and appends. Both fields must
 * be set before each call, because the callbacks read them when the reply arrives.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.PersonListBean;
import com.telbenex.juxianperson.ui.adapter.PopulationManageAdapter;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PopulationManageActivity extends BaseActivity {
    LinearLayoutManager mLinearLayoutManager;
    PopulationManageAdapter adapter;
    /**
     * Handed to the adapter at first, then reassigned to each fetched page in the success
     * callback.
     */
    List<PersonListBean.ItemsBean> mList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.btn_search)
    CustomButton btn_search;
    @BindView(R.id.etvt_keyword)
    CustomEditText etvt_keyword;
    /**
     * Set only by the search button and kept afterwards, so later pull-downs and pull-ups stay
     * filtered by the last search.
     */
    String keyword;

    @Override
    protected void init() {
        mList = new ArrayList<>();
        // Pages count from 1.
        PAGE_INDEX = 1;
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "流动人口");
        // 设置RecyclerView 样式
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        //添加适配器

        adapter = new PopulationManageAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which drive the two refresh listener methods below.
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {
        getDataList();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_population_manage;
    }


    @Override
    protected void initListener() {
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and is
                // refused.
                keyword = etvt_keyword.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show(mContext, "请输入搜索关键字");
                    return;
                }
                PAGE_INDEX = 1;
                isRefresh = true;
                getDataList();
            }
        });
        //设置下拉刷新监听
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                PAGE_INDEX = 1;
                isRefresh = true;
                getDataList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, with pages 1 and 2 loaded, the index goes from 2 to 3 and the reply
                // is appended.
                PAGE_INDEX++;
                isRefresh = false;
                getDataList();

            }
        });
        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<PersonListBean.ItemsBean>() {
            @Override
            public void OnClickListener(View view, int position, final PersonListBean.ItemsBean bean) {
                // The row view's id picks the action: add passes 0, the bean id as a string, 1 and
                // the position; update passes the bean id as a number and as a string, 2 and the
                // position.
                if (view.getId() == R.id.ll_add) {
                    //新建进入
                    PopulationManageCreateActivity.startActivity(mContext, 0, String.valueOf(bean.getId()), 1, position);
                } else if (view.getId() == R.id.ll_update) {
                    //修改进入
                    PopulationManageCreateActivity.startActivity(mContext, bean.getId(), String.valueOf(bean.getId()), 2, position);
                } else if (view.getId() == R.id.ll_delete) {
                    // Deletion runs only from the positive button; the negative button just closes
                    // the dialog.
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要删除？").setPositiveButton("确定",

                            new DialogInterface.OnClickListener() {

                                @Override

                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                    deleteData(bean.getId());
                                }

                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override

                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }

                    }).create().show();
                }
            }
        });

    }

    @Override
    protected void messageHandler(MessageEvent event) {
        // Types 1 and 2 both reload from page 1, as a pull-down does.
        if (event.getType() == 2) {
            PAGE_INDEX = 1;
            isRefresh = true;
            getDataList();

        } else if (event.getType() == 1) {
            PAGE_INDEX = 1;
            isRefresh = true;
            getDataList();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void deleteData(int id) {
        try {
            JSONObject jsobj = new JSONObject();
            // The request body holds only the record id, as in {"id":5}.
            jsobj.put("id", id);
            String json = jsobj.toString();
            RequestApi.DeleteBasicPersonAppAsync(mContext, json, new ICallBack<String>() {

                @Override

                public void onSuccess(String code, String msg, String data) {

                    // The toast appears before the reload is sent, so it does not wait for the new
                    // list.
                    ToastUtil.show(mContext, "删除成功");
                    // After a delete, the list reloads from page 1, as a pull-down does.
                    PAGE_INDEX = 1;
                    isRefresh = true;
                    getDataList();
                }


                @Override

                public void onFailure(String code, String msg, String errorSystem) {

                    ToastUtil.show(mContext, "删除失败，请重试！");

                }

            }, false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

    }

    private void getDataList() {

        try {
            JSONObject jsobj = new JSONObject();
            // With keyword "x" on page 2 the body is
            // {"userID":…,"name":"x","pageSize":PAGE_COUNT,"pageIndex":2}.
            jsobj.put("userID", PreferencesInit.getInstance(mContext).getUid());
            // Before the first search keyword is null, and org.json's put with a null value leaves
            // the key out, so no name filter is sent.
            jsobj.put("name", keyword);
            jsobj.put("pageSize", PAGE_COUNT);
            jsobj.put("pageIndex", PAGE_INDEX);
            String json = jsobj.toString();
            RequestApi.GetPagedBasicPersonsAppAsync(mContext, json, new ICallBack<PersonListBean>() {

                @Override

                public void onSuccess(String code, String msg, PersonListBean data) {

                    try {
                        // A null reply makes getItems throw, and the catch below turns that into
                        // the same toast that a failure shows.
                        mList = data.getItems();
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }

                    } catch (Exception e) {
                        ToastUtil.show(mContext, "获取数据失败，请重试！");
                    }
                    // Called on success and failure alike, so the pull indicator stops either way.
                    rv_list.onRefreshComplete();
                }


                @Override

                public void onFailure(String code, String msg, String errorSystem) {

                    ToastUtil.show(mContext, "获取数据失败，请重试！");
                    // A failed pull-up gives its page back, so the next pull-up asks for it again.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_population_manage, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu's add item opens the create screen with id 0, "0", mode 1 and position 0, which
        // is like a row's add but with no person attached.
        if (item.getItemId() == R.id.item_add) {
            //新建进入
            PopulationManageCreateActivity.startActivity(mContext, 0, "0", 1, 0);
        }

        // Every item, including the add item, is still passed on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
}
