/*
 * Shows a screen with a toolbar, an auto-playing banner of four bundled drawables and one button
 * that opens ServiceAbroadActivity. The init hook fills the image list, initView hands that list
 * to the banner, and initListener wires the button, so the banner setup needs init to have run
 * first.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.GlideBannerStringImageLoader;
import com.telbenex.juxianperson.widget.CustomButton;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class InfoDeliveryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner_view)
    Banner banner_view;
    @BindView(R.id.btn_abroad)
    CustomButton btnAbroad;

    /**
     * Drawable resource IDs in banner order; holds nothing until init runs.
     */
    List<Integer> mList;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_infodelivery;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        mList.add(R.drawable.img_maodun);
        mList.add(R.drawable.img_xinyuan);
        mList.add(R.drawable.img_tousu);
        mList.add(R.drawable.img_chue);
    }

    @Override
    protected void initView() {
        // The loader is given resource IDs as images, not URLs; start is called last so the banner
        // plays with the loader, images and indicator position already set.
        banner_view.setImageLoader(new GlideBannerStringImageLoader());
        banner_view.setImages(mList);
        banner_view.setIndicatorGravity(BannerConfig.RIGHT);
        banner_view.start();
    }

    @Override
    protected void initData() {
        toolBar(true, toolbar, "信息发布");
    }

    @Override
    protected void initListener() {
        btnAbroad.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switching on the view ID lets one listener serve several views; only btn_abroad is
            // handled.
            switch (v.getId()) {
                case R.id.btn_abroad:
                    startActivity(new Intent(mContext, ServiceAbroadActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
