/*
 * Shows the detail of one dynamic item whose id arrives in the start intent. init reads the
 * extras, initView sets up the toolbar and a transparent, non-zooming WebView, and initData builds
 * the HTML wrapper strings before requesting the item from the server. On success the callback
 * fills the title, time and photo views and loads the item's HTML body into the WebView inside
 * that wrapper. The wrapper fields must therefore be set before the request is sent.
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
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

//动态详情 .
public class DynamicDetailsActivity extends BaseActivity {

    private static final String PARAMS_ID = "id";
    private static final String PARAMS_TITLE = "title";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_time)
    CustomTextView tv_time;
    @BindView(R.id.tv_content)
    CustomTextView tv_content;
    @BindView(R.id.iv_photo)
    CustomImageView iv_photo;
    @BindView(R.id.webview)
    WebView webView;
    int id;
    String title;
    //html代码头
    String htmlHead;
    //html代码尾
    String htmlBoot;

    /**
     * Both values travel as intent extras under the keys that init reads back.
     */
    public static void startActivity(Context mContext, int id, String title) {
        Intent mIntent = new Intent(mContext, DynamicDetailsActivity.class);
        mIntent.putExtra(PARAMS_ID, id);
        mIntent.putExtra(PARAMS_TITLE, title);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void init() {
        // A missing id extra yields 0, which is still sent to the server as is.
        id = getIntent().getIntExtra(PARAMS_ID, 0);
        title = getIntent().getStringExtra(PARAMS_TITLE);
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "动态详细");
        webView.setHorizontalScrollBarEnabled(false);//滚动条水平不显示
        webView.setVerticalScrollBarEnabled(false); //滚动条垂直不显示
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 把html中的内容放大webview
        settings.setUseWideViewPort(true); // 把html中的内容放大webview等宽的一列中
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);//缩放
        settings.setBuiltInZoomControls(false);//缩放
        settings.setDisplayZoomControls(false);//缩放

        webView.getSettings().setJavaScriptEnabled(true);// 设置WebView属性，能够执行Javascript脚本
        //设置透明
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The head sets UTF-8, a device-width viewport and zero padding and margin for every
        // element; it and htmlBoot are assigned before getDynamicDetails because the success
        // callback joins them around the content.
        htmlHead = "<!DOCTYPE html>\n" + "<html>\n" + "<head>\n"
                + "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\" />\n"
                + "<title></title>\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />\n"
                + "<style>*{padding: 0;margin: 0;}</style></head>\n" + "<body>\n";
        htmlBoot = "</body></html>";

        getDynamicDetails();
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_dynamic_details;
    }

    /**
     * 动态 - 详情
     */
    private void getDynamicDetails() {
        try {
            JSONObject mJsonObject = new JSONObject();
            // The request body is a one-key JSON object, so id 42 becomes {"id":42}.
            mJsonObject.put("id", id);
            String params = mJsonObject.toString();
            RequestApi.getDynamicDetails(mContext, params, new ICallBack<DynamicDetailsBean>() {
                @Override
                public void onSuccess(String code, String msg, DynamicDetailsBean data) {

                    tv_title.setText(data.getTitle());
                    tv_time.setText(data.getCreationTime());
                    FreeImageLoader.getInstance().display(mContext, iv_photo, data.getImgUrl());
                    // 忽略webview img过大带来的显示问题
                    String content = data.getContent().replaceAll("<img ", "<img width=\"100%\" ");
                    String mContent = htmlHead + content + htmlBoot;
                    // With a null base URL the page is loaded as about:blank, so only absolute
                    // image and link URLs in the content resolve.
                    webView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);

                }

                @Override
                public void onFailure(String code, String msg, String errorData) {

                }

            }, false);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

}
