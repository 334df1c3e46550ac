/*
 * Hosts one of five article list screens, chosen by an integer type passed in the start intent.
 * initView reads the type and sets the toolbar title, and initData then swaps in the Article
 * fragment with the same number, so initData depends on initView having set type first. Any type
 * outside 1 to 5, including a missing extra, shows an error toast and finishes the activity.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.ui.fragemnt.Article1Fragment;
import com.telbenex.juxianperson.ui.fragemnt.Article2Fragment;
import com.telbenex.juxianperson.ui.fragemnt.Article3Fragment;
import com.telbenex.juxianperson.ui.fragemnt.Article4Fragment;
import com.telbenex.juxianperson.ui.fragemnt.Article5Fragment;
import com.telbenex.juxianperson.utils.FragmentMessage;
import com.telbenex.juxianperson.utils.ToastUtil;

public class DynamicActivity extends BaseActivity {

    private int type;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void startActivity(Context mContext, Integer type) {
        Intent mIntent = new Intent(mContext, DynamicActivity.class);
        mIntent.putExtra("type", type);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent, which falls into the error branch below.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            toolBar(true, toolbar, "政法要闻");
        } else if (type == 2) {
            toolBar(true, toolbar, "法律法规");
        } else if (type == 3) {
            toolBar(true, toolbar, "以案释法");
        } else if (type == 4) {
            toolBar(true, toolbar, "莒州网事");
        } else if (type == 5) {
            toolBar(true, toolbar, "公益诉讼");
        } else {
            ToastUtil.show(mContext, "参数异常，请请稍后重试！");
            finish();
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Uses the same 1 to 5 mapping as initView, so each toolbar title is paired with the
        // Article fragment of the same number; adding a type means extending both chains.
        if (type == 1) {
            FragmentMessage.toggleFragment(this, Article1Fragment.class);
        } else if (type == 2) {
            FragmentMessage.toggleFragment(this, Article2Fragment.class);
        } else if (type == 3) {
            FragmentMessage.toggleFragment(this, Article3Fragment.class);
        } else if (type == 4) {
            FragmentMessage.toggleFragment(this, Article4Fragment.class);
        } else if (type == 5) {
            FragmentMessage.toggleFragment(this, Article5Fragment.class);
        } else {
            ToastUtil.show(mContext, "参数异常，请请稍后重试！");
            finish();
        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_dynamic;
    }
}
