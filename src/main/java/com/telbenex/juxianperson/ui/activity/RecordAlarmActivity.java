/*
 * Lets the user record a voice clip, play it back and send it as an alarm together with their
 * current location. When recording finishes, AudioRecordButton's listener stores recordPath and
 * shows the playback row. Tapping the alarm button uploads the file as multipart, and the fileID
 * from a successful upload is then posted with the address and coordinates kept by the location
 * listener. The location service is started and the listener registered in onStart, unregistered
 * in onStop and stopped in onDestroy, so address, latitude and longitude keep the last fix
 * received while the screen was visible.
 */
package com.telbenex.juxianperson.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import com.telbenex.juxianperson.bean.ResponseEntity.UpLoadFileBean;
import com.telbenex.juxianperson.service.BuildService;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.AudioUtils.AudioRecordButton;
import com.telbenex.juxianperson.utils.AudioUtils.MediaManager;
import com.telbenex.juxianperson.utils.JsonUtility;
import com.telbenex.juxianperson.utils.LocationService;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomImageButton;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RecordAlarmActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ibtn_alarm)
    CustomImageButton ibtn_alarm;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.em_tv_btn)
    AudioRecordButton em_tv_btn;
    @BindView(R.id.tv_voicetime)
    CustomTextView tv_voicetime;
    @BindView(R.id.ll_singer)
    LinearLayout ll_singer;
    @BindView(R.id.iv_voice_line)
    CustomImageView iv_voice_line;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;

    private LocationService locationService;
    /**
     * recordPath is set when a recording finishes and reset to an empty string after a successful
     * alarm; address holds the text of the last location fix.
     */
    String address, recordPath;
    /**
     * Boxed so that null can stand for no location fix yet.
     */
    Double latitude, longitude;
    /**
     * Set from the upload result just before submitData reads it.
     */
    int fileID;
    AnimationDrawable animationDrawable;
    /**
     * Every animation drawable that has been played, so resetAnim can stop them all before a new
     * playback starts.
     */
    List<AnimationDrawable> mAnimationDrawables;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_record_alarm;
    }

    @Override
    protected void init() {
        mAnimationDrawables = new ArrayList<>();
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "录音报警");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        em_tv_btn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                // A duration of zero or less is shown as one second; otherwise the float is
                // printed as it is, so 3.5 gives 3.5''.
                tv_voicetime.setText(seconds <= 0 ? "1''" : seconds + "''");
                recordPath = filePath;
                // The playback row appears once there is a recording to play.
                ll_record.setVisibility(View.VISIBLE);
            }
        });
        iv_voice_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background animation is rewound and stopped, started again, and the previous
                // player is released before playSound starts the new clip; on completion the
                // animation goes back to frame 0 and stops.
                animationDrawable = (AnimationDrawable) ll_singer.getBackground();
                resetAnim(animationDrawable);
                animationDrawable.start();
                MediaManager.release();
                animationDrawable.selectDrawable(0);
                MediaManager.playSound(recordPath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                });
            }
        });
        ibtn_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null path means nothing has been recorded, or the last alarm has
                // already been sent.
                if (TextUtils.isEmpty(recordPath)) {
                    ToastUtil.show(mContext, "请选录制音频");
                } else {
                    uploadFile();
                }
            }
        });
    }

    /**
     * This runs only after a successful upload, so fileID is the id from that upload. Longitude
     * goes to X and latitude to Y. If no fix has arrived yet, both are null and none are sent.
     */
    private void submitData() {
        ResponseData bean = new ResponseData();
        bean.setFileID(fileID);
        bean.setXPoint(longitude == null ? null : String.valueOf(longitude));
        bean.setYPoint(latitude == null ? null : String.valueOf(latitude));
        bean.setAddress(address);
        bean.setCallTypeID(1);
        // The creator is the uid stored in preferences at the moment of sending.
        bean.setCreatorUserId(PreferencesInit.getInstance(mContext).getUid());
        String json = JsonUtility.toJson(bean);
        RequestApi.CreateCallPoliceAPPAsync(mContext, json, new ICallBack<PoliceResultBean>() {
            @Override
            public void onSuccess(String code, String msg, PoliceResultBean result) {
                ToastUtil.show(mContext, "报警成功");
                // Clearing the path makes the next tap ask for a new recording instead of sending
                // the same file again.
                recordPath = "";
            }

            @Override
            public void onFailure(String code, String msg, String error) {
                LogUtil.d(error);
                ToastUtil.show(mContext, "报警失败");
            }
        },true);
    }

    /**
     * Sends recordPath as a multipart part named "image", carrying the file name and a
     * multipart/form-data body. The part stays null only when the file name is empty, for example
     * a path that ends with a slash.
     */
    private void uploadFile() {

        File file = new File(recordPath);
        MultipartBody.Part body = null;
        if (!TextUtils.isEmpty(file.getName())) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }

        // The request runs on the io scheduler, and its result is delivered on the main thread so
        // onNext can show toasts and call submitData.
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
                        // Only a parsed and successful response leads to submitting. A null parse,
                        // an unsuccessful result or an error in onError shows the retry toast.
                        UpLoadFileBean result = JsonUtility.fromJson(response, UpLoadFileBean.class);
                        if (result != null) {
                            if (result.isSuccess()) {
                                fileID = result.getResult().getFileID();
                                submitData();

                            } else {
                                ToastUtil.show(mContext, "报警失败请重试！");
                            }
                        } else {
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


    /**
     * Keeps the last good fix: a null location or a server error type leaves the earlier values in
     * place. The address joins city, district and street with no separator, so parts A, B and C
     * give ABC, and a null part is appended as the text null.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append(location.getCity()).append(location.getDistrict()).append(location.getStreet());
                address = sb.toString();
                tv_address.setText("您的当前位置:" + address);
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    };

    /**
     * Adds the drawable to the tracked list only if it isn't there yet, then rewinds every tracked
     * animation to its first frame and stops it.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable animation : mAnimationDrawables) {
            animation.selectDrawable(0);
            animation.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
// -----------location config ------------
        locationService = ((CloudApplication) getApplication()).locationService;
        locationService.registerListener(mListener);
//注册监听
        locationService.start();
    }

    @Override
    protected void onStop() {
        // Out of sight the screen receives no fixes; onStart registers the listener again.
        super.onStop();
        // Out of sight the screen hears no fixes; onStart registers the listener again.
        locationService.unregisterListener(mListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationService stays null if onStart never ran, so the check skips stopping a service
        // that was never fetched.
        if (locationService != null) {
            locationService.stop();

        }
        // Playback is stopped and the player released when the screen is destroyed.
        MediaManager.release();
    }


    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
