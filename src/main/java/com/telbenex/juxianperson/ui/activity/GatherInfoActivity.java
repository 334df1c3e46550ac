/*
 * Shows a three-column grid of collection categories from ConstantData.getGatherList and opens a
 * screen for the tapped one. Type 1 goes to PopulationManageActivity; every other type opens
 * SpecialPersonActivity with the item's id and title. The adapter is created in initView and given
 * its click listener in initListener, so initView has to run first.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.telbenex.juxianperson.ConstantData;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.MyAppLocalBean;
import com.telbenex.juxianperson.ui.adapter.GatherInfoAdapter;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.ui.base.BaseCloudAdapter;

public class GatherInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    GatherInfoAdapter adapter;
    GridLayoutManager mGridLayoutManager;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gather_info;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        toolBar(true,toolbar,"采信息");

        // Three items per row; a list of 7 gives rows of 3, 3 and 1.
        mGridLayoutManager = new GridLayoutManager(mContext,3);
        //设置布局管理器
        rv_list.setLayoutManager(mGridLayoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());

        adapter = new GatherInfoAdapter(mContext, ConstantData.getGatherList());
        rv_list.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener( new BaseCloudAdapter.OnItemClickListener<MyAppLocalBean>() {
            @Override
            public void onItemClick(View view, int position, MyAppLocalBean data) {
                // The return keeps a type 1 tap from also opening SpecialPersonActivity.
                if(data.type ==1){//流动人口
                    startActivity(new Intent(mContext, PopulationManageActivity.class));
                    return;
                }
                SpecialPersonActivity.startActivity(mContext,data.id,data.title);
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position, MyAppLocalBean data) {

            }
        });
    }


    @Override
    protected void messageHandler(MessageEvent msgEvent) {

    }



}
