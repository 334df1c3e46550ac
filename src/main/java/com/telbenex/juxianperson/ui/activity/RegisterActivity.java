/*
 * Drives a registration form where the user enters a name, phone, SMS code and password twice,
 * then picks a town, area and village from three chained spinners. GetAreaByLevelAsync fills the
 * spinners: it asks the server for the children of a parent id and, by level, replaces one
 * spinner's list and adapter. Picking a town loads areas, and picking an area loads villages. The
 * chosen ids live in towId, areaId and villageId, and submit requires each to be non-zero. The
 * code button starts a 60-second lockout and requests an SMS, while submit validates the fields in
 * a fixed order and posts them as JSON to the register call.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.VillageBean;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.MyCountDownTimer;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.RegUtils;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.sp_town)
    AppCompatSpinner sp_town;
    @BindView(R.id.sp_area)
    AppCompatSpinner sp_area;
    @BindView(R.id.sp_village)
    AppCompatSpinner sp_village;
    @BindView(R.id.etvt_name)
    CustomEditText etvt_name;
    @BindView(R.id.etvt_phone)
    CustomEditText etvt_phone;
    @BindView(R.id.etvt_code)
    CustomEditText etvt_code;
    @BindView(R.id.etvt_pwd)
    CustomEditText etvt_pwd;
    @BindView(R.id.etvt_pwd2)
    CustomEditText etvt_pwd2;
    @BindView(R.id.btn_code)
    CustomButton btn_code;
    /**
     * Filled from the inputs on each click; phone is also read later by the success callback,
     * which stores it.
     */
    String name,phone;
    /**
     * Zero means nothing is picked, so submit rejects zero, and each id is reset to zero when its
     * parent spinner changes.
     */
    int towId = 0,areaId = 0,villageId = 0;
    /**
     * These three lists are the current items of the town, area and village spinners, and each
     * server response replaces the matching one.
     */
    List<VillageBean.ItemsBean> townList;
    List<VillageBean.ItemsBean> areaList;
    List<VillageBean.ItemsBean> villageList;
    /**
     * Kept in a field so onDestroy can cancel it; it stays null until the code button passes
     * validation.
     */
    MyCountDownTimer countDownTimer;
    /**
     * Set from the data of a successful SMS request, but only when that data is non-empty.
     */
    String resultCode = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "注册");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        // Level 0 with parent id 0 loads the town list; the area and village spinners stay empty
        // until a town and then an area are picked.
        GetAreaByLevelAsync(0, 0);
    }

    @Override
    protected void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inputs are read and trimmed on every press, so edits made between presses
                // are used.
                name = etvt_name.getText().toString().trim();
                phone = etvt_phone.getText().toString().trim();
                String code = etvt_code.getText().toString().trim();
                String pwd = etvt_pwd.getText().toString().trim();
                String pwd2 = etvt_pwd2.getText().toString().trim();
                // The checks run in this order and the first failure shows its toast and returns
                // without sending anything; for example, an empty name with a bad phone shows only
                // the name message.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, "请输入真实姓名");
                    return;
                }
                if(!RegUtils.isUserNameCn(name)){
                    ToastUtil.show(mContext, "真实姓名只能是中文！");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "请输入手机号");
                    return;
                }
                if (!RegUtils.isMobile(phone)) {
                    ToastUtil.show(mContext, "手机号格式不正确！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(mContext, "请输入密码!");
                    return;
                }
                if (!RegUtils.verifyPassword(pwd)) {
                    ToastUtil.show(mContext, "密码长度为6-10位字符");
                    return;
                }
                if (TextUtils.isEmpty(pwd2)) {
                    ToastUtil.show(mContext, "请输入确认密码!");
                    return;
                }
                // Both passwords are compared after trimming, so surrounding spaces do not make
                // them differ.
                if (!pwd.equals(pwd2)) {
                    ToastUtil.show(mContext, "密码与确认密码不一致！");
                    return;
                }
                // These ids come only from the spinner listeners below and are zero until a valid
                // pick is made at each level.
                if (towId == 0) {
                    ToastUtil.show(mContext, "乡镇不能为空！");
                    return;
                }
                if (areaId == 0) {
                    ToastUtil.show(mContext, "社区不能为空！");
                    return;
                }
                if (villageId == 0) {
                    ToastUtil.show(mContext, "村居不能为空！");
                    return;
                }
                // The three ids go out as numbers under townID, areaID and villageID, next to the
                // text fields.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", name);
                    jsonObject.put("phoneNumber", phone);
                    jsonObject.put("code", code);
                    jsonObject.put("password", pwd);
                    jsonObject.put("townID", towId);
                    jsonObject.put("areaID", areaId);
                    jsonObject.put("villageID", villageId);
                    RequestApi.register(mContext, jsonObject.toString(), new ICallBack<Object>() {
                        @Override
                        public void onSuccess(String code, String message, Object data) {
                            ToastUtil.show(mContext, "注册成功请登录！");
                            // On success the registered phone is saved to preferences before the
                            // screen closes.
                            PreferencesInit.getInstance(mContext).setPhone(phone);
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String message, String error) {
                            // The server's error text is shown when present; otherwise a generic
                            // retry message is shown.
                            if(TextUtils.isEmpty(error)){
                                ToastUtil.show(mContext, "注册失败请重试！");
                            }else{
                                ToastUtil.show(mContext, error);
                            }
                        }
                    }, true);
                } catch (JSONException e) {
                    // A JSONException can only come from put, and in that case nothing is sent and
                    // the user sees no message.
                    e.printStackTrace();
                }

            }
        });
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the shared phone field, the same one that submit overwrites.
                phone = etvt_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "请输入手机号");
                    return;
                }
                if (!RegUtils.isMobile(phone)) {
                    ToastUtil.show(mContext, "手机号格式不正确！");
                    return;
                }
                // The countdown starts before the request is sent and whatever its outcome, so the
                // button stays locked for 60 s even if sending fails.
                smsValidation();
                //请求获取验证码
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mobiles", phone);
                    RequestApi.sendMessage(mContext, jsonObject.toString(), new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String message, String data) {
                            // Empty data leaves any earlier value in place.
                            if (!TextUtils.isEmpty(data)) {
                                resultCode = data;
                            }
                        }

                        @Override
                        public void onFailure(String code, String message, String error) {
                            // A failure is only logged: no toast is shown and the countdown keeps
                            // running.
                            LogUtil.d(error);
                        }
                    }, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        sp_town.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored, so selecting it neither sets towId nor loads areas.
                if (position > 0) {
                    VillageBean.ItemsBean itemsBean = (VillageBean.ItemsBean) parent.getItemAtPosition(position);
                    towId = itemsBean.getId();
                    // The area request is sent first, then the stale area and village lists are
                    // emptied and bound to empty adapters. For example, with town A, area X and
                    // village V chosen, picking town B clears X and V and zeroes areaId and
                    // villageId until the new response refills the area spinner.
                    GetAreaByLevelAsync(itemsBean.getId(), 1);
                    // Both lists are null until their level has loaded once, so the reset is
                    // skipped on the first town pick.
                    if (areaList != null) {
                        areaId = 0;
                        areaList.clear();
                        final ArrayAdapter SpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, areaList);
                        SpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_area.setAdapter(SpinnerAdapter);
                    }
                    if (villageList != null) {
                        villageId = 0;
                        villageList.clear();
                        final ArrayAdapter SpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, villageList);
                        SpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_village.setAdapter(SpinnerAdapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same as the town listener, but only the village level is reloaded and reset.
                if (position > 0) {
                    VillageBean.ItemsBean itemsBean = (VillageBean.ItemsBean) parent.getItemAtPosition(position);
                    areaId = itemsBean.getId();
                    GetAreaByLevelAsync(itemsBean.getId(), 2);
                    if (villageList != null) {
                        villageId = 0;
                        villageList.clear();
                        final ArrayAdapter SpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, villageList);
                        SpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_village.setAdapter(SpinnerAdapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the town and area listeners, this has no position check, so a selection
                // at any position, including 0, sets villageId.
                VillageBean.ItemsBean itemsBean = (VillageBean.ItemsBean) parent.getItemAtPosition(position);
                villageId = itemsBean.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }

    /**
     * The id is the parent to list children of, and level picks the target spinner: 0 for town, 1
     * for area, 2 for village. Any other level ignores the response, and a failure toasts the
     * error text.
     */
    private void GetAreaByLevelAsync(int id, final int level) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            String param = jsonObject.toString();
            RequestApi.GetAreaByLevelAsync(mContext, param, new ICallBack<VillageBean>() {
                @Override
                public void onSuccess(String code, String message, VillageBean villageBean) {
                    if (level == 0) {
                        // The old list is emptied before its reference is replaced, and then a
                        // fresh adapter is bound to the new items.
                        if(townList != null){
                            townList.clear();
                        }
                        townList = villageBean.getItems();
                        final ArrayAdapter SpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, townList);
                        SpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_town.setAdapter(SpinnerAdapter);
                    } else if (level == 1) {
                        if(areaList != null){
                            areaList.clear();
                        }
                        areaList = villageBean.getItems();
                        final ArrayAdapter SpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, areaList);
                        SpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_area.setAdapter(SpinnerAdapter);
                    } else if (level == 2) {
                        if(villageList != null){
                            villageList.clear();
                        }
                        villageList = villageBean.getItems();
                        final ArrayAdapter SpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, villageList);
                        SpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_village.setAdapter(SpinnerAdapter);
                    }
                }

                @Override
                public void onFailure(String code, String message, String error) {
                    ToastUtil.show(mContext, error);
                }
            }, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void smsValidation() {
        // Runs for 60,000 ms with 1,000 ms ticks; each call creates a new timer and overwrites the
        // field.
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000) {
            // Restores the button to enabled, unselected, blue background and the get-code label.
            public void onFinish() {
                super.onFinish();
                btn_code.setSelected(false);
                btn_code.setEnabled(true);
                btn_code.setBackground(getResources().getDrawable(R.drawable.circular_blue_code_shape));
                btn_code.setText(R.string.login_get_identifying_code);
            }

            public void onTick(long millisUntilFinished) {
                btn_code.setSelected(true);
                btn_code.setEnabled(false);
                btn_code.setBackground(getResources().getDrawable(R.color.common_font_color_desc));
                // Integer division truncates, so 59,400 ms left shows 59.
                btn_code.setText(getString(R.string.text_Countdown,
                        millisUntilFinished / 1000 + ""));
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any tick or finish from touching the button after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
