/*
 * Hosts a ChatFragment for one conversation partner, whose id travels in the launching Intent
 * under the key userId. startChatActivity builds that Intent, init reads the id back, and initData
 * adds the fragment to fl_container with the Intent's extras as its arguments. A new Intent for a
 * different partner replaces the activity, and the back key is handed to the fragment.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.ui.easemob.ChatFragment;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    String userName;

    /**
     * Puts chatType 1 and the given uid into the extras that the fragment later receives as its
     * arguments.
     */
    public static void startChatActivity(Context context, String uid) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init() {
        userName = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "聊天");
    }

    @Override
    protected void initData() {
        chatFragment = new ChatFragment();
        //传入参数
        Bundle args = new Bundle();
        args.putInt("chatType", 1);
        args.putString("userId", userName);
        // The fragment gets the Intent's extras, which startChatActivity filled with the chatType
        // and userId keys.
        chatFragment.setArguments(getIntent().getExtras());
        chatFragment.hideTitleBar();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, chatFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 重写activity的onNewIntent，聊天对象不同时重新打开
     */
    @Override
    protected void onNewIntent(Intent intent) {
        //聊天人或群Id
        String username = intent.getStringExtra("userId");
        // The same partner keeps this instance. A different id finishes it and starts a fresh one
        // with the new Intent, so the fragment is rebuilt with the new arguments.
        if (userName.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    /**
     * Activity监听返回键
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so the fragment decides whether and how the
        // screen closes.
        chatFragment.onBackPressed();
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    ChatFragment chatFragment;
}
