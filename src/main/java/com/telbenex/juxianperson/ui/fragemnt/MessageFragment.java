/*
 * Shows the chat conversations that have at least one message, newest first, in a list whose
 * adapter holds the same list object that each reload refills. Reloads run through a Handler as
 * MSG_REFRESH messages. They are sent when the fragment resumes or becomes visible, and when the
 * chat client reports a reconnect; refresh() sends nothing when one is already queued.
 * loadConversationList reads every conversation from the client, drops empty ones and sorts the
 * rest by last message time. The connection listener is registered in initListener and removed in
 * onDestroy; on certain disconnect codes it sets isConflict, after which becoming visible no
 * longer reloads.
 */
package com.telbenex.juxianperson.ui.fragemnt;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.activity.ChatActivity;
import com.telbenex.juxianperson.ui.activity.PushMessageListActivity;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;
import com.telbenex.juxianperson.ui.base.BaseFragment;
import com.telbenex.juxianperson.ui.easemob.MessageConversationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment {
    /**
     * Last value passed to onHiddenChanged; while it is true, onResume skips reloading.
     */
    protected boolean hidden;
    protected List<EMConversation> conversationList = new ArrayList<>();
    /**
     * Set by the connection listener on the listed disconnect codes; nothing in this class clears
     * it, so afterwards onHiddenChanged never reloads, though onResume and reconnects still do.
     */
    protected boolean isConflict;
    private static final int MSG_REFRESH = 1;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    MessageConversationAdapter adapter;
    LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.rl_push_message)
    RelativeLayout rl_push_message;

    @Override
    protected void init() {
        // Fills the shared list in place; the adapter built in initData receives this same list
        // object, so the later clear and addAll in the handler change what it holds.
        conversationList.addAll(loadConversationList());
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        adapter= new MessageConversationAdapter(mContext,conversationList);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        rl_push_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,PushMessageListActivity.class));
            }
        });

        adapter.setOnItemClickListener(new BaseCloudAdapter.OnItemClickListener<EMConversation>() {
            @Override
            public void onItemClick(View view, int position, EMConversation conversation) {
                // The conversation id is passed to ChatActivity as the "userId" extra.
                startActivity(new Intent(mContext,ChatActivity.class).putExtra("userId",conversation.conversationId()));
            }

            @Override
            public void onItemLongClick(View view, int position, EMConversation conversation) {

            }
        });
        // Paired with the removal in onDestroy, so the listener is detached when the fragment is
        // destroyed.
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible again reloads only while no conflict has been recorded.
        if (!hidden&&!isConflict) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume checks only the hidden flag, not isConflict.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    protected void onCreate() {

    }

    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            // these error codes mean the session was taken over or invalidated
            if (error == 207 || error == 206 || error == 305 || error == 216 || error == 217) {
                isConflict = true;
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        // Unlike refresh(), this path sends without checking for a queued MSG_REFRESH, so a
        // reconnect can queue a second reload.
        @Override
        public void onConnected() {
            // Each reconnect reloads the list.
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    };

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the fragment, so handleMessage runs there rather than on the thread that sent the message.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_REFRESH: {
                    // Clearing and refilling the same list object keeps the adapter's reference
                    // pointing at current data; the list is then handed to addItemTop.
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    adapter.addItemTop(conversationList);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    public void refresh() {
        // Collapses bursts: if a reload is already queued, further calls before it runs add
        // nothing, so onResume followed by onHiddenChanged(false) leads to one reload.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }
    protected List<EMConversation> loadConversationList(){
        // get all conversations
        Map<String, EMConversation> conversations =EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the map's monitor while iterating its values, so code synchronizing on the same
        // map cannot change it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations without messages are skipped, which also keeps getLastMessage from
                // being called on them.
                if (conversation.getAllMessages().size() != 0) {
                    // Pairs each conversation with its last message timestamp so the sort compares
                    // plain numbers.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the error is printed and the list is still returned in whatever order
        // it then holds.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message, newest first
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Descending order: for timestamps 100, 300 and 200 the result is 300, 200, 100.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // equals compares the boxed Long values; == here would compare object references.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    // Returning 1 when con2 is newer places con2 before con1.
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }
}
