/*
 * Screen for sending a typed alarm message together with the user's last known location. While the
 * screen is visible, a location listener keeps address, latitude and longitude up to date and
 * shows the address. Tapping the alarm button checks that text was entered, and submitData then
 * posts it with those fields. onStart registers the listener on the application's shared location
 * service and starts it, onStop unregisters it, and onDestroy stops the service.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.telbenex.juxianperson.CloudApplication;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.PoliceResultBean;
import com.telbenex.juxianperson.bean.RequestEntity.ResponseData;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.JsonUtility;
import com.telbenex.juxianperson.utils.LocationService;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomEditText;
import com.telbenex.juxianperson.widget.CustomImageButton;
import com.telbenex.juxianperson.widget.CustomTextView;

/**
 * 文字报警
 * */

public class TextAlarmActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ibtn_alarm)
    CustomImageButton ibtn_alarm;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.etvt_content)
    CustomEditText etvt_content;

    String address;
    /**
     * Boxed so that null means no fix has arrived yet; submitData then sends null coordinates
     * rather than zeros.
     */
    Double latitude;
    Double longitude;
    private LocationService locationService;

    @Override
    protected void init() {


    }
    @Override
    protected void initView() {
        toolBar(true,toolbar,"文字报警");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        ibtn_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces is refused just like
                // empty input.
                String content = etvt_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(mContext, "请输入报警内容");
                } else {
                    submitData(content);
                }
            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_text_alarm;
    }

/**
 * Packs the report into a ResponseData, serializes it with JsonUtility and posts it. Longitude
 * goes in as the X point and latitude as the Y point, each as its decimal string, e.g. 118.8
 * becomes "118.8". The creator id is read from preferences at send time.
 */
private void submitData(String content){

    ResponseData responseData = new ResponseData();
    responseData.setXPoint(longitude == null ? null : String.valueOf(longitude));
    responseData.setYPoint(latitude == null ? null : String.valueOf(latitude));
    responseData.setAddress(address);
    responseData.setCallTypeID(3);
    responseData.setRemarks(content);
    responseData.setCreatorUserId(PreferencesInit.getInstance(mContext).getUid());
    String json = JsonUtility.toJson(responseData);

    RequestApi.CreateCallPoliceAPPAsync(mContext, json, new ICallBack<PoliceResultBean>() {
        @Override
        public void onSuccess(String code, String msg, PoliceResultBean data) {
            ToastUtil.show(mContext,"报警成功");
            // Clearing the text after success means a second tap finds empty input and is refused,
            // instead of sending the same alarm again.
            etvt_content.setText("");
        }

        @Override
        public void onFailure(String code, String msg, String error) {
            LogUtil.d(error);
            ToastUtil.show(mContext,"报警失败");
        }
    },true);


}





    /**
     * -----------location定位相关
     */
    private BDLocationListener mListener = new BDLocationListener() {

        // Null fixes and server errors return early, so the previous address and coordinates stay
        // in place. The address is city, district and street joined with no separator, e.g. "A",
        // "B" and "C" give "ABC".
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            address = location.getCity()
                    +location.getDistrict()
                    +location.getStreet();
            tv_address.setText("您的当前位置:"+address);
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // 从全局地图 中获取 定位
        locationService = ((CloudApplication) getApplication()).locationService;
        // 注册监听函数
        locationService.registerListener(mListener);
        locationService.start();// 开启定位

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Out of sight the screen hears no fixes; onStart registers the listener again.
        locationService.unregisterListener(mListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy without onStart ever having run, when locationService
        // was never fetched from the application.
        if(locationService!=null){
            locationService.stop();
        }


    }


}
