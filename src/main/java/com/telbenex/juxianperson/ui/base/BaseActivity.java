/*
 * Base class for pages. It fixes the setup order in onCreate and pairs each registration with its
 * removal in onDestroy: EventBus, ActivityManager and the page's progress dialog. Subclasses
 * supply the layout and the init hooks. Binding runs before init(), so every hook can use
 * ButterKnife fields. It also provides a toolbar helper and one reusable progress dialog per page.
 */
package com.telbenex.juxianperson.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.utils.ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有页面的基类
 * onCreate 的顺序: 布局 provideContentViewId() -> ButterKnife 绑定 -> 记入 ActivityManager ->
 * 注册 EventBus -> init() -> initView() -> initData() -> initListener()。
 * 每个 MessageEvent 在主线程交给 messageHandler，注销在 onDestroy。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Intent mIntent;

    /**
     * 分页: 默认从 0 开始 (矛盾纠纷列表把它当 skipCount 偏移用)，按页码分页的页面在 init 里改成 1。
     */
    protected int PAGE_INDEX = 0;
    // 每页条数
    protected int PAGE_COUNT = 10;
    // true: 结果替换列表 (addItemTop)，false: 追加到末尾 (addItemLast)
    protected boolean isRefresh = true;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind, which looks the views up in the content
        // view.
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        initView();
        initData();
        initListener();
    }

    /**
     * 布局 id
     */
    protected abstract int provideContentViewId();

    /**
     * 初始化变量 (在 initView 之前)
     */
    protected abstract void init();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 设置监听
     */
    protected abstract void initListener();

    /**
     * EventBus 消息，在主线程调用
     */
    protected abstract void messageHandler(MessageEvent event);

    /**
     * EventBus finds subscribers through this public annotated method and hands each event on to
     * the subclass's messageHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        messageHandler(event);
    }

    /**
     * 标题栏: 设为 SupportActionBar 并显示 title；back 为 true 时显示返回箭头，点击关闭本页。
     */
    protected void toolBar(boolean back, Toolbar toolbar, String title) {
        // setSupportActionBar must come first, because getSupportActionBar returns the toolbar's
        // wrapper only after that.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(back);
        }
        if (back) {
            // setSupportActionBar 之后设置，替换 ActionBar 自带的 home 回调
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 显示进度框，同一页面只保留一个，再次调用只更新文字
     */
    public void showPrograssDialog(Context context, String message) {
        // A page that is already finishing gets no dialog, because showing one on a closing window
        // can fail.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // The context is used only when the dialog is first built; later calls keep the first
            // dialog and change only its text.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度框
     */
    public void dissmissPrograssDialog() {
        // The dialog object is kept after dismiss, so the next showPrograssDialog reuses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the page goes away so that its window does not leak.
        dissmissPrograssDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Mirrors addActivity in onCreate, so ActivityManager drops the page once it is destroyed.
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
