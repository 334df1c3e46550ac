/*
 * Lets the user set a new password with the phone number and verification code passed in the
 * "phone" and "code" intent extras. The submit handler checks that both fields are filled and
 * equal and that a phone was passed. changePassword then posts userName, code and newPassword as
 * JSON. On success it shows a toast, opens LoginActivity and closes; otherwise it shows the
 * server's error message or a fixed fallback.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.ChangePasswordBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.etvt_pwd_new)
    CustomEditText etvtPwdNew;//新密码
    @BindView(R.id.etvt_pwd_new_affirm)
    CustomEditText etvtPwdNewAffirm;//确认密码
    @BindView(R.id.btn_submit)
    CustomButton btnSubmit;
    /**
     * The click handler sets newPassword and newPassword2 from the trimmed fields, and
     * changePassword reads newPassword.
     */
    String newPassword;
    String newPassword2;
    String phone;
    String code;
    String currentPassword;

    @Override
    protected void init() {
        // Read once when the screen starts. phone is checked before submitting; code is sent as
        // read.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "修改密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPassword = etvtPwdNew.getText().toString().trim();
                newPassword2 = etvtPwdNewAffirm.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.show(mContext, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword2)) {
                    ToastUtil.show(mContext, "请输入确认密码");
                    return;
                }
                // The comparison runs on trimmed text, so "abc " and "abc" count as equal, and
                // "abc" is what gets sent.
                if (!newPassword.equals(newPassword2)) {
                    ToastUtil.show(mContext, "两密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "用户信息丢失");
                    return;
                }
                changePassword();
            }
        });
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        JSONObject modifyPasswordData = new JSONObject();
        // Reads phone again from the extras. The earlier non-empty check ensures the extras exist
        // by this point.
        phone = getIntent().getExtras().getString("phone");
        try {


            modifyPasswordData.put("userName", phone);
            modifyPasswordData.put("code", code);
            modifyPasswordData.put("newPassword", newPassword);
            RequestApi.ChangePassword(mContext, modifyPasswordData.toString(), new ICallBack<ChangePasswordBean>() {
                @Override
                public void onSuccess(String statusCode, String msg, ChangePasswordBean result) {
                    // A null body is handled like a failed change.
                    if (result == null) {
                        ToastUtil.show(mContext, "修改失败,请重试！");
                        return;
                    }

                    if (result.isSuccess()) {
                        ToastUtil.show(mContext, "修改密码成功！");
                        startActivity(new Intent(ModifyPasswordActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // On a refusal, the server's error message is shown. A missing error
                        // object falls back to the generic text.
                        ChangePasswordBean.ErrorBean error = result.getError();
                        if (error == null) {
                            ToastUtil.show(mContext, "修改失败,请重试！");
                            return;
                        }
                        ToastUtil.show(mContext, error.getMessage());
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg, String result) {
                    // A transport failure shows the raw response text when there is one, or else a
                    // fixed message.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.show(mContext, "修改密码失败！");
                    } else {
                        ToastUtil.show(mContext, result);
                    }
                }
            }, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base class has set up the activity.
        ButterKnife.bind(this);
    }
}
