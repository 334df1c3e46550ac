/*
 * Lists the special-population records of one person type in a pull-to-refresh list, with keyword
 * search, edit, delete and add. Every load goes through getDataList, which reads the shared page
 * counter PAGE_INDEX and the isRefresh flag. The search button, pull-down, onResume and a
 * successful delete all reset to page 1 with isRefresh true, while pull-up moves to the next page
 * with isRefresh false. The adapter is created in initView, so initListener, which registers the
 * adapter's click listener, must run after it.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.telbenex.juxianperson.bean.SpecialPersonListBean;
import com.telbenex.juxianperson.ui.adapter.SpecialPersonAdapter;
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

public class SpecialPersonActivity extends BaseActivity {
    /**
     * Intent extra keys shared by startActivity and init.
     */
    private static final String PARAMS_PERSON_TYPE_ID = "personTypeId";
    private static final String PARAMS_PERSON_TITLE = "title";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;
    @BindView(R.id.btn_search)
    CustomButton btn_search;
    @BindView(R.id.etvt_keyword)
    CustomEditText etvt_keyword;


    SpecialPersonAdapter adapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the first list handed to the adapter; each successful load then points it at that
     * page's items.
     */
    List<SpecialPersonListBean.ItemsBean> mList;

    /**
     * Only the search button sets this, and it is kept afterwards, so later pulls and resumes stay
     * filtered by the last keyword searched. It is null until the first search.
     */
    String keyword;
    int personTypeId;
    String title;

    public static void startActivity(Context context, int personTypeId, String title) {
        Intent intent = new Intent(context, SpecialPersonActivity.class);
        intent.putExtra(PARAMS_PERSON_TYPE_ID, personTypeId);
        intent.putExtra(PARAMS_PERSON_TITLE, title);
        context.startActivity(intent);
    }



    @Override
    protected void init() {
        mList = new ArrayList<>();
        PAGE_INDEX = 1;
        // A missing type extra gives 0, which is still sent as PersonTypeID.
        personTypeId = getIntent().getIntExtra(PARAMS_PERSON_TYPE_ID, 0);
        title = getIntent().getStringExtra(PARAMS_PERSON_TITLE);
    }

    @Override
    protected void initView() {
        // The passed title is used when present; otherwise a fixed default title is shown.
        if (TextUtils.isEmpty(title)) {
            toolBar(true, toolbar, "特殊人群");
        } else {
            toolBar(true, toolbar, title);
        }
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        adapter = new SpecialPersonAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, the two paths handled in initListener.
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyword = etvt_keyword.getText().toString().trim();
                // An empty keyword is rejected, so search cannot be used to clear an earlier
                // keyword.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show(mContext, "请输入搜索关键字");
                    return;
                }
                PAGE_INDEX = 1;
                isRefresh = true;
                getDataList();
            }
        });

        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                PAGE_INDEX = 1;
                isRefresh = true;
                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // Pull-up asks for the next page, for example from page 2 to page 3; if that load
                // fails, onFailure steps back to 2.
                PAGE_INDEX++;
                isRefresh = false;
                getDataList();
            }
        });

        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<SpecialPersonListBean.ItemsBean>() {
            @Override
            public void OnClickListener(View view, int position, final SpecialPersonListBean.ItemsBean itemsBean) {
                switch (view.getId()) {
                    case R.id.ll_add:

                        break;
                    case R.id.ll_update:
                        // Opens SpecialPersonCreateActivity with this record's id and type and
                        // mode 2, unlike the menu's add, which passes id 0 and mode 1.
                        SpecialPersonCreateActivity.startActivity(mContext, itemsBean.getId(), itemsBean.getPersonTypeID(), 2);
                        break;
                    // Deletion needs confirmation: only the positive button calls deleteData, with
                    // the id taken from the clicked item.
                    case R.id.ll_delete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder
                                .setTitle("提示")
                                .setMessage("确定要删除？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        deleteData(itemsBean.getId());
                                    }

                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();

                        break;
                }
            }
        });
    }



    @Override
    protected void onResume() {
        // This runs on first show as well as on return, so it also does the screen's first load;
        // initData loads nothing.
        super.onResume();
        // Coming back (e.g. from the edit screen) reloads from page 1, as a pull-down does.
        PAGE_INDEX = 1;
        isRefresh = true;
        getDataList();
    }

    /**
     * 删除数据
     */
    private void deleteData(int id) {
        // A JSON error is logged and any other exception from the request call is caught, so a
        // failure before sending shows no toast.
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            String params = object.toString();

            RequestApi.DeleteSpecialPersonAppAsync(mContext, params, new ICallBack<String>() {
                @Override
                public void onSuccess(String status, String message, String info) {
                    // A successful delete fetches the list again from page 1, which also starts
                    // paging over.
                    ToastUtil.show(mContext, "删除成功");
                    PAGE_INDEX = 1;
                    isRefresh = true;
                    getDataList();

                }

                @Override
                public void onFailure(String status, String message, String info) {
                    ToastUtil.show(mContext, "删除失败，请重试！");
                }
            }, false);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the page request from the user id, keyword, page size, current PAGE_INDEX and type,
     * for example pageIndex 1 after a refresh. A null keyword makes org.json leave the name key
     * out.
     */
    private void getDataList() {
        try {
            JSONObject object = new JSONObject();
            object.put("userID", PreferencesInit.getInstance(mContext).getUid());
            object.put("name", keyword);
            object.put("pageSize", PAGE_COUNT);
            object.put("pageIndex", PAGE_INDEX);
            object.put("PersonTypeID", personTypeId);
            String params = object.toString();

            RequestApi.GetPagedSpecialPersonsAppAsync(mContext, params, new ICallBack<SpecialPersonListBean>() {
                @Override
                public void onSuccess(String status, String message, SpecialPersonListBean info) {
                    // A null info throws inside this block and is reported by the toast in the
                    // catch.
                    try {
                        mList = info.getItems();
                        // The flag set by the caller picks the path: refresh results go through
                        // addItemTop and pull-up results through addItemLast.
                        if (isRefresh) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(mContext, "获取数据失败，请重试！");
                    }
                    // Called on both outcomes so that the pull indicator stops.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String status, String message, String info) {
                    ToastUtil.show(mContext, "获取数据失败，请重试！");
                    // Only a failed pull-up rolls the page back, which keeps PAGE_INDEX at the
                    // last page loaded; a refresh is already at 1.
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
        // Inflates the menu that holds item_add; returning true shows it.
        getMenuInflater().inflate(R.menu.menu_population_manage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_add) {
            // Adds a new record of this screen's type, passing id 0 and mode 1.
            SpecialPersonCreateActivity.startActivity(mContext, 0, personTypeId, 1);
        }

        // Every item, the add item included, still goes on to the base class.
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void messageHandler(MessageEvent message) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_population_manage;
    }


}
