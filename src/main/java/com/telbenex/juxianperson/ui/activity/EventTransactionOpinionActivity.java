/*
 * Collects a written opinion on one case and reports a yes or no outcome for it. The intent
 * supplies the case id and a title. The screen shows the stored user name and keeps two check
 * boxes mutually exclusive. On submit it posts the typed opinion through RequestApi.SuggessAPP.
 * Only after that call succeeds does it send the case id to SuccessAPP or FailAPP, depending on
 * the yes box, and then it closes without waiting for that second reply.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;
import com.telbenex.juxianperson.widget.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTransactionOpinionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.etvt_content)
    CustomEditText etvt_content;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.cbx_yes)
    CheckBox cbx_yes;
    @BindView(R.id.cbx_no)
    CheckBox cbx_no;


    /**
     * Extra keys shared by startActivity and init.
     */
    private static final String PARAMS_TITLE = "title";
    private static final String PARAMS_ID = "id";

    String title;
    /**
     * Case id from the intent, or 0 when absent; it is sent both with the opinion and with the
     * follow-up request.
     */
    int id;

    public static void startActivity(Context context,int id,String title ) {
        Intent intent = new Intent(context, EventTransactionOpinionActivity.class);
        intent.putExtra(PARAMS_ID, id);
        intent.putExtra(PARAMS_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_event_transaction_opinion;
    }

    @Override
    protected void init() {
        id = getIntent().getIntExtra(PARAMS_ID, 0);
        title = getIntent().getStringExtra(PARAMS_TITLE);
    }

    @Override
    protected void initView() {
        toolBar(true,toolbar,"现场调处");
    }

    @Override
    protected void initData() {
        // The displayed name comes from saved preferences for the current user, not from the
        // intent.
        tv_name.setText(PreferencesInit.getInstance(mContext).getUserName());

    }

    @Override
    protected void initListener() {

        // Each box forces itself checked and the other unchecked, so after any tap exactly one box
        // is checked, including when the tapped box was already checked.
        cbx_yes.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbx_no.setChecked(false);
                cbx_yes.setChecked(true);
            }
        });
        cbx_no.setOnClickListener( new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 cbx_no.setChecked(true);
                 cbx_yes.setChecked(false);
             }
         });

        btn_submit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Leading and trailing spaces are removed; an empty opinion is still sent.
                    String content = etvt_content.getText().toString().trim();

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id",id);
                    jsonObject.put("suggestionDesc",content);

                    RequestApi.SuggessAPP(mContext, jsonObject.toString(), new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String describe, String response) {
                            // Any state other than yes checked, including neither box checked,
                            // takes the fail path.
                            if (cbx_yes.isChecked()) {
                                success(id);
                            }else{
                                fail(id);
                            }
                            ToastUtil.show(mContext,"提交意见成功");
                            // The activity finishes right after starting the follow-up request, so
                            // that request's reply reaches only the log-only callbacks below.
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String describe, String response) {
                            // On failure the screen stays open with the text intact, so the user
                            // can submit again.
                            ToastUtil.show(mContext,"提交意见失败，请重试!");
                        }
                    }, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends {"id": n} to SuccessAPP, for example {"id":42} for case 42. A success reply needs no
     * handling, and a failure only logs the response.
     */
    private void success(int id){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            String json = jsonObject.toString();
            RequestApi.SuccessAPP(mContext, json, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String describe, String res) {
                }

                @Override
                public void onFailure(String code, String describe, String response) {

                    LogUtil.d(""+response);


                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Works the same as success but goes through FailAPP; it is used whenever the yes box is not
     * checked.
     */
    private void fail(int id){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            String json = jsonObject.toString();
            RequestApi.FailAPP(mContext, json, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String describe, String res) {
                }

                @Override
                public void onFailure(String code, String describe, String response) {

                    LogUtil.d(""+response);


                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * No message events are handled here.
     */
    @Override
    protected void messageHandler(MessageEvent msgEvent) {

    }



}
