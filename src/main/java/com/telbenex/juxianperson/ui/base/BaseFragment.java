/*
 * Base class for fragments. It registers with EventBus in onCreate and unregisters in onDestroy,
 * and runs the subclass hooks around view creation. The no-argument onCreate() runs once per
 * fragment instance, but init() through initListener() run on every onCreateView, so they run
 * again whenever the view is rebuilt. mContext is set in onAttach, before any of these hooks run.
 */
package com.telbenex.juxianperson.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telbenex.juxianperson.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类
 * onCreate(Bundle) 里注册 EventBus 并调用 onCreate()；
 * onCreateView 里加载 createViewLayoutId()，ButterKnife 绑定后依次 init() -> initView(view) ->
 * initData() -> initListener()。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is non-null from then on, including in every hook.
     */
    protected Context mContext;
    protected Intent mIntent;

    // 分页: 页码从 1 开始
    protected int PAGE_INDEX = 1;
    // 每页条数
    protected int PAGE_COUNT = 10;
    // true: 结果替换列表 (addItemTop)，false: 追加到末尾 (addItemLast)
    protected boolean isRefresh = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(createViewLayoutId(), container, false);
        // Binding happens before init(), so every hook can use the bound fields of this view.
        ButterKnife.bind(this, view);
        init();
        initView(view);
        initData();
        initListener();
        return view;
    }

    /**
     * 布局 id
     */
    protected abstract int createViewLayoutId();

    /**
     * Fragment 创建时 (视图之前)
     */
    protected abstract void onCreate();

    /**
     * 初始化变量
     */
    protected abstract void init();

    /**
     * 初始化控件
     */
    protected abstract void initView(View view);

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        messageHandler(event);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
