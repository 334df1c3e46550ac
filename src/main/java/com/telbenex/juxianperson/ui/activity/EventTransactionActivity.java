/*
 * Shows a pull-to-refresh list of dispute records for the signed-in user and lets each row start
 * the next step in handling that record. Every load goes through getDataList, which pages by a
 * record offset held in PAGE_INDEX and sends it with PAGE_COUNT; results at offset 0 go to the
 * adapter through addItemTop, and later ones through addItemLast. Pull-down, onResume and every
 * successful action request reset the offset to 0 and reload, so the list is rebuilt from the
 * server after each change. Row buttons either open another screen with the record id or, after a
 * confirmation dialog where one is shown, post {"id": id} to a RequestApi endpoint.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.EventTransactionListBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.adapter.EventTransactionAdapter;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTransactionActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;

    LinearLayoutManager mLinearLayoutManager;
    EventTransactionAdapter adapter;
    /**
     * Holds the items of the most recent response: getDataList overwrites it on each successful
     * load, so it never gathers more than one page.
     */
    List<EventTransactionListBean.ItemsBean> mList;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();

    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "矛盾纠纷");
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the list created in init; later pages reach it through addItemTop
        // and addItemLast calls, not through reassignment of mList.
        adapter = new EventTransactionAdapter(mContext, mList);
        rv_list.getRefreshableView().setAdapter(adapter);
        // Mode BOTH turns on both gestures: pull-down calls onPullDownToRefresh and pull-up calls
        // onPullUpToRefresh, both registered in initListener.
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page every time the screen comes back into view, so changes made on
        // the create, detail, opinion or upload screens opened from here show up on return.
        PAGE_INDEX = 0;
        getDataList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void messageHandler(MessageEvent message) {

    }

    @Override
    protected void initListener() {
        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always restarts at offset 0, so getDataList hands the response to
                // addItemTop.
                PAGE_INDEX = 0;
                isRefresh = true;
                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // PAGE_INDEX is sent as skipCount, so it holds a record offset rather than a page
                // number. Starting from 0 with a PAGE_COUNT of 10, it becomes 10, then 20.
                PAGE_INDEX += PAGE_COUNT;
                isRefresh = false;
                getDataList();
            }
        });

        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<EventTransactionListBean.ItemsBean>() {
            @Override
            public void OnClickListener(View view, int position, EventTransactionListBean.ItemsBean itemsBean) {

                // The adapter reports all row-button taps through this one listener; the branch is
                // chosen by the id of the tapped view, and each branch acts on the record passed
                // in itemsBean.
                if (view.getId() == R.id.ll_delete) {
                    // Deletion runs only from the positive button; the negative button just closes
                    // the dialog and leaves the record untouched.
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确定要删除？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    deleteData(itemsBean.getId());
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create()
                            .show();


                } else if (view.getId() == R.id.ll_urgent) {

                    // Only a record with status 1 sends the mediation request; a tap on a record
                    // with any other status has no effect.
                    switch (itemsBean.getStatus()) {
                        case 1:
                            MediationAPP(itemsBean.getId());
                            break;
                        default:
                            break;
                    }

                } else if (view.getId() == R.id.btn_success || view.getId() == R.id.btn_failure) {

                } else if (view.getId() == R.id.btn_scene_mediation) {

                    // Opens the on-site mediation opinion screen, passing the record id and its
                    // dispute type title.
                    EventTransactionOpinionActivity.startActivity(mContext, itemsBean.getId(), itemsBean.getDisputeTypeTitle());

                } else if (view.getId() == R.id.btn_upload_agreement) {
                    // Opens the agreement upload screen with the same id and dispute type title as
                    // the mediation screen.
                    UploadAgreementActivity.startActivity(mContext, itemsBean.getId(), itemsBean.getDisputeTypeTitle());

                } else if (view.getId() == R.id.btn_perform_agreement) {

                    // Both answers send a request: yes reports the agreement as performed through
                    // PerformAPP, no reports it as unfulfilled through UnfulfilledAPP, so neither
                    // button simply cancels.
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("是否履行协议？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                    PerformAPP(itemsBean.getId());
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                    UnfulfilledAPP(itemsBean.getId());
                                }
                            })
                            .create()
                            .show();

                } else if (view.getId() == R.id.btn_settle_filing) {

                    // Archiving runs only on yes; no just closes the dialog without a request.
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("是否确认归档？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                    ConfirmAPP(itemsBean.getId());
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();

                }
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<EventTransactionListBean.ItemsBean>() {
            @Override
            public void onItemClick(View v, int position, EventTransactionListBean.ItemsBean itemsBean) {
                // A plain row tap opens the detail screen for that record id.
                EventTransactionDetailsActivity.startActivity(mContext, itemsBean.getId());
            }

            @Override
            public void onItemLongClick(View v, int position, EventTransactionListBean.ItemsBean itemsBean) {

            }
        });
    }

    MenuItem itemPlus;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meun_event_right, menu);
        // The plus item is looked up after inflating and kept in itemPlus; returning true lets the
        // menu be shown.
        itemPlus = menu.findItem(R.id.item_plus);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_plus) {
            Intent intent = new Intent(mContext, EventTransactionCreateActivity.class);
            startActivity(intent);
        }
        // The plus case also falls through to the superclass, whose result is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends {"id": id} to archive the record, then reloads the first page.
     */
    private void ConfirmAPP(int id) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("id", id);
            String param = jb.toString();

            RequestApi.ConfirmAPP(mContext, param, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String data) {
                    //归档成功
                    ToastUtil.show(mContext, "归档成功");
                    PAGE_INDEX = 0;
                    getDataList();
                }

                @Override
                public void onFailure(String code, String msg, String error) {
                    LogUtil.d("" + error);
                    // On failure the list and offset stay as they are; only a debug log and a
                    // toast are produced.
                    ToastUtil.show(mContext, "归档失败");
                }
            }, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts {"id": id} to the mediation endpoint; success reloads from offset 0 so the list is
     * rebuilt from the server's first page, while failure is only written to the debug log and the
     * user sees no message.
     */
    private void MediationAPP(int id) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("id", id);
            String param = jb.toString();

            RequestApi.MediationAPP(mContext, param, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String data) {
                    LogUtil.d("" + data);
                    PAGE_INDEX = 0;
                    getDataList();
                }

                @Override
                public void onFailure(String code, String msg, String error) {
                    LogUtil.d("" + error);
                }
            }, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the delete request for one record id; success reloads from offset 0 so the list is
     * rebuilt from the first page, while failure only reaches the debug log.
     */
    private void deleteData(int id) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("id", id);
            String param = jb.toString();

            RequestApi.DeleteDisputeInformationAPPAsync(mContext, param, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String data) {
                    LogUtil.d("" + data);
                    PAGE_INDEX = 0;
                    getDataList();
                }

                @Override
                public void onFailure(String code, String msg, String error) {
                    LogUtil.d("" + error);
                }
            }, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the paging request for the user id stored in PreferencesInit, asking for PAGE_COUNT
     * records starting at offset PAGE_INDEX, and routes the returned items by offset. Callers set
     * PAGE_INDEX before calling, since it is read here when the request is built and again when
     * the response arrives.
     */
    private void getDataList() {

        try {
            JSONObject jb = new JSONObject();
            jb.put("userID", PreferencesInit.getInstance(mContext).getUid());
            jb.put("uploadName", "");
            jb.put("maxResultCount", PAGE_COUNT);
            jb.put("skipCount", PAGE_INDEX);

            String param = jb.toString();
            RequestApi.GetPagedDisputeInformationsAPPAsync(mContext, param, new ICallBack<EventTransactionListBean>() {
                @Override
                public void onSuccess(String code, String msg, EventTransactionListBean eventTransactionListBean) {
                    try {
                        mList = eventTransactionListBean.getItems();
                        // PAGE_INDEX is read at response time, not at request time; at 0 the items
                        // go to the top through addItemTop, and at any positive offset they are
                        // appended after the existing rows.
                        if (PAGE_INDEX == 0) {
                            adapter.addItemTop(mList);
                        } else {
                            adapter.addItemLast(mList);
                        }

                    } catch (Exception e) {

                    }
                    // Reached even when the adapter update throws, because any exception there is
                    // caught just above.
                    rv_list.onRefreshComplete();
                }

                @Override
                public void onFailure(String code, String msg, String data) {
                    // A failed pull-up steps the offset back, so the next pull-up asks for it again.
                    ToastUtil.show(mContext, "获取数据失败，请重试！");
                    // The guard keeps a failed first-page load at 0; a failed load at offset 20
                    // goes back to 20 minus PAGE_COUNT, so the next pull-up asks for offset 20
                    // again.
                    if (PAGE_INDEX > 0) {
                        PAGE_INDEX -= PAGE_COUNT;
                    }
                }
            }, true);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        // Runs right after the request call returns, as well as in onSuccess, so the pull
        // indicator is also ended on the failure path, where onFailure does not end it.
        rv_list.onRefreshComplete();
    }


    /**
     * Marks the agreement as performed. A success shows a toast and reloads the first page.
     */
    private void PerformAPP(int id) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("id", id);
            String param = jb.toString();

            RequestApi.PerformAPP(mContext, param, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String data) {
                    ToastUtil.show(mContext, "操作成功");
                    PAGE_INDEX = 0;
                    getDataList();
                }

                @Override
                public void onFailure(String code, String msg, String error) {
                    // Failure keeps the current list and offset, so the user can tap the button
                    // and answer the dialog again.
                    ToastUtil.show(mContext, "操作失败，请重试!");
                }
            }, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Counterpart of PerformAPP, reached from the no answer of the same dialog; it posts the same
     * {"id": id} body to the unfulfilled endpoint, with the same success toast and reload and the
     * same failure toast.
     */
    private void UnfulfilledAPP(int id) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("id", id);
            String param = jb.toString();

            RequestApi.UnfulfilledAPP(mContext, param, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String data) {
                    ToastUtil.show(mContext, "操作成功");
                    PAGE_INDEX = 0;
                    getDataList();
                }

                @Override
                public void onFailure(String code, String msg, String error) {
                    ToastUtil.show(mContext, "操作失败，请重试!");
                }
            }, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //未用到
    private void showDialog() {
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier; the four buttons are then found
        // in that custom layout.
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();

        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_event_type_select);
        CustomButton btnAdd = (CustomButton) window.findViewById(R.id.btn_add);
        CustomButton btnBanli = (CustomButton) window.findViewById(R.id.btn_banli);
        CustomButton btnJiean = (CustomButton) window.findViewById(R.id.btn_jiean);
        CustomButton btnShangbao = (CustomButton) window.findViewById(R.id.btn_shangbao);

        // Only the add button starts another screen, the create screen; the other three buttons
        // just close the dialog.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, EventTransactionCreateActivity.class));
                dlg.dismiss();
            }
        });

        btnBanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dlg.dismiss();
            }
        });

        btnJiean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dlg.dismiss();
            }
        });

        btnShangbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dlg.dismiss();
            }
        });

    }
}
