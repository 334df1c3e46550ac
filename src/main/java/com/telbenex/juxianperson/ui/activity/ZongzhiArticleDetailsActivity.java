/*
 * Shows one article's details: startActivity packs id, title and type into the Intent, init and
 * initView read them back, and initView also picks a toolbar title per type and configures the
 * WebView. initData builds an HTML wrapper and sends the detail request. The success callback
 * fills the title, time and image views, then loads the wrapped article body into the WebView. The
 * request reads type, set in initView, and the callback reads the wrapper strings, set in
 * initData, so both must be set before the request is sent.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.DynamicDetailsBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.FreeImageLoader;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

import java.util.HashMap;

/**
 * 页面描述：综治文章详情
 */
public class ZongzhiArticleDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_time)
    CustomTextView tv_time;
    @BindView(R.id.tv_content)
    CustomTextView tv_content;
    @BindView(R.id.iv_photo)
    CustomImageView iv_photo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Opening and closing HTML that surround the fetched body fragment. They are set in initData
     * and read only in the success callback.
     */
    String htmlHead, htmlBoot;

    /**
     * Extra keys shared by startActivity and the reads in init and initView, so writer and reader
     * must use the same constants.
     */
    private static final String PARAMS_ID = "id";
    private static final String PARAMS_TITLE = "title";
    private static final String PARAMS_TYPE = "type";
    int id;
    int type;
    String title;

    /**
     * Only type values 1 to 5 keep the screen open; initView closes it for any other value.
     */
    public static void startActivity(Context context, int id, String title, Integer type) {
        Intent intent = new Intent(context, ZongzhiArticleDetailsActivity.class);
        intent.putExtra(PARAMS_ID, id);
        intent.putExtra(PARAMS_TITLE, title);
        intent.putExtra(PARAMS_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing id extra falls back to 0.
        id = getIntent().getIntExtra(PARAMS_ID, 0);
        title = getIntent().getStringExtra(PARAMS_TITLE);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initView() {
        // A missing type extra reads as 0, which falls through to the else branch below.
        type = getIntent().getIntExtra(PARAMS_TYPE, 0);
        // Each of the codes 1 to 5 maps to its own toolbar title; these are the same five numbers
        // ZongzhiSecondActivity sends from its buttons.
        if (type == 1) {
            toolBar(true, toolbar, "政法要闻详细");
        } else if (type == 2) {
            toolBar(true, toolbar, "法律法规详细");
        } else if (type == 3) {
            toolBar(true, toolbar, "以案释法详细");
        } else if (type == 4) {
            toolBar(true, toolbar, "莒州网事详细");
        } else if (type == 5) {
            toolBar(true, toolbar, "公益诉讼详细");
        } else {
            // Any other code shows an error toast and finishes the activity.
            ToastUtil.show(mContext, "参数异常，请请稍后重试！");
            finish();
        }

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // Single-column layout, wide viewport and overview mode fit the page to the screen width,
        // and every zoom control is turned off.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // A transparent background lets the layout behind the WebView show through.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        // The head declares UTF-8 and a device-width viewport, and it zeroes padding and margin on
        // all elements.
        htmlHead = "<!DOCTYPE html>\n"
                + "<html>\n" + "<head>\n"
                + "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\" />\n" + "<title></title>\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />\n"
                + "<style>*{padding: 0;margin: 0;}</style>"
                + "</head>\n"
                + "<body>\n";
        htmlBoot = "</body></html>";

        getDynamicDetails();
    }

    private void getDynamicDetails() {
        try {
            // Both request parameters are sent as integers under the keys type and id.
            HashMap<String, Integer> map = new HashMap<>();
            map.put("type", type);
            map.put("id", id);
            RequestApi.getJavaArticleDetails(mContext, map, new ICallBack<DynamicDetailsBean>() {
                @Override
                public void onSuccess(String code, String msg, DynamicDetailsBean details) {
                    tv_title.setText(details.getTitle());
                    tv_time.setText(details.getCreationTime());
                    FreeImageLoader.getInstance().display(mContext, iv_photo, details.getImgUrl());

                    // Every "<img " gets a 100% width so images scale to the WebView's width; for
                    // example, <img src="a.png"> becomes <img width="100%" src="a.png">.
                    String content = details.getContent().replaceAll("<img ", "<img width=\"100%\" ");
                    String html = htmlHead + content + htmlBoot;
                    // With a null base URL, the page is loaded as UTF-8 text/html straight from
                    // the built string.
                    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }

                @Override
                public void onFailure(String errorCode, String errorMinsg, String showMessage) {

                }
            }, false);


        } catch (Exception e) {
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

}
