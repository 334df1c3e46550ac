/*
 * Shows a menu of three buttons, each opening a different alarm-reporting screen: recorded, text
 * or video. Of the BaseActivity hooks overridden here, provideContentViewId supplies the layout,
 * initView sets the toolbar title and initListener wires the buttons. The init, initData and
 * messageHandler hooks are left empty.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.widget.CustomButton;

public class AlarmTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_record_alarm)
    CustomButton btn_record_alarm;
    @BindView(R.id.btn_text_alarm)
    CustomButton btn_text_alarm;
    @BindView(R.id.btn_video_alarm)
    CustomButton btn_video_alarm;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_alarm_type;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Sets up the bound toolbar with the title of the alarm menu through the toolBar helper
        // that BaseActivity provides.
        toolBar(true,toolbar,"一键报警");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each listener starts its target activity from mContext with a bare Intent. The chosen
        // screen receives no extras, and this menu is not finished, so it stays below the new
        // screen.
        btn_record_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, RecordAlarmActivity.class));
            }
        });
        btn_text_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, TextAlarmActivity.class));
            }
        });
        btn_video_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, VideoAlarmActivity.class));
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
