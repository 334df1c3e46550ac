/*
 * Lets a user send a text description to the /javaApi/addEvent endpoint. onResume copies the
 * stored user ID, name, phone and three area IDs from PreferencesInit into the form. The submit
 * button runs checkData, which stores the description and requires a nonzero user ID, and then
 * http4Submit posts only the user ID and description. A progress dialog covers the request, and a
 * reply with code 0 closes the screen.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.HttpCallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.service.MyOkHttp;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoReportActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_sqr)
    EditText etSqr;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.et_xz)
    EditText etXz;
    @BindView(R.id.et_sq)
    EditText etSq;
    @BindView(R.id.et_cj)
    EditText etCj;
    @BindView(R.id.et_xxms)
    EditText etXxms;
    @BindView(R.id.ll_xxms)
    LinearLayout llXxms;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    /**
     * Zero until onResume finds a stored login; checkData treats zero as not logged in.
     */
    private int userId;
    /**
     * Set by checkData and then passed to http4Submit; it holds the trimmed text from the most
     * recent check.
     */
    private String describe;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_inforeport;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        toolBar(true, toolbar, "诉求上报");
    }

    @Override
    protected void initListener() {
        llXxms.setOnClickListener(onClickListener);
        btnSubmit.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_xxms:
                    // Making the description box focusable in touch mode lets requestFocus succeed
                    // when the whole row is tapped, not just the box.
                    etXxms.setFocusable(true);
                    etXxms.setFocusableInTouchMode(true);
                    etXxms.requestFocus();
                    etXxms.findFocus();

                    //打开软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput hides the keyboard if it is already shown; otherwise
                    // SHOW_FORCED keeps it open until it is hidden explicitly.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    break;

                case R.id.btn_submit:
                    if (checkData()) {
                        http4Submit(userId, describe);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty stored password counts as a saved login; without one, the fields and userId
        // keep what they held before. Running in onResume refreshes them each time the screen
        // returns to the front.
        if (!TextUtils.isEmpty(PreferencesInit.getInstance(mContext).getPwd())) {
            userId = PreferencesInit.getInstance(mContext).getUid();
            etSqr.setText(PreferencesInit.getInstance(mContext).getUserName());
            etSjh.setText(PreferencesInit.getInstance(mContext).getPhone());
            // The numeric town, area and village IDs become text by string concatenation, e.g. a
            // town ID of 12 shows as "12".
            etXz.setText("" + PreferencesInit.getInstance(mContext).getTownId());
            etSq.setText("" + PreferencesInit.getInstance(mContext).getAreaId());
            etCj.setText("" + PreferencesInit.getInstance(mContext).getVillageId());
        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    /**
     * The checks run in order: an empty description is reported first, even for a logged-out user.
     * Only after that does a zero userId send the user to LoginActivity and close this screen.
     */
    private boolean checkData() {
        describe = etXxms.getText().toString().trim();
        if (TextUtils.isEmpty(describe)) {
            ToastUtil.show(mContext, "请填写详细描述");
            return false;
        }

        if (userId == 0) {
            ToastUtil.show(mContext, "请先登录……");
            mIntent = new Intent(mContext, LoginActivity.class);
            startActivity(mIntent);
            finish();
            return false;
        }

        return true;
    }

    private void http4Submit(Integer userId, String describe) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        params.put("describe", describe);

        // onStart opens the progress dialog, and each of onSuccess and onError closes it.
        MyOkHttp.getInstance().getStringFromPost(params, "/javaApi/addEvent", new HttpCallBack<String>() {
            @Override
            public void onStart() {
                showPrograssDialog(mContext, "正在上传数据……");
            }

            @Override
            public void onSuccess(String result) {
                dissmissPrograssDialog();

                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("msg");
                    ToastUtil.show(mContext, msg);
                    // msg is shown before code is read, so a reply with msg but no code shows its
                    // text and then the format-error toast too. Any code other than 0 leaves the
                    // form open for another try.
                    int code = object.getInt("code");
                    if (code == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "返回数据格式错误");
                }
            }

            @Override
            public void onError(String error) {
                dissmissPrograssDialog();
                // An empty error falls back to a generic network message.
                if (TextUtils.isEmpty(error)) {
                    ToastUtil.show(mContext, "网络开小差了,请稍后重试……");
                } else {
                    ToastUtil.show(mContext, error);
                }
            }
        });
    }
}
