/*
 * Shows the signed-in user's name and avatar and lets them change the avatar, open the password
 * screen or sign out. Every action first checks that a stored password is non-empty, which this
 * screen treats as being signed in. A new avatar goes from the photo popup to the camera or album,
 * then to a crop, and back through onActivityResult. There the cropped file is uploaded, and the
 * returned file ID is sent to the server in a second request. Sign-out clears the stored password
 * and the group caches, then logs out on a worker thread. That thread posts to mHandler, which
 * returns the user to the login screen on the main thread.
 */
package com.telbenex.juxianperson.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import butterknife.BindView;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.exception.BusinessException;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.ResponseEntity.UpLoadFileBean;
import com.telbenex.juxianperson.service.UpLoadFileUtils;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.ui.popupwindow.SelectPhotoPopupWindow;
import com.telbenex.juxianperson.utils.ActivityManager;
import com.telbenex.juxianperson.utils.Camera;
import com.telbenex.juxianperson.utils.FileUtils;
import com.telbenex.juxianperson.utils.FreeImageLoader;
import com.telbenex.juxianperson.utils.PermissionsChecker;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;
import com.telbenex.juxianperson.service.BuildService;
import com.galrotix.dhdss.group.ChannelFactory;
import com.galrotix.dhdss.group.GroupFactory;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEditActivity extends BaseActivity {
    /**
     * Request codes for the picker, crop and permission requests. onActivityResult dispatches on
     * them, so the values must stay distinct. Camera and album picks both go through a crop that
     * reports back as REQUEST_CODE_PHOTOALBUM.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ALBUM = 2;
    private static final int REQUEST_CODE_CAMERARESULT = 3;
    private static final int REQUEST_CODE_PHOTOALBUM = 4;
    private static final int REQUEST_CODE_PERMISSIONS = 5;
    /**
     * Set by a successful upload and read by updateProfilePictureAPP. It stays 0 until the first
     * upload succeeds.
     */
    int fileID;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.btn_modify_pwd)
    CustomButton btn_modify_pwd;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.iv_avatar)
    CustomImageView iv_avatar;
    FileUtils fileUtils;
    /**
     * Created once in init and reused by every sign-out. mHandler dismisses it when the worker
     * thread reports back.
     */
    private ProgressDialog pd; //进度框
    /**
     * Where the camera writes and the crop saves its output. It is set before the external
     * activity starts and read in onActivityResult; it is kept in the saved state, since the
     * system may recreate this screen while the camera or crop screen is in front.
     */
    private String photoPath;

    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * All four must be granted before the photo popup opens. While any is missing, an avatar tap
     * only asks for them; that tap does not open the popup.
     */
    String[] perms = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_edit;
    }

    @Override
    protected void init() {
        // imageName needs fileUtils, the avatar tap needs mPermissionsChecker, and daHuaLogout
        // needs pd, so all three must exist before those run.
        fileUtils = new FileUtils();
        mPermissionsChecker = new PermissionsChecker(this);
        pd = new ProgressDialog(mContext);
    }

    @Override
    protected void initView() {
        toolBar(true,toolbar,"个人中心");
    }

    @Override
    protected void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored password means no one is signed in, so the tap does nothing. The
                // other two buttons use the same check.
                if (TextUtils.isEmpty(PreferencesInit.getInstance(mContext)
                        .getPwd())) {
                    return;
                }
                new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要退出登录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The password is cleared before logging out, so the button guards
                                // and onResume treat the user as signed out even if the server
                                // logout throws.
                                PreferencesInit.getInstance(mContext).setPwd("");
                                daHuaLogout();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

            }
        });
        btn_modify_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(PreferencesInit.getInstance(mContext)
                        .getPwd())) {
                    return;
                }
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
            }
        });
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(PreferencesInit.getInstance(mContext)
                        .getPwd())) {
                    return;
                }
                // lacksPermissions is given the whole array, so one missing permission is enough
                // to ask for all four again.
                if (mPermissionsChecker.lacksPermissions(perms)) {
                    ActivityCompat.requestPermissions(UserEditActivity.this, perms, REQUEST_CODE_PERMISSIONS);
                } else {
                    showDialog();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the name and avatar from preferences on every resume. When signed out, the views
        // keep whatever they already show.
        if(!TextUtils.isEmpty(PreferencesInit.getInstance(mContext)
                .getPwd())) {
            String path =PreferencesInit.getInstance(mContext).getAvatar();
            tv_name.setText(PreferencesInit.getInstance(mContext).getUserName());
            FreeImageLoader.getInstance().displayCircle(mContext,iv_avatar,path,R.drawable.ico_user_default);

        }
    }

    // 注销大华
    private void daHuaLogout() {
        pd.setMessage("正在退出请稍后...");
        if(!pd.isShowing()) {
            pd.show();
        }
        // The group and channel caches are cleared on the main thread, before the worker thread
        // starts.
        GroupFactory.getInstance().clearAll();
        GroupFactory.getInstance().setRootGroupInfo(null);
        ChannelFactory.getInstance().mGroupChildMap.clear();
        // The logout call runs on a worker thread, so the main thread stays free to draw the
        // progress dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataAdapteeImpl.getInstance().logout();
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                // A BusinessException is only printed and the message is still sent, so a failed
                // server logout still ends on the login screen.
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Built in a field initializer on the main thread with no Looper argument, so it uses the main
     * looper and handleMessage runs there. A what value of 1 marks the end of logout.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pd.dismiss();
            if (msg.what == 1) {
                // The activities tracked by ActivityManager are finished before the login screen
                // starts.
                ActivityManager.finishAll();
                mIntent = new Intent(mContext, LoginActivity.class);
                startActivity(mIntent);
            }
        }
    };

    private void showDialog() {
        SelectPhotoPopupWindow selectPhoto = new SelectPhotoPopupWindow(this);
        selectPhoto.setOnClickListener(new SelectPhotoPopupWindow.IOnClickListener() {
            @Override
            public void OnClickListener(View v, int p, Object data) {
                if (v.getId() == R.id.btn_photo) {
                    Camera.startPhotoAlbum(mContext,REQUEST_CODE_ALBUM);
                } else if (v.getId() == R.id.btn_camera) {
                    // The path is chosen before the camera starts, because onActivityResult reads
                    // the picture from this same field.
                    photoPath = imageName();
                    Camera.startCameraUrl(mContext,photoPath, REQUEST_CODE_CAMERA);
                }
                // The popup closes after any click, including one on a view that matches neither
                // id.
                selectPhoto.dismiss();
            }
        });
        selectPhoto.showPopupWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so after a cancelled camera shot photoPath may name a
        // file that was never written.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera wrote to photoPath, and the crop reads that file and saves its output
                // back to the same path.
                File file = new File(photoPath);
                Camera.startPhotoZoom(mContext,
                        Uri.fromFile(file), "file:///" + photoPath, 500, REQUEST_CODE_PHOTOALBUM);
            } else if (requestCode == REQUEST_CODE_ALBUM) {
                // The album returns a URI rather than a file, so a fresh photoPath is made to
                // receive the crop's output.
                Uri uri = data.getData();
                photoPath = imageName();
                Camera.startPhotoZoom(mContext,uri, "file:///" + photoPath, 500, REQUEST_CODE_PHOTOALBUM);
            }  else if (requestCode == REQUEST_CODE_CAMERARESULT) {
                uploadFile();
            } else if (requestCode == REQUEST_CODE_PHOTOALBUM) {
                // By now the crop has saved to photoPath, so the upload reads the cropped image.
                uploadFile();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onRestoreInstanceState.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }

    private void uploadFile() {
        // Uploads the file at photoPath. The two callbacks decide whether the profile request
        // follows.
        UpLoadFileUtils.uploadFile(mContext,photoPath, new ICallBack<UpLoadFileBean>() {
            @Override
            public void onSuccess(String code, String msg, UpLoadFileBean data) {
                fileID=data.getResult().getFileID();
                FreeImageLoader.getInstance().displayCircle(mContext,iv_avatar,BuildService.url("http://203.0.113.10:887/") + data.getResult().getFilePath());
                // The stored avatar is the server's address for the file, built from
                // BuildService.url plus the returned relative path. onResume therefore loads the
                // server copy, not the local file.
                PreferencesInit.getInstance(mContext).setAvatar(BuildService.url("http://203.0.113.10:887/") + data.getResult().getFilePath());

                // This must follow the line that sets fileID, because the request sends that
                // value.
                updateProfilePictureAPP();
            }

            @Override
            public void onFailure(String code, String msg, String message) {
                ToastUtil.show(mContext,message);
            }
        });
    }



    private void updateProfilePictureAPP() {
        JSONObject js = new JSONObject();
        try {
            // The body is a JSON object with the two keys userID and fileID.
            js.put("userID", PreferencesInit.getInstance(mContext).getUid());
            js.put("fileID", fileID);
            RequestApi.UpdateProfilePictureAPP(mContext, js.toString(), new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String data) {
                    ToastUtil.show(mContext, "修改成功");
                }

                @Override
                public void onFailure(String code, String msg, String message) {
                    ToastUtil.show(mContext, "修改失败");

                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds <path>/yyyyMMdd_HHmmss.jpg, with a 24-hour timestamp.
     */
    private String imageName() {
        // The timestamp has one-second resolution, so a capture at 21:05:07 ends in _210507.jpg.
        // Two names made within the same second are equal, so the later file replaces the earlier
        // one.
        return withTrailingSlash(fileUtils.getPath("juxian")).concat(DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
    }

    private String withTrailingSlash(String path) {
        // Always appends one slash, so a path that already ends in "/" gets a double slash.
        return path + "/";
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
