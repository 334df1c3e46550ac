/*
 * Shows a web page inside the activity, with a progress bar above it. initView sets the toolbar
 * title. initData turns on JavaScript and zoom in the WebView, attaches the two inner clients and
 * loads a fixed address. The link client keeps navigation inside this WebView, and the progress
 * client drives the bar.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;

public class ServiceAbroadActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.myweb)
    WebView myweb;
    @BindView(R.id.mypb)
    ProgressBar mypb;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "出国劳务");
    }

    @Override
    protected void initData() {
        myweb.getSettings().setJavaScriptEnabled(true);//启用JS脚本
        myweb.getSettings().setSupportZoom(true);
        myweb.getSettings().setBuiltInZoomControls(true);
        myweb.setWebChromeClient(new MyWebChromeClient());
        myweb.setWebViewClient(new MyWebViewClient());
        myweb.loadUrl("http://labor-portal.example/laborapp/#/main");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent message) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_serviceabroad;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView; returning true tells the WebView the load
            // was handled here, so no outside browser opens.
            view.loadUrl(url);
            return true;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        /**
         * 设置网页加载的进度条
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mypb.setProgress(newProgress);
            // At 100 the bar is hidden, and nothing in this class makes it visible again. Later
            // page loads still set its progress, but the bar stays hidden.
            if (newProgress == 100) {
                mypb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
