/*
 * Shows a screen with a banner of four bundled images and two buttons. mList is filled in init and
 * handed to the banner in initView, so init has to run first. The report button treats a stored
 * password as the sign of a logged-in user. Without one it sends the user to LoginActivity and
 * closes this screen; otherwise it opens InfoReportActivity. The delivery button opens
 * InfoDeliveryActivity with no check.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.GlideBannerStringImageLoader;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class MinShengActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner_view)
    Banner banner_view;
    @BindView(R.id.btn_message)
    CustomButton btn_message;
    @BindView(R.id.btn_abroad)
    CustomButton btn_abroad;

    /**
     * Holds drawable resource ids, not URLs. The banner passes each one to
     * GlideBannerStringImageLoader in list order.
     */
    List<Integer> mList;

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
        banner_view.setImageLoader(new GlideBannerStringImageLoader());
        banner_view.setImages(mList);
        // 指示点靠右
        banner_view.setIndicatorGravity(BannerConfig.RIGHT);
        banner_view.start();
    }

    @Override
    protected void initData() {
        toolBar(true, toolbar, "民生直通");
    }

    @Override
    protected void initListener() {

        btn_message.setOnClickListener(onClickListener);
        btn_abroad.setOnClickListener(onClickListener);

    }


    /**
     * One shared listener for both buttons, dispatched by view id. Ids not listed are ignored.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.btn_message: // 我要报送
                    // An empty stored password, which only LoginActivity.loginEase fills, is taken
                    // to mean the user has never logged in.
                    if (TextUtils.isEmpty(PreferencesInit.getInstance(mContext).getPwd())) {
                        mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        ToastUtil.show(mContext, "请先登录");
                        // After login starts, this screen closes, so the user is not returned to
                        // it.
                        finish();
                    } else {
                        startActivity(new Intent(mContext, InfoReportActivity.class));
                    }
                    break;
                case R.id.btn_abroad: // 信息投递
                    startActivity(new Intent(mContext, InfoDeliveryActivity.class));
                    break;
            }
        }
    };


    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_minsheng;
    }
}
