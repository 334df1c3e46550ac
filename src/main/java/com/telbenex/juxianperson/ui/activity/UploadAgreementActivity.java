/*
 * Screen for uploading an agreement: the caller passes an id and a title, the user attaches a
 * photo from the camera or the album and types the agreement text, and submit sends both to the
 * server. A tap on the photo first checks four permissions and, if they are held, opens a picker
 * popup. The chosen image is uploaded at once in onActivityResult, and the returned file ID is
 * kept in fileID while the image is shown. Submit then posts id, fileID and the trimmed text as
 * JSON and closes the screen on success.
 */
package com.telbenex.juxianperson.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.ResponseEntity.UpLoadFileBean;
import com.telbenex.juxianperson.service.UpLoadFileUtils;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.ui.popupwindow.SelectPhotoPopupWindow;
import com.telbenex.juxianperson.utils.Camera;
import com.telbenex.juxianperson.utils.FileUtils;
import com.telbenex.juxianperson.utils.FreeImageLoader;
import com.telbenex.juxianperson.utils.PermissionsChecker;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.service.BuildService;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadAgreementActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.etvt_content)
    CustomEditText etvt_content;
    @BindView(R.id.iv_photo)
    CustomImageView iv_photo;

    FileUtils fileUtils;


    /**
     * Read from the launching intent in init, with 0 when the extra is absent.
     */
    int id ;
    String title ;
    /**
     * Set by each successful upload, so only the last image uploaded goes with the agreement; if
     * none was uploaded, the int default 0 is sent.
     */
    int fileID ;

    private static final String PARAMS_ID = "id";
    private static final String PARAMS_TITLE = "title";
    /**
     * 跳转该界面用此方法
     */
    public static void startActivity(Context context,int id,String title) {
        // The extras use the same keys that init reads back.
        Intent intent = new Intent(context, UploadAgreementActivity.class);
        intent.putExtra(PARAMS_ID, id);
        intent.putExtra(PARAMS_TITLE, title);
        context.startActivity(intent);
    }

    private static final int REQUEST_CODE_CAMERA = 1;// 判断是否为拍照后返回的图片
    private static final int REQUEST_CODE_ALBUM  = 2;
    private static final int REQUEST_CODE_CAMERARESULT = 3 ;
    private static final int REQUEST_CODE_PHOTOALBUM = 4 ;
    private static final int REQUEST_CODE_PERMISSIONS = 5 ;
    /**
     * Target file of the current camera shot: set just before the camera starts and read when its
     * result returns. It is replaced by the resolved file path for album picks.
     */
    private String photoPath;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @Override
    protected void init() {
        // fileUtils supplies the folder that imageName uses for camera files.
        fileUtils = new FileUtils();
        mPermissionsChecker = new PermissionsChecker(this);
        id = getIntent().getIntExtra(PARAMS_ID,0);
        title = getIntent().getStringExtra(PARAMS_TITLE);


    }

    @Override
    protected void initView() {
        toolBar(true,toolbar,"上传协议书");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen may be recreated while the camera is open: the camera result needs the path.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing permissions trigger a request and end this tap; the picker opens on a
                // later tap once they are held.
                if (mPermissionsChecker.lacksPermissions(perms)) {
                    ActivityCompat.requestPermissions(UploadAgreementActivity.this, perms, REQUEST_CODE_PERMISSIONS);
                }else {
                    showDialog();
                }


            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String content = etvt_content.getText().toString().trim();
                    if(TextUtils.isEmpty(content)){
                        ToastUtil.show(mContext,"请输入协议内容");
                    }else {
                        // Example: id 12, no upload yet and the text "abc" give
                        // {"id":12,"fileID":0,"agreement":"abc"}.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id",id);
                        jsonObject.put("fileID",fileID);
                        jsonObject.put("agreement",content);

                        String json = jsonObject.toString();
                        RequestApi.UploadAgreementAPP(mContext, json, new ICallBack<String>() {
                            @Override
                            public void onSuccess(String code, String msg,String data) {
                                ToastUtil.show(mContext,"上传成功");
                                // Success closes the screen; on failure it stays open with the
                                // text kept, so the user can tap submit again.
                                finish();
                            }

                            @Override
                            public void onFailure(String code, String msg, String error) {
                                ToastUtil.show(mContext,"上传失败，请重试!");
                            }
                        },true);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }
    /**
     * 弹出选择拍照 还是 图库选择
     */
    private void showDialog() {
        // Builds the photo-source popup. Whichever button is pressed, the popup is dismissed
        // afterwards, and cancel does nothing else.
        final SelectPhotoPopupWindow selectPhoto = new SelectPhotoPopupWindow(this);
        selectPhoto.setOnClickListener(new SelectPhotoPopupWindow.IOnClickListener() {
            @Override
            public void OnClickListener(View view, int position, Object object) {
                // 点击下拉框的图片, 序号
                if(view.getId() == R.id.btn_photo){
                    Camera.startPhotoAlbum(mContext, REQUEST_CODE_ALBUM);
                }else if(view.getId() == R.id.btn_camera){
                    // A fresh time-based path is made for each shot and kept in photoPath, because
                    // the camera writes to it and the result handler uploads from it.
                    photoPath = imageName();
                    Camera.startCameraUrl(mContext, photoPath, REQUEST_CODE_CAMERA);
                }else if(view.getId() == R.id.btn_cancel){
                }
                selectPhoto.dismiss();
            }
        });
        selectPhoto.showPopupWindow();
    }


    /********************************拍照回调*************************************************************************/
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code: camera results upload the file at photoPath, while album
        // results first resolve the picked URI to a file path. Other codes fall through and do
        // nothing.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE_CAMERA) {
            UpLoadFileUtils.uploadFile(mContext, photoPath, new ICallBack<UpLoadFileBean>() {
                @Override
                public void onSuccess(String code, String msg, UpLoadFileBean data) {
                    //拍照
                    fileID = data.getResult().getFileID();
                    // The image shown is the server copy, built from the base address from
                    // BuildService joined with the returned file path, not the local file.
                    FreeImageLoader.getInstance().display(mContext,iv_photo, BuildService.url("http://203.0.113.10:887/") + data.getResult().getFilePath());
                }
                @Override
                public void onFailure(String code, String msg, String error) {
                    // The upload's error text is shown to the user as is, and fileID keeps its
                    // previous value.
                    ToastUtil.show(mContext,error);
                }
            });
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            //相冊
            Uri uri = data.getData();
            // The URI's own path is kept as a fallback for when the query below returns no cursor
            // or no row.
            photoPath=uri.getPath();
            // The picker answers a content:// address, whose path is no file: the media store
            // gives the image's file.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                // Only one column is asked for in the projection, so index 0 is that column.
                if (cursor.moveToFirst()) photoPath = cursor.getString(0);
                cursor.close();
            }
            UpLoadFileUtils.uploadFile(mContext, photoPath, new ICallBack<UpLoadFileBean>() {
                @Override
                public void onSuccess(String code, String msg, UpLoadFileBean data) {
                    // Same handling as the camera upload: the new file ID replaces any earlier
                    // one.
                    fileID = data.getResult().getFileID();
                    FreeImageLoader.getInstance().display(mContext,iv_photo, BuildService.url("http://203.0.113.10:887/") + data.getResult().getFilePath());
                }
                @Override
                public void onFailure(String code, String msg, String error) {
                    ToastUtil.show(mContext,error);
                }
            });
        }
    }

    /**** 產生一個圖片名稱 ****/
    private String imageName() {
        // The name is the current time inside the juxian folder, shaped as yyyyMMdd_HHmmss plus
        // ".jpg". Two shots within the same second get the same name.
        return fileUtils.getPath("juxian")
                + "/"
                + DateFormat.format("yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
    }





    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_upload_agreement;
    }
}
