/*
 * Builds the workbench screen: a banner of three built-in images and six buttons that open screens
 * through one shared click listener. Banner taps and the alarm and video buttons first check
 * stored login data from PreferencesInit and send the user to LoginActivity when it is missing.
 * The video button either shows a loading dialog while DSSLauncher.isUpdateXML is set, or picks a
 * device or group list screen from the stored camera ID string; onPause dismisses that dialog.
 * getDynamic can replace the banner images with items fetched from the server, swapping in a
 * loader for those items.
 */
package com.telbenex.juxianperson.ui.fragemnt;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.DynamicBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.activity.AlarmTypeActivity;
import com.telbenex.juxianperson.ui.activity.CommonShangBaoActivity;
import com.telbenex.juxianperson.ui.activity.LoginActivity;
import com.telbenex.juxianperson.ui.activity.MinShengActivity;
import com.telbenex.juxianperson.ui.activity.ServiceAbroadActivity;
import com.telbenex.juxianperson.ui.activity.ZongzhiSecondActivity;
import com.telbenex.juxianperson.ui.base.BaseFragment;
import com.telbenex.juxianperson.utils.CommonUtil;
import com.telbenex.juxianperson.utils.GlideBannerImageLoader;
import com.telbenex.juxianperson.utils.GlideBannerStringImageLoader;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.widget.CustomButton;
import com.galrotix.dhdss.DSSLauncher;
import com.galrotix.dhdss.devices.DeviceListActivity;
import com.galrotix.dhdss.devices.GroupListActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkbenchFragment extends BaseFragment {
    @BindView(R.id.btn_alarm)
    CustomButton btn_alarm;
    @BindView(R.id.btn_video_monitoring)
    CustomButton btn_video_monitoring;
    @BindView(R.id.btn_event)
    CustomButton btn_event;
    @BindView(R.id.btn_service_abroad)
    CustomButton btn_service_abroad;
    @BindView(R.id.btn_minsheng)
    CustomButton btn_minsheng;
    @BindView(R.id.btn_laws)
    CustomButton btn_laws;
    @BindView(R.id.banner_view)
    Banner banner_view;
    /**
     * Drawable resource ids shown by the banner, filled with three entries in init.
     */
    List<Integer> mList;
    private List<DynamicBean.ItemsBean> dynamicList;
    /**
     * pd is the dialog loginDaHua shows; progressDialog is the one the video button creates and
     * onPause dismisses.
     */
    private ProgressDialog pd;
    private ProgressDialog progressDialog;
    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void onCreate() {

    }
    @Override
    protected void init() {
        pd = new ProgressDialog(mContext);
        mList= new ArrayList<>();
        mList.add(R.drawable.img_chujing);
        mList.add(R.drawable.img_datu);
        mList.add(R.drawable.img_qunjing);
    }

    @Override
    protected void initView(View view) {
        // This loader goes with the integer ids in mList; getDynamic sets a different loader when
        // it replaces the images with fetched items.
        banner_view.setImageLoader( new GlideBannerStringImageLoader());
        banner_view.setImages(mList);
        banner_view.setIndicatorGravity(BannerConfig.RIGHT);
        banner_view.start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_alarm.setOnClickListener(onClickListener);
        btn_video_monitoring.setOnClickListener(onClickListener);
        btn_event.setOnClickListener(onClickListener);
        btn_service_abroad.setOnClickListener(onClickListener);
        btn_laws.setOnClickListener(onClickListener);
        btn_minsheng.setOnClickListener(onClickListener);
        banner_view.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A stored uid of 0 counts as not logged in, so the tap opens LoginActivity and
                // goes no further.
                if(PreferencesInit.getInstance(mContext).getUid()==0){
                    mIntent = new Intent(mContext,LoginActivity.class);
                    startActivity(mIntent);
                    return;
                }
                mIntent = new Intent(mContext,CommonShangBaoActivity.class);
                // Positions 0 to 3 map to report types 1 to 4, each with its own title; any other
                // position opens the screen with no extras. With the three built-in images,
                // position 3 occurs only after more images are loaded.
                if(position == 0 ){
                    mIntent.putExtra("type",1);
                    mIntent.putExtra("title","矛盾纠纷");
                }else  if(position == 1) {
                    mIntent.putExtra("type",2);
                    mIntent.putExtra("title","微心愿");
                }else  if(position ==2){
                    mIntent.putExtra("type",3);
                    mIntent.putExtra("title","指尖诉讼");
                }else  if(position == 3 ){
                    mIntent.putExtra("type",4);
                    mIntent.putExtra("title","扫黑除恶");
                }
                startActivity(mIntent);
            }
        });
    }
    @Override
    protected void messageHandler(MessageEvent event) {

    }
    @Override
    public void onPause() {
        super.onPause();
        // Null until the video button has created it; pd is not dismissed here.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id; btn_minsheng and btn_laws both open
            // MinShengActivity.
            if(v.getId()==R.id.btn_event){
                startActivity(new Intent(mContext,ZongzhiSecondActivity.class));
            }else if(v.getId()==R.id.btn_service_abroad){
                startActivity(new Intent(mContext,ServiceAbroadActivity.class));
            }else if(v.getId()==R.id.btn_minsheng){
                startActivity(new Intent(mContext,MinShengActivity.class));
            }else if(v.getId()==R.id.btn_laws){
                startActivity(new Intent(mContext,MinShengActivity.class));
            }else if(v.getId()==R.id.btn_alarm){
                // An empty stored password counts as not logged in for the alarm button.
                if(TextUtils.isEmpty(PreferencesInit.getInstance(mContext).getPwd())){
                    mIntent = new Intent(mContext,LoginActivity.class);
                    startActivity(mIntent);
                    return;
                }
                startActivity(new Intent(mContext,AlarmTypeActivity.class));
            }else if(v.getId()==R.id.btn_video_monitoring) {
                if(TextUtils.isEmpty(PreferencesInit.getInstance(mContext).getPwd())){
                    mIntent = new Intent(mContext,LoginActivity.class);
                    startActivity(mIntent);
                    // DSSLauncher.isCliked is set on this path and on the loading path below, but
                    // not when a list screen opens directly.
                    DSSLauncher.isCliked =true;
                    return;
                }else if(DSSLauncher.isUpdateXML){
                    // While isUpdateXML is true, this tap only shows a loading dialog and opens no
                    // list screen.
                    progressDialog = ProgressDialog.show(getActivity(), "", "正在加载组织树，请稍后");
                    progressDialog.show();
                    DSSLauncher.isCliked =true;
                }else {
                    String cameraList =  PreferencesInit.getInstance(mContext).getCameraID();
                    // With village id 0 and no camera IDs, the toast shows and the empty check
                    // below then still sends the user to LoginActivity.
                    if(PreferencesInit.getInstance(mContext).getVillageId()==0 && TextUtils.isEmpty(cameraList)){
                        Toast.makeText(mContext,"您注册时未选择村居",Toast.LENGTH_SHORT).show();
                    }
                    if(TextUtils.isEmpty(cameraList)){
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // Only the first ID of a comma-separated list decides the screen:
                    // "123456789012,42" has a 12-character first ID and opens DeviceListActivity,
                    // while "42,123456789012" opens GroupListActivity.
                    if(cameraList.contains(",")){
                        String[] cameraIds = cameraList.split(",");
                        if(cameraIds[0].length()==12){
                            startActivity(new Intent(getActivity(),DeviceListActivity.class));
                        }else {
                            Intent intent = new Intent(getActivity(),GroupListActivity.class);
                            intent.putExtra("fristPage","fristPage");
                            startActivity(intent);
                        }
                    }else if(!cameraList.contains(",") && cameraList.length()==12){
                        Intent newincent = new Intent(getActivity(),DeviceListActivity.class);
                        getActivity().startActivity(newincent);
                    }else {
                        Intent newincent = new Intent(getActivity(),GroupListActivity.class);
                        newincent.putExtra("fristPage","fristPage");
                        getActivity().startActivity(newincent);
                    }
                }
            }else if(v.getId()==R.id.btn_video_monitoring) {
                try{
                    if(CommonUtil.checkInstall(mContext,"com.inpor.fastmeeting")){
                        ComponentName componentName = new ComponentName("com.inpor.fastmeeting", "com.inpor.fastmeeting.ui.StartTheMiddleTierActivity");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", "demo_user");
                        bundle.putString("userPwd", "PASSWORD_PLACEHOLDER");
                        bundle.putString("svrAddress", "203.0.113.10");
                        bundle.putString("svrPort", "1089");
                        intent.putExtras(bundle);
                        intent.setComponent(componentName);
                        startActivity(intent);
                    }else {
                        market("com.inpor.fastmeeting");
                    }
                }catch (Exception e){
                }
            }
        }
    };

    private void market(String packageName) {
        // Builds a market: URI for the package's store page.
        String url="market://details?id="+packageName;
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // startActivity throws ActivityNotFoundException when no installed app handles the market
        // URI.
        startActivity(intent);
    }
    /**
     * 获取广告列表
     */
    private void getDynamic() {
        try {
            JSONObject json = new JSONObject();
            // isSlide is sent as the string "true", not a JSON boolean.
            json.put("isSlide", "true");
            json.put("pageSize",  PAGE_COUNT);
            json.put("pageIndex", PAGE_INDEX);
            String params = json.toString();
            RequestApi.getDynamicList(mContext,params, new ICallBack<DynamicBean>() {
                @Override
                public void onSuccess(String result, String message, DynamicBean data) {
                    // The fetched items replace the drawable ids as the banner list, and the
                    // loader is switched to match their type before start runs the banner again.
                    dynamicList = data.getItems();
                    banner_view.setImageLoader( new GlideBannerImageLoader());
                    //设置图片集合
                    banner_view.setImages(dynamicList);
                    banner_view.setIndicatorGravity(BannerConfig.RIGHT);
                    banner_view.start();
                }
                @Override
                public void onFailure(String errorCode, String stateMsg, String message) {
                }
            }, false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }
    /**
     * Shows the loading dialog if it is not already showing.
     */
    private void loginDaHua() {
        // The message is set before the visibility check, so an already showing dialog still gets
        // this text.
        pd.setMessage("正在加载请稍后...");
        if (!pd.isShowing()) {
            pd.show();
        }
    }
}
