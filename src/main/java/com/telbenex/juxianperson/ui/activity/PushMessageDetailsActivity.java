/*
 * Sets up a screen that only titles its toolbar through BaseActivity's toolBar helper; every other
 * hook it must supply from BaseActivity, including messageHandler, is left empty.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;

public class PushMessageDetailsActivity extends BaseActivity{

    /**
     * Assigned by ButterKnife from R.id.toolbar, so the layout must contain a Toolbar with that
     * id.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_push_message_details;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "消息详细");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
