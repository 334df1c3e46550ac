/*
 * Shows one law or regulation. The id arrives as an Intent extra set by the static startActivity
 * helper, getDataDetails posts it as JSON through RequestApi, and the reply fills the title, time
 * and HTML content views. Images inside the content are resolved by URLImageParser for tv_content.
 * A failed request leaves the views as laid out.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Html;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.LawsRegulationsDetailsBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.URLImageParser;
import com.telbenex.juxianperson.widget.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class LawsRegulationsDetailsActivity extends BaseActivity {

    /**
     * Extra key shared by startActivity and init; both must use it for the id to arrive.
     */
    private static final String PARAMS_ID = "id";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_content)
    CustomTextView tv_content;
    @BindView(R.id.tv_time)
    CustomTextView tv_time;

    int id;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_laws_regulations_details;
    }

    @Override
    protected void init() {
        // Without the extra, id defaults to 0 and is still requested.
        id = getIntent().getIntExtra(PARAMS_ID, 0);
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "法律法规详细");
    }

    @Override
    protected void initData() {
        getDataDetails();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    private void getDataDetails() {
        try {
            JSONObject json = new JSONObject();
            // The body is a one-key JSON object, e.g. {"id":7} for item 7.
            json.put("id", id);

            String jsonSrc = json.toString();
            RequestApi.GetLawsRegulationsForEditAPPAsync(mContext, jsonSrc, new ICallBack<LawsRegulationsDetailsBean>() {
                @Override
                public void onSuccess(String code, String msg, LawsRegulationsDetailsBean data) {
                    // A null payload leaves all three views untouched.
                    if (data != null) {
                        tv_time.setText(data.getCreationTime());
                        tv_title.setText(data.getTitle());
                        // Html.fromHtml renders the content markup, and URLImageParser acts as the
                        // image getter for its img tags; no tag handler is given.
                        tv_content.setText(Html.fromHtml(data.getContent(),
                                new URLImageParser(mContext, tv_content), null));
                    }
                }

                @Override
                public void onFailure(String code, String msg, String detail) {

                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Callers use this helper so the id is stored under PARAMS_ID, where init reads it.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, LawsRegulationsDetailsActivity.class);
        intent.putExtra(PARAMS_ID, id);
        context.startActivity(intent);
    }
}
