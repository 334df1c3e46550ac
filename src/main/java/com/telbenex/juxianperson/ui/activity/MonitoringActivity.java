/*
 * Shows a screen whose two buttons each hand off to another app. The video button starts one fixed
 * activity of another package by explicit component, passing user name, password, server address
 * and port as string extras. The monitoring button first checks whether its target package is
 * installed. If it is, the button opens that app's splash activity; if not, it opens the market
 * details page for that package. The init, initData and messageHandler hooks are left empty, so
 * this screen loads no data and ignores bus events.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.CommonUtil;
import com.telbenex.juxianperson.widget.CustomButton;

public class MonitoringActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.btn_video)
    CustomButton btn_video;

    @BindView(R.id.btn_monitoring)
    CustomButton btn_monitoring;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_monitoring;
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "视频监控");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An explicit component names exactly one activity in another package, so no
                // chooser is shown.
                ComponentName name = new ComponentName( "com.inpor.fastmeeting",
                        "com.inpor.fastmeeting.ui.StartTheMiddleTierActivity");
                Intent intent = new Intent();

                Bundle bundle=new Bundle();
                bundle.putString("userName","demo_user");
                bundle.putString("userPwd","PASSWORD_PLACEHOLDER");
                bundle.putString("svrAddress","203.0.113.10");
                // The port goes in as a string, not an int, so the receiving side must read it as
                // a string.
                bundle.putString("svrPort","1089");
                intent.putExtras(bundle);
                // The component is set after the extras; the order does not matter, since both are
                // only stored on the intent until startActivity.
                intent.setComponent(name);
                startActivity(intent);
            }
        });


        btn_monitoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否安装了com.mm.dss
                if(CommonUtil.checkInstall(mContext,"com.mm.dss")){
                    //存在，直接跳转到app
                    ComponentName name = new ComponentName( "com.mm.dss",
                            "com.mm.dss.login.SplashActivity");
                    Intent intent = new Intent();
                    intent.setComponent(name);
                    startActivity(intent);
                }else{
                    //不存在，跳转至应用市场下载
                    String url = "market://details?id="+"com.mm.dss";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Events from the message bus are ignored on this screen.
     */
    @Override
    protected void messageHandler(MessageEvent event) {
    }


}
