/*
 * Entry screen for five article modules: a rotating banner of four local images sits above five
 * buttons, and each button opens DynamicActivity with a numeric code from 1 to 5. init fills the
 * banner's image list before initView hands it to the banner, and initListener attaches one shared
 * click listener to every button.
 */
package com.telbenex.juxianperson.ui.activity;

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

/**
 * 综治动态：政法要闻等五个模块入口
 */
public class ZongzhiSecondActivity extends BaseActivity {

    @BindView(R.id.banner_view)
    Banner banner_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_zfyw)
    CustomButton btn_zfyw;
    @BindView(R.id.btn_gysq)
    CustomButton btn_gysq;
    @BindView(R.id.btn_yasf)
    CustomButton btn_yasf;
    @BindView(R.id.btn_jzws)
    CustomButton btn_jzws;
    @BindView(R.id.btn_flfg)
    CustomButton btn_flfg;

    /**
     * Drawable resource ids for the banner, filled in init and read in initView.
     */
    List<Integer> mList;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_zongzhisecond;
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
        // The loader, image list and indicator position must all be set before start begins
        // showing and rotating the images.
        banner_view.setImageLoader(new GlideBannerStringImageLoader());
        banner_view.setImages(mList);
        banner_view.setIndicatorGravity(BannerConfig.RIGHT);
        banner_view.start();
    }

    @Override
    protected void initData() {
        toolBar(true, toolbar, "综治动态");
    }

    @Override
    protected void initListener() {
        // All five buttons share one listener, which tells them apart by view id.
        btn_zfyw.setOnClickListener(onClickListener);
        btn_gysq.setOnClickListener(onClickListener);
        btn_yasf.setOnClickListener(onClickListener);
        btn_jzws.setOnClickListener(onClickListener);
        btn_flfg.setOnClickListener(onClickListener);
    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

    /**
     * The codes do not follow the field order: btn_zfyw is 1, btn_flfg 2, btn_yasf 3, btn_jzws 4
     * and btn_gysq 5. These match the type values the detail screen accepts. A view id without a
     * case does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_zfyw:
                    DynamicActivity.startActivity(mContext, 1);
                    break;
                case R.id.btn_flfg:
                    DynamicActivity.startActivity(mContext, 2);
                    break;
                case R.id.btn_yasf:
                    DynamicActivity.startActivity(mContext, 3);
                    break;
                case R.id.btn_jzws:
                    DynamicActivity.startActivity(mContext, 4);
                    break;
                case R.id.btn_gysq:
                    DynamicActivity.startActivity(mContext, 5);
                    break;
            }
        }
    };


}
