/*
 * Handles the first step of password recovery: the user enters a phone, requests an SMS code under
 * a 60-second lockout, types the code and moves on. One click handler serves the back, code and
 * submit buttons and dispatches by view id. Submit sends nothing to the server here; it only hands
 * the phone and code to ModifyPasswordActivity.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.MyCountDownTimer;
import com.telbenex.juxianperson.utils.RegUtils;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.Et_phone)
    CustomEditText EtPhone;
    @BindView(R.id.Et_code)
    CustomEditText EtCode;
    @BindView(R.id.btn_code)
    CustomButton btnCode;
    @BindView(R.id.btn_submit)
    CustomButton btnSubmit;
    MyCountDownTimer countDownTimer;
    String name,phone;
    String resultCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields to this activity's views once super.onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The activity itself is the listener for all three buttons, and onClick tells them apart
        // by id.
        btnCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_code:
                // Uses the same empty and format checks on the phone as the registration screen.
                phone = EtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "请输入手机号");
                    return;
                }
                if (!RegUtils.isMobile(phone)) {
                    ToastUtil.show(mContext, "手机号格式不正确！");
                    return;
                }
                // The lockout starts before the request is sent, so it runs even if the request
                // fails.
                smsValidation();
                //请求获取验证码
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mobiles", phone);
                    RequestApi.sendMessage(mContext, jsonObject.toString(), new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String message, String data) {
                            if (!TextUtils.isEmpty(data)) {
                                // Stored only when the data is non-empty.
                                resultCode = data;
                            }
                        }

                        @Override
                        public void onFailure(String code, String message, String error) {
                            // A failure is only logged and the user sees no message.
                            LogUtil.d(error);
                        }
                    }, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_submit:
                // Only the code field is checked, and it is compared untrimmed against the empty
                // string.
                if(!"".equals(EtCode.getText().toString())){
                    // the server checks the code for this phone when the new password goes out
                    Intent intent = new Intent(RetrievePasswordActivity.this, ModifyPasswordActivity.class);
                    Bundle bundle = new Bundle();
                    // The trimmed phone and code travel to the next screen as extras under the
                    // keys "phone" and "code".
                    bundle.putString("phone",EtPhone.getText().toString().trim());
                    bundle.putString("code",EtCode.getText().toString().trim());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtil.show(mContext, "验证码为空!");
                }

                break;
            default:
                break;
        }

    }

    private void smsValidation() {
        // Same lockout as on registration: 60,000 ms with 1,000 ms ticks, and the button is
        // disabled meanwhile.
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000) {
            public void onFinish() {
                super.onFinish();
                btnCode.setSelected(false);
                btnCode.setEnabled(true);
                btnCode.setBackground(getResources().getDrawable(R.drawable.circular_blue_code_shape));
                btnCode.setText(R.string.login_get_identifying_code);
            }

            public void onTick(long millisUntilFinished) {
                btnCode.setSelected(true);
                btnCode.setEnabled(false);
                btnCode.setBackground(getResources().getDrawable(R.color.common_font_color_desc));
                // Remaining milliseconds are cut to whole seconds, so 45,800 ms shows 45.
                btnCode.setText(getString(R.string.text_Countdown,
                        millisUntilFinished / 1000 + ""));
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was requested; otherwise cancelled so the timer stops updating the
        // button after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
