/*
 * Runs the login screen. It reads a phone number and password, checks them locally, and sends them
 * to the server together with the push client id. On success it caches the returned profile in
 * PreferencesInit, signs into the EMClient chat service, opens the next screen and closes itself.
 * Views are bound in onCreate, and the BaseActivity hooks set up push, prefill the password and
 * wire the buttons. onResume refills the phone field each time the screen comes back. When
 * DSSLauncher marks the monitor entry, the cached camera id string chooses between the main page,
 * the device list and the group list.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.telbenex.juxianperson.CloudApplication;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.MainActivity;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.LoginUserInfoBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.RequestEntity.UserLoginData;
import com.telbenex.juxianperson.service.getui.FreeIntentService;
import com.telbenex.juxianperson.service.getui.FreePushService;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.JsonUtility;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.RegUtils;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;
import com.galrotix.dhdss.DSSLauncher;
import com.galrotix.dhdss.devices.DeviceListActivity;
import com.galrotix.dhdss.devices.GroupListActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.etvt_pwd)
    CustomEditText etvt_pwd;
    @BindView(R.id.iv_show)
    CustomImageView iv_show; //可视

    @BindView(R.id.etvt_phone)
    CustomEditText etvt_phone;
    @BindView(R.id.cbx_remember)
    CheckBox cbx_remember;
    @BindView(R.id.tv_register)
    CustomTextView tv_register; //注册
    @BindView(R.id.tv_forget)
    CustomTextView tvForget;

    /**
     * Holds whether the password field is currently shown as plain text. Only the iv_show handler
     * flips it, and it switches the field's transformation and icon in the same step.
     */
    Boolean canSee = false; //是否可视


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Starts the push SDK with its receiving services, so that a client id can exist for
        // login(), which sends CloudApplication.getGetTuiCid() with the credentials.
        PushManager.getInstance().initialize(mContext, FreePushService.class);
        PushManager.getInstance().registerPushIntentService(mContext, FreeIntentService.class);
        tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void initData() {
        // Prefills the password with the field text that loginEase stored after the last
        // successful login.
        etvt_pwd.setText(PreferencesInit.getInstance(mContext).getPwd());


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. It replaces whatever the user typed with the phone
        // number last stored in preferences, which loginEase sets from the server's reply.
        etvt_phone.setText(PreferencesInit.getInstance(mContext).getPhone());
    }

    @Override
    protected void initListener() {

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击提交
                login();
            }
        });
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain-text branch: HideReturnsTransformationMethod shows the characters; the
                // else branch puts the mask back. Each tap alternates between the two.
                if (!canSee) { //Text
                    etvt_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    canSee = true;
                    iv_show.setImageResource(R.drawable.ic_pwd_show);
                } else {//Password
                    etvt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    canSee = false;
                    iv_show.setImageResource(R.drawable.ic_pwd_hide);
                }
            }
        });

        cbx_remember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the box's new state on each tap. loginEase saves the password whether or
                // not this flag is set.
                PreferencesInit.getInstance(mContext).setRememberPwd(cbx_remember.isChecked());
            }
        });
        // Resets the box to unchecked each time listeners are wired, whatever flag was stored.
        // setChecked does not fire the OnClickListener, so the stored flag is left unchanged here.
        cbx_remember.setChecked(false);

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, RegisterActivity.class));
            }
        });

        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A uid of 0 means loginEase has never cached a user, so password recovery opens
                // only after at least one successful login.
                if (PreferencesInit.getInstance(mContext).getUid() == 0) {
                    Toast.makeText(LoginActivity.this, "尚未注册或登录过系统", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(LoginActivity.this, RetrievePasswordActivity.class));
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }


    /**
     * Validation runs in order: empty phone, phone format by RegUtils.isMobile, then empty
     * password. The first failure shows a toast and stops. Both values are trimmed, so input made
     * only of spaces counts as empty.
     */
    private void login() {
        String phone = etvt_phone.getText().toString().trim();
        String password = etvt_pwd.getText().toString().trim();
        //验证
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, "请输入手机号");
            return;
        }
        if (!RegUtils.isMobile(phone)) {
            ToastUtil.show(mContext, "手机号格式不正确!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(mContext, "请输入密码");
            return;
        }
        UserLoginData userLoginData = new UserLoginData();
        userLoginData.setPhoneNumber(phone);
        userLoginData.setPassword(password);
        userLoginData.setClientid(CloudApplication.getGetTuiCid());
        String json = JsonUtility.toJson(userLoginData);
        RequestApi.login(mContext, json, new ICallBack<LoginUserInfoBean>() {
            @Override
            public void onSuccess(String statusCode, String msg, LoginUserInfoBean result) {

                // Success at the server level is the code string "Success". For any other code the
                // server's message is shown and the screen stays open.
                if (result.getCode().equals("Success")) {
                    //缓存用户信息
                    loginEase(result.getResult());
                    // 从监控入口进入登录时，按缓存的摄像头编号跳转到对应页面
                    if (DSSLauncher.isCliked && !DSSLauncher.isUpdateXML) {
                        // Routing by the cached camera id. An empty id opens MainActivity.
                        // "abcdefghijkl,x" has a 12-character first part and opens
                        // DeviceListActivity; "abc,x" opens GroupListActivity. A single
                        // 12-character id opens DeviceListActivity, and any other single id opens
                        // GroupListActivity.
                        String cameraID = PreferencesInit.getInstance(mContext).getCameraID();
                        // This warns only when both the village id and the camera id are missing.
                        // The flow then still goes on to MainActivity.
                        if (PreferencesInit.getInstance(mContext).getVillageId() == 0 && TextUtils.isEmpty(cameraID)) {
                            Toast.makeText(mContext, "您注册时未选择村居", Toast.LENGTH_SHORT).show();
                        }
                        if (TextUtils.isEmpty(cameraID)) { // 没有摄像头编号，进主页
                            startActivity(new Intent(mContext, MainActivity.class));
                        } else {
                            if (cameraID.contains(",")) { //多个编号
                                if (cameraID.split(",")[0].length() == 12) {
                                    startActivity(new Intent(LoginActivity.this, DeviceListActivity.class));
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, GroupListActivity.class);
                                    // Both GroupListActivity routes pass the same extra key and
                                    // value.
                                    intent.putExtra("fristPage", "fristPage");
                                    startActivity(intent);
                                }
                            } else if (!cameraID.contains(",") && cameraID.length() == 12) { //单个，跳转设备列表
                                Intent intent = new Intent(LoginActivity.this, DeviceListActivity.class);
                                startActivity(intent);
                            } else { //跳转组织列表
                                Intent intent = new Intent(LoginActivity.this, GroupListActivity.class);
                                intent.putExtra("fristPage", "fristPage");
                                startActivity(intent);
                            }
                        }
                    } else {
                        startActivity(new Intent(mContext, MainActivity.class));
                    }

                    // Closes the login screen after whichever screen was started.
                    finish();
                } else {
                    ToastUtil.show(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(String errorCode, String msg, String result) {
                // A transport-level failure logs the raw response and shows only a generic retry
                // message.
                LogUtil.d("", result);
                ToastUtil.show(mContext, "登录失败请重试!");
            }

        }, true, "登录中");
    }

    /**
     * On a null profile it returns before caching anything or signing into chat. login() still
     * navigates and finishes in that case. The password saved here is the untrimmed field text,
     * while the request sent the trimmed text.
     */
    private void loginEase(LoginUserInfoBean.ResultBean userInfoBean) {

        if (userInfoBean == null) {
            return;
        }

        PreferencesInit.getInstance(mContext).setUid(userInfoBean.getId());
        PreferencesInit.getInstance(mContext).setPhone(userInfoBean.getPhoneNumber());
        PreferencesInit.getInstance(mContext).setUserName(userInfoBean.getName());

        PreferencesInit.getInstance(mContext).setTownId(userInfoBean.getTownID());
        PreferencesInit.getInstance(mContext).setAreaId(userInfoBean.getAreaID());
        PreferencesInit.getInstance(mContext).setVillageId(userInfoBean.getVillageID());
        PreferencesInit.getInstance(mContext).setAvatar(userInfoBean.getImageUrl());
        PreferencesInit.getInstance(mContext).setPwd(etvt_pwd.getText().toString());

        // Caches the monitoring account, role, user type and camera id. login() reads getCameraID
        // right after this call to choose the next screen.
        PreferencesInit.getInstance(mContext).setDaHuaName(userInfoBean.getMonitorUserId());
        PreferencesInit.getInstance(mContext).setDaHuaPwd(userInfoBean.getMonitorPwd());
        PreferencesInit.getInstance(mContext).setRoleName(userInfoBean.getRoleName());
        PreferencesInit.getInstance(mContext).setUserType(userInfoBean.getUserType());
        PreferencesInit.getInstance(mContext).setCameraID(userInfoBean.getCameraID());
        try {
            // Chat sign-in uses the user id as the account name and runs asynchronously. The
            // screen change in login() does not wait for it, and an error is only logged. On
            // success, groups and conversations are loaded from local storage.
            EMClient.getInstance().login(String.valueOf(userInfoBean.getId()), "123456", new EMCallBack() {
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.d("login", "登录聊天服务器失败！");
                }
            });
        } catch (Exception e) {
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base class has set up the activity.
        ButterKnife.bind(this);
    }

}
