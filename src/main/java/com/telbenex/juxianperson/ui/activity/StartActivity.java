/*
 * Splash screen that makes sure the phone-state permission is held, then waits briefly and hands
 * over to the main or login screen. When the permission is already held, init posts the routing
 * task after 2000 ms. Otherwise it asks for the permission, and onRequestPermissionsResult either
 * closes the screen on denial or posts the same task after 1500 ms. The task reads the stored
 * password and login flags from preferences, opens the chosen screen and finishes this one, so
 * back does not return to the splash.
 */
package com.telbenex.juxianperson.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.telbenex.juxianperson.MainActivity;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.CommonUtil;
import com.telbenex.juxianperson.utils.PermissionsChecker;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.ToastUtil;

/*
 *
 * 启动页面
 */
public class StartActivity extends BaseActivity {
    /**
     * Tags the permission request so that onRequestPermissionsResult ignores results carrying any
     * other code.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1;//权限请求
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    String[] perms = {Manifest.permission.READ_PHONE_STATE};
    /***
     * 初始相关信息
     * */
    protected void init(){
        mPermissionsChecker = new PermissionsChecker(this);
        if (mPermissionsChecker.lacksPermissions(perms)) {
            ActivityCompat.requestPermissions(this, perms, REQUEST_CODE_PERMISSIONS);
        } else {
            new Handler().postDelayed(new splashhandler(), 2000);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * An empty stored password always leads to the main screen. Otherwise, when the app version
     * code is at least 26 and the first-login flag is still set, both that flag and
     * remember-password are cleared and the login screen opens; later launches then follow
     * remember-password alone. Example: a password is stored, the version code is 30 and the flag
     * is set, so both flags are cleared and login opens. On the next launch the flag and remember
     * are both false, so login opens again.
     */
    class splashhandler implements  Runnable{
        @Override
        public void run() {
            if(TextUtils.isEmpty(PreferencesInit.getInstance(mContext).getPwd())){
                mIntent = new Intent(mContext, MainActivity.class);
            }else{
                try {
                    if(CommonUtil.getAppVersionCode(mContext)>=26 && PreferencesInit.getInstance(mContext).getV30FristLogin()) {
                        PreferencesInit.getInstance(mContext).setV30FristLogin(false);
                        PreferencesInit.getInstance(mContext).setRememberPwd(false);
                        mIntent = new Intent(mContext, LoginActivity.class);
                    }else {
                        if (PreferencesInit.getInstance(mContext).getRememberPwd()){
                            mIntent = new Intent(mContext, MainActivity.class);
                        }else {
                            mIntent = new Intent(mContext, LoginActivity.class);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            startActivity(mIntent);
            finish();
        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_start;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // An empty result array, as when the request is interrupted, counts as a denial; only
            // the first entry is read because perms holds a single permission.
            boolean grantResultsFlag = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!grantResultsFlag) {
                ToastUtil.show(mContext, "缺少主要权限, 无法运行");
                finish();
            }else {
                new Handler().postDelayed(new splashhandler(),1500);
            }
        }
    }

}
