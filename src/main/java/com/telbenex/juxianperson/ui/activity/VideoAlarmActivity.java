/*
 * Records a video and sends it as an alarm together with the user's last known location. The
 * submit button opens the recorder with a path fixed in init, and its result sets resultVideoPath
 * and the preview. The alarm button uploads that file as a multipart request. On a successful
 * reply, submitData posts the returned file ID, the address, the coordinates and call type 2. The
 * location listener keeps address, latitude and longitude current from onStart until onStop.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dalong.recordlib.RecordVideoActivity;
import com.telbenex.juxianperson.CloudApplication;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.PoliceResultBean;
import com.telbenex.juxianperson.bean.RequestEntity.ResponseData;
import com.telbenex.juxianperson.bean.ResponseEntity.UpLoadFileBean;
import com.telbenex.juxianperson.service.BuildService;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.FileUtils;
import com.telbenex.juxianperson.utils.FreeImageLoader;
import com.telbenex.juxianperson.utils.JsonUtility;
import com.telbenex.juxianperson.utils.LocationService;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomImageButton;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VideoAlarmActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ibtn_alarm)
    CustomImageButton ibtn_alarm;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.iv_photo)
    CustomImageView iv_photo;
    FileUtils fileUtils;
    /**
     * Request code for the recorder. onActivityResult ignores results that carry any other code.
     */
    public static final int TAKE_DATA = 200;
    /**
     * Set once in init, so every recording started from one instance of this screen asks for the
     * same output path.
     */
    String videoPath;
    private LocationService locationService;
    /**
     * Stays null until the first location fix, and submitData then sends a null address.
     */
    String address;
    /**
     * Boxed and null until the first location fix; submitData then sends no coordinates.
     */
    Double latitude;
    Double longitude;
    /**
     * Holds the path the recorder returned. While it is empty or null the alarm button only shows
     * a toast, and a successful alarm resets it to empty, so the same recording is not sent twice.
     */
    String resultVideoPath;
    /**
     * Filled from the upload reply and read by submitData.
     */
    int fileID;
    @BindView(R.id.ibtn_play)
    CustomImageButton ibtn_play;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_alarm;
    }

    @Override
    protected void init() {
        fileUtils = new FileUtils();
        // This must come after the line above, because videoName reads fileUtils.
        videoPath = videoName();
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "视频报警");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(mContext,RecordVideoActivity.class);
                // The recorder receives the output path under the extra key "video_path".
                mIntent.putExtra("video_path",videoPath);
                startActivityForResult(mIntent,TAKE_DATA);
            }
        });

        ibtn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ibtn_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty is true for both null and "", so the alarm is blocked before
                // any recording and after a successful send.
                if (TextUtils.isEmpty(resultVideoPath)){
                    ToastUtil.show(mContext,"请先录制视频！");
                    return;
                }
                uploadFile();
            }
        });
    }

    private void submitData() {
        ResponseData mResponseData = new ResponseData();
        mResponseData.setFileID(fileID);
        // Longitude goes to X and latitude to Y. For example, a longitude of 116.4 becomes the
        // string "116.4", while a missing fix sends null.
        mResponseData.setXPoint(longitude == null ? null : String.valueOf(longitude));
        mResponseData.setYPoint(latitude == null ? null : String.valueOf(latitude));
        mResponseData.setAddress(address);
        mResponseData.setCallTypeID(2);
        mResponseData.setCreatorUserId(PreferencesInit.getInstance(mContext).getUid());
        // The request body is the bean serialized to JSON.
        String json=JsonUtility.toJson(mResponseData);
        RequestApi.CreateCallPoliceAPPAsync(mContext, json, new ICallBack<PoliceResultBean>() {
            @Override
            public void onSuccess(String code, String msg, PoliceResultBean data) {
                ToastUtil.show(mContext, "报警成功");
                // Clearing the path means the next alarm needs a new recording.
                resultVideoPath="";
            }

            @Override
            public void onFailure(String code, String msg, String message) {
                LogUtil.d(message);
                ToastUtil.show(mContext, "报警失败");
            }
        }, true);
    }

    private void uploadFile() {
        File file = new File(resultVideoPath);
        MultipartBody.Part body = null;
        // File.getName of a path ending in a separator is empty. The part then stays null, and
        // updateFile receives null.
        if (!TextUtils.isEmpty(file.getName())) {
            // The whole file becomes the body of a form part named "image", with the file's own
            // name as the filename.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        }
        // The request runs on the io scheduler and the callbacks arrive on the main thread, so
        // onNext can show toasts and call submitData directly.
        BuildService.getCloud().updateFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("");
                    }

                    @Override
                    public void onNext(String response) {
                        UpLoadFileBean uploadFileResponseData = JsonUtility.fromJson(response, UpLoadFileBean.class);
                        // An unparsable reply and isSuccess() == false show the same toast, as do
                        // transport errors in onError.
                        if (uploadFileResponseData!=null){
                            if (uploadFileResponseData.isSuccess()){
                                // The alarm request runs only after a successful upload, because
                                // it needs this file ID.
                                fileID=uploadFileResponseData.getResult().getFileID();
                                submitData();
                            }else {
                                ToastUtil.show(mContext, "报警失败请重试！");
                            }
                        }else {
                            ToastUtil.show(mContext, "报警失败请重试！");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(e.toString());
                        ToastUtil.show(mContext, "报警失败请重试！");
                    }
                    @Override
                    public void onComplete() {
                        LogUtil.d("成功");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1000 brings back a video path and 1001 a photo path. Any other code,
        // including a cancel, leaves the screen unchanged.
        if (requestCode == TAKE_DATA ) {
            if (resultCode==1000){
                resultVideoPath=data.getStringExtra("TAKE_VIDEO_PATH");
                FreeImageLoader.getInstance().display(mContext,iv_photo,resultVideoPath);
                ibtn_play.setVisibility(View.VISIBLE);
            }else if (resultCode==1001){
                // A photo result changes only the preview. resultVideoPath keeps its old value, so
                // the alarm button still needs a recorded video.
                String photoPath= data.getStringExtra("TAKE_PHOTO_PATH");
                FreeImageLoader.getInstance().display(mContext,iv_photo,photoPath);
                ibtn_play.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds <path>/yyyyMMdd_HHmmss.mp4, with a 24-hour timestamp.
     */
    private String videoName() {
        return withTrailingSlash(fileUtils.getPath("juxian")).concat(DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".mp4");
    }
    private String withTrailingSlash(String path) {
        return path + "/";
    }
    @Override
    protected void messageHandler(MessageEvent event) {

    }

    /**
     * Location starts on every onStart and stops only in onDestroy; the listener is registered in
     * onStart and unregistered in onStop, so the screen hears no fixes while in the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        // -----------location config ------------
        locationService = ((CloudApplication) getApplication()).locationService;
        locationService.registerListener(mListener);
        locationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Out of sight the screen hears no fixes; onStart registers the listener again.
        locationService.unregisterListener(mListener);
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix or a server-error fix is dropped, and the previous address and
            // coordinates stay in use.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // City, district and street are joined with no separator between them.
                address=location.getCity() + location.getDistrict() + location.getStreet();
                tv_address.setText("您的当前位置:" + address);
                // These are boxed into Double here. Once set they are never cleared, so later
                // sends reuse the last good fix.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationService is assigned only in onStart, so it can still be null if the activity is
        // destroyed before starting.
        if (locationService!=null)
            locationService.stop();
    }

}
