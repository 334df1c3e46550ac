/*
 * Lets a signed-in user change their password: a submit click reads three fields, checks them
 * locally, and only then sends a request. The old password is compared with the one held by
 * PreferencesInit, so a wrong old password never reaches the server. The click stores the values
 * in the three String fields, and changePassword builds a JSON body from them and the stored user
 * id. Its callback chooses between an error toast and a return to LoginActivity after the stored
 * password is cleared.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.ChangePasswordBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.ActivityManager;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etvt_pwd)
    CustomEditText etvt_pwd;
    @BindView(R.id.etvt_pwd_new)
    CustomEditText etvt_pwd_new;
    @BindView(R.id.etvt_pwd_new_affirm)
    CustomEditText etvt_pwd_new_affirm;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    /**
     * These fields are filled by the submit click just before changePassword runs, and
     * changePassword reads currentPassword and newPassword from here rather than from the edit
     * texts.
     */
    String currentPassword;
    String newPassword;
    String newPassword2;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void init() {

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
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each value is trimmed, so leading and trailing spaces are dropped and a field
                // holding only spaces counts as empty.
                currentPassword = etvt_pwd.getText().toString().trim();
                newPassword = etvt_pwd_new.getText().toString().trim();
                newPassword2 = etvt_pwd_new_affirm.getText().toString().trim();
                if (TextUtils.isEmpty(currentPassword)) {
                    ToastUtil.show(mContext, "请输入原始密码");
                } else if (!currentPassword.equals(PreferencesInit.getInstance(mContext).getPwd())) {
                    ToastUtil.show(mContext, "原始密码错误");
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.show(mContext, "请输入新密码");
                } else if (TextUtils.isEmpty(newPassword2)) {
                    ToastUtil.show(mContext, "请输入确认密码");
                } else if (!newPassword.equals(newPassword2)) {
                    ToastUtil.show(mContext, "两密码不一致");
                } else {
                    changePassword();
                }

            }
        });
    }

    private void changePassword() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The confirmation value is not sent; only the user id, old password and new password
            // go into the body.
            jsonObject.put("userId", PreferencesInit.getInstance(mContext).getUid());
            jsonObject.put("currentPassword", currentPassword);
            jsonObject.put("newPassword", newPassword);
            RequestApi.ModifyPassword(mContext, jsonObject.toString(), new ICallBack<ChangePasswordBean>() {
                @Override
                public void onSuccess(String code, String msg, ChangePasswordBean response) {
                    // A null parsed body is treated like a failure and shows the generic retry
                    // toast.
                    if (response == null) {
                            ToastUtil.show(mContext, "修改失败,请重试！");
                        } else {
                            if (response.isSuccess()) {
                                ToastUtil.show(mContext, "修改成功,请重新登录！");
                                // On success the stored password is blanked and
                                // ActivityManager.finishAll is called before LoginActivity starts,
                                // so the user is sent back to the login screen.
                                PreferencesInit.getInstance(mContext).setPwd("");
                                ActivityManager.finishAll();
                                mIntent = new Intent(mContext, LoginActivity.class);
                                startActivity(mIntent);

                            } else {
                                // When the server reports failure, its error message is shown if
                                // an error object came back; otherwise the generic retry toast
                                // appears.
                                ChangePasswordBean.ErrorBean error = response.getError();
                            if (error == null) {
                                    ToastUtil.show(mContext, "修改失败,请重试！");
                                } else {
                                    ToastUtil.show(mContext, error.getMessage());
                                }
                            }
                        }
                }

                @Override
                public void onFailure(String code, String msg, String reason) {
                    // Every failure shows the same retry toast; code, msg and reason are not
                    // shown.
                    ToastUtil.show(mContext, "修改失败,请重试！");
                }
            }, true);
        } catch (JSONException e) {

            // A JSONException while building the body is only printed, so no request is sent and
            // the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
