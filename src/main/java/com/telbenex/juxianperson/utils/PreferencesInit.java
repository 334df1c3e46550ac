package com.telbenex.juxianperson.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户信息缓存, kept in the SharedPreferences file FILE_NAME. LoginActivity writes the user
 * after a successful login; an empty password means logged out. The video module
 * (com.galrotix.dhdss.PreferencesInit) reads the camera ids and the video platform account from
 * the same file under KEY_CAMERA_ID, KEY_DAHUA_NAME and KEY_DAHUA_PWD, and watches KEY_PWD.
 */
public class PreferencesInit {

    /** SharedPreferences 文件名 */
    public static final String FILE_NAME = "juxian_user";
    /** 摄像头编号 (one id, or several joined by ",") as stored at login */
    public static final String KEY_CAMERA_ID = "camera_id";
    /** 登录密码 (empty = logged out); the video module watches it for logout */
    public static final String KEY_PWD = "pwd";
    /** 视频监控平台账号 / 密码 as stored at login, read by the video module too */
    public static final String KEY_DAHUA_NAME = "dahua_name";
    public static final String KEY_DAHUA_PWD = "dahua_pwd";

    private static final String KEY_UID = "uid";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_TOWN_ID = "town_id";
    private static final String KEY_AREA_ID = "area_id";
    private static final String KEY_VILLAGE_ID = "village_id";
    private static final String KEY_ROLE_NAME = "role_name";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_REMEMBER_PWD = "remember_pwd";
    private static final String KEY_V30_FRIST_LOGIN = "v30_frist_login";

    private static PreferencesInit instance;
    private final Context appContext;
    private final SharedPreferences sp;

    private PreferencesInit(Context appContext) {
        this.appContext = appContext;
        this.sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context; a new application (process) gets a new one.
     */
    public static synchronized PreferencesInit getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new PreferencesInit(app);
        }
        return instance;
    }

    // 用户 id, 0 = 未登录过
    public int getUid() {
        return sp.getInt(KEY_UID, 0);
    }

    public void setUid(int uid) {
        sp.edit().putInt(KEY_UID, uid).apply();
    }

    // 手机号
    public String getPhone() {
        return sp.getString(KEY_PHONE, "");
    }

    public void setPhone(String phone) {
        sp.edit().putString(KEY_PHONE, phone).apply();
    }

    // 姓名
    public String getUserName() {
        return sp.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        sp.edit().putString(KEY_USER_NAME, userName).apply();
    }

    // 登录密码, 空 = 已退出
    public String getPwd() {
        return sp.getString(KEY_PWD, "");
    }

    public void setPwd(String pwd) {
        sp.edit().putString(KEY_PWD, pwd).apply();
    }

    // 头像地址
    public String getAvatar() {
        return sp.getString(KEY_AVATAR, "");
    }

    public void setAvatar(String avatar) {
        sp.edit().putString(KEY_AVATAR, avatar).apply();
    }

    // 镇
    public int getTownId() {
        return sp.getInt(KEY_TOWN_ID, 0);
    }

    public void setTownId(int townId) {
        sp.edit().putInt(KEY_TOWN_ID, townId).apply();
    }

    // 社区
    public int getAreaId() {
        return sp.getInt(KEY_AREA_ID, 0);
    }

    public void setAreaId(int areaId) {
        sp.edit().putInt(KEY_AREA_ID, areaId).apply();
    }

    // 村居
    public int getVillageId() {
        return sp.getInt(KEY_VILLAGE_ID, 0);
    }

    public void setVillageId(int villageId) {
        sp.edit().putInt(KEY_VILLAGE_ID, villageId).apply();
    }

    // 视频监控平台账号
    public void setDaHuaName(String daHuaName) {
        sp.edit().putString(KEY_DAHUA_NAME, daHuaName).apply();
    }

    // 视频监控平台密码
    public void setDaHuaPwd(String daHuaPwd) {
        sp.edit().putString(KEY_DAHUA_PWD, daHuaPwd).apply();
    }

    // 角色
    public void setRoleName(String roleName) {
        sp.edit().putString(KEY_ROLE_NAME, roleName).apply();
    }

    // 用户类型
    public void setUserType(int userType) {
        sp.edit().putInt(KEY_USER_TYPE, userType).apply();
    }

    // 摄像头编号
    public String getCameraID() {
        return sp.getString(KEY_CAMERA_ID, "");
    }

    public void setCameraID(String cameraID) {
        sp.edit().putString(KEY_CAMERA_ID, cameraID).apply();
    }

    // 记住密码
    public boolean getRememberPwd() {
        return sp.getBoolean(KEY_REMEMBER_PWD, false);
    }

    public void setRememberPwd(boolean rememberPwd) {
        sp.edit().putBoolean(KEY_REMEMBER_PWD, rememberPwd).apply();
    }

    // 新版本首次登录, true until StartActivity clears it
    public boolean getV30FristLogin() {
        return sp.getBoolean(KEY_V30_FRIST_LOGIN, true);
    }

    public void setV30FristLogin(boolean v30FristLogin) {
        sp.edit().putBoolean(KEY_V30_FRIST_LOGIN, v30FristLogin).apply();
    }
}
