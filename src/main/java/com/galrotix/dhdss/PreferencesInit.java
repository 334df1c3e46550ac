/*
 * Reads the camera ids and the video platform account from the app's preferences file through one
 * cached instance. getInstance rebuilds the instance when handed a different application context,
 * so reads always go through the context passed last. Each getter returns an empty string when its
 * key is absent.
 */
package com.galrotix.dhdss;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 视频模块读取 App 登录时保存的用户信息：与 com.telbenex.juxianperson.utils.PreferencesInit
 * 同一个 SharedPreferences 文件、同样的键。
 */
public class PreferencesInit {

    private static PreferencesInit instance;
    private final Context appContext;
    private final SharedPreferences sp;

    private PreferencesInit(Context appContext) {
        this.appContext = appContext;
        this.sp = appContext.getSharedPreferences(com.telbenex.juxianperson.utils.PreferencesInit.FILE_NAME,
                Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesInit getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new PreferencesInit(app);
        }
        return instance;
    }

    // 摄像头编号：一个编号，或用 "," 连接的多个编号
    public String getCameraID() {
        // Callers split this on "," and check the length of the first id to choose the list page.
        return sp.getString(com.telbenex.juxianperson.utils.PreferencesInit.KEY_CAMERA_ID, "");
    }

    // 视频平台账号
    public String getDaHuaName() {
        return sp.getString(com.telbenex.juxianperson.utils.PreferencesInit.KEY_DAHUA_NAME, "");
    }

    // 视频平台密码
    public String getDaHuaPwd() {
        return sp.getString(com.telbenex.juxianperson.utils.PreferencesInit.KEY_DAHUA_PWD, "");
    }
}
