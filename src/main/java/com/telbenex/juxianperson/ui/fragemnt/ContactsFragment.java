/*
 * Shows a paged contact list in a pull-to-refresh RecyclerView, dials a contact when its phone
 * icon is tapped and opens a chat when a row is tapped. The hooks run in the order init, initView,
 * initData, initListener: the list, then the adapter, then the first fetch, then the listeners.
 * Every fetch goes through contactsList, whose callback first stores each contact's name and image
 * URL in a preferences map and then prepends or appends the page according to isRefresh. The
 * paging fields and isRefresh come from BaseFragment and are shared between the listeners and the
 * callbacks.
 */
package com.telbenex.juxianperson.ui.fragemnt;

import android.content.Intent;
import android.net.Uri;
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
import com.telbenex.juxianperson.bean.ContactsListBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.activity.ChatActivity;
import com.telbenex.juxianperson.ui.adapter.ContactsAdapter;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseFragment;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.PreferencesTools;
import com.telbenex.juxianperson.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rv_list;

    LinearLayoutManager mLinearLayoutManager;
    List<ContactsListBean.ItemsBean> mList;
    /**
     * Cache of contact id to name and image URL. It keeps growing across every page loaded during
     * the fragment's life, and nothing here clears it.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    ContactsAdapter adapter;

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void onCreate() {

    }

    @Override
    protected void init() {
        // Unlike the article fragments, this does not reset PAGE_INDEX, so the first fetch uses
        // whatever page the base class starts with.
        mList = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        adapter = new ContactsAdapter(mContext, mList);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.getRefreshableView().setLayoutManager(mLinearLayoutManager);
        rv_list.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        rv_list.getRefreshableView().setAdapter(adapter);
        rv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {
        contactsList();
    }

    @Override
    protected void initListener() {
        adapter.setOnClickListener(new BaseCloudAdapter.IOnClickListener<ContactsListBean.ItemsBean>() {
            @Override
            public void OnClickListener(View v, int postion, ContactsListBean.ItemsBean itemsBean) {
                // Only the phone icon is handled. Clicks from other child views fall through and
                // do nothing.
                switch (v.getId()) {
                    case R.id.iv_phone:
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemsBean.getPhoneNumber()));
                        startActivity(mIntent);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<ContactsListBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, ContactsListBean.ItemsBean itemsBean) {
                // The numeric contact id is passed to the chat screen as a string.
                ChatActivity.startChatActivity(mContext, String.valueOf(itemsBean.getId()));
            }

            @Override
            public void onItemLongClick(View view, int position, ContactsListBean.ItemsBean itemsBean) {

            }
        });

        rv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                PAGE_INDEX = 1;
                // Set before the request because the reply callback reads it to choose prepend or
                // append.
                isRefresh = true;
                contactsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Advances before sending, e.g. page 1 becomes 2, and onFailure steps it back on
                // failure.
                PAGE_INDEX++;
                isRefresh = false;
                contactsList();
            }
        });
    }

    private void contactsList() {
        try {
            JSONObject json = new JSONObject();
            // The body carries the stored user id with pageSize and pageIndex, serialized to a
            // JSON string for the request.
            json.put("userId", PreferencesInit.getInstance(mContext).getUid());
            json.put("pageSize", PAGE_COUNT);
            json.put("pageIndex", PAGE_INDEX);
            String params = json.toString();
            RequestApi.GetPagedUsersAppAsync(mContext, params, new ICallBack<ContactsListBean>() {
                @Override
                public void onSuccess(String key, String msg, ContactsListBean data) {
                    try {
                        mList = data.getItems();
                        // The cache is saved before the list is updated. A null items list throws
                        // here, skips the update and is handled as a failure; onRefreshComplete
                        // still runs.
                        saveUserMsg(mList);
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

    //保存联系人信息
    public void saveUserMsg(List<ContactsListBean.ItemsBean> mList) {
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                String name = mList.get(i).getName();
                String imageUrl = mList.get(i).getImageUrl();
                String id = String.valueOf(mList.get(i).getId());
                // Joins the two fields with the literal "key-value", e.g. name "Ann" and imageUrl
                // "a.png" give "Annkey-valuea.png".
                String value = name + "key-value" + imageUrl;
                hashMap.put(id, value);
            }
            // Saves the accumulated map under "contactsUserList", not just this page's entries.
            PreferencesTools.saveSP(mContext, "contactsUserList", hashMap);
        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
