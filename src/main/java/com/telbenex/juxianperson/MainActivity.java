/*
 * Main page built from bottom tabs and an options menu. Every tab click goes through selectTab,
 * which highlights that tab alone, sets the action bar title to its text and passes the fragment
 * class to FragmentMessage.toggleFragment. initData picks the workbench tab, so it relies on
 * initView having found the tab views first. Menu items each set the shared mIntent field to one
 * activity and start it; unknown items go to the superclass.
 */
package com.telbenex.juxianperson;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.activity.EventTransactionActivity;
import com.telbenex.juxianperson.ui.activity.GatherInfoActivity;
import com.telbenex.juxianperson.ui.activity.LawsRegulationsActivity;
import com.telbenex.juxianperson.ui.activity.MonitoringActivity;
import com.telbenex.juxianperson.ui.activity.UserEditActivity;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.ui.fragemnt.ContactsFragment;
import com.telbenex.juxianperson.ui.fragemnt.DynamicFragment;
import com.telbenex.juxianperson.ui.fragemnt.MessageFragment;
import com.telbenex.juxianperson.ui.fragemnt.WorkbenchFragment;
import com.telbenex.juxianperson.utils.FragmentMessage;

/**
 * 主页面
 * 底部四个标签: 工作台、消息、通讯录、动态，通过 FragmentMessage.toggleFragment 切换 (只显示/隐藏，
 * 各标签保留状态)，标题栏显示当前标签名。
 * 右上角菜单打开: 个人中心、矛盾纠纷、采信息、法律法规、视频监控。
 */
public class MainActivity extends BaseActivity {

    /**
     * Parsed once, when the class loads.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#FF1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#FF666666");

    Toolbar toolbar;
    TextView tv_workbench; //工作台
    TextView tv_message; //消息
    TextView tv_contacts; //通讯录
    TextView tv_dynamic; //动态

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_workbench = (TextView) findViewById(R.id.main_tab_workbench);
        tv_message = (TextView) findViewById(R.id.main_tab_message);
        tv_contacts = (TextView) findViewById(R.id.main_tab_contacts);
        tv_dynamic = (TextView) findViewById(R.id.main_tab_dynamic);
        // The title starts as the workbench label; selectTab replaces it with the tab text on
        // every switch.
        toolBar(false, toolbar, "工作台");
    }

    @Override
    protected void initData() {
        // 默认显示工作台
        selectTab(tv_workbench, WorkbenchFragment.class);
    }

    @Override
    protected void initListener() {
        tv_workbench.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tv_workbench, WorkbenchFragment.class);
            }
        });
        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tv_message, MessageFragment.class);
            }
        });
        tv_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tv_contacts, ContactsFragment.class);
            }
        });
        tv_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tv_dynamic, DynamicFragment.class);
            }
        });
    }

    /**
     * 显示 clazz 对应的页面，标签高亮，标题改为标签名
     */
    private void selectTab(TextView tab, Class<? extends Fragment> clazz) {
        // Every tab is reset on each call, so exactly one stays selected; clicking the message
        // tab, for example, selects it and clears the workbench tab.
        TextView[] tabs = {tv_workbench, tv_message, tv_contacts, tv_dynamic};
        for (TextView t : tabs) {
            t.setSelected(t == tab);
            t.setTextColor(t == tab ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // Guarded so a page without a support action bar still switches tabs.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(tab.getText());
        }
        FragmentMessage.toggleFragment(this, clazz);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item sets mIntent and falls through to the single startActivity below; an
        // unknown id returns the superclass result without starting anything.
        switch (item.getItemId()) {
            case R.id.main_menu_user_edit://个人中心
                mIntent = new Intent(mContext, UserEditActivity.class);
                break;
            case R.id.main_menu_event_transaction://矛盾纠纷
                mIntent = new Intent(mContext, EventTransactionActivity.class);
                break;
            case R.id.main_menu_gather_info://采信息
                mIntent = new Intent(mContext, GatherInfoActivity.class);
                break;
            case R.id.main_menu_laws_regulations://法律法规
                mIntent = new Intent(mContext, LawsRegulationsActivity.class);
                break;
            case R.id.main_menu_monitoring://视频监控
                mIntent = new Intent(mContext, MonitoringActivity.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(mIntent);
        return true;
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
