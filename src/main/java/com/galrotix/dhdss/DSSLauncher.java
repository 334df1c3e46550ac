/*
 * Logs into the video platform with the account the app login saved, then loads the group tree.
 * This runs when init finds a saved password, and again whenever the password or platform account
 * keys change. Each request sets isUpdateXML and posts one message to the main thread. The login
 * and load then run on a single background thread, so loads never overlap. sPending counts
 * unfinished requests, and only the last one to finish clears isUpdateXML. If isCliked was set in
 * the meantime, that last finish opens the video page on the main thread, chosen from the saved
 * camera ids.
 */
package com.galrotix.dhdss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.exception.BusinessException;
import com.galrotix.dhdss.devices.DeviceListActivity;
import com.galrotix.dhdss.devices.GroupListActivity;
import com.galrotix.dhdss.group.GroupHelper;
import com.telbenex.juxianperson.ui.activity.LoginActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 登录视频平台并加载组织树。App 启动时（已登录）和 App 登录保存了新的密码或视频平台账号后各启动一次；
 * 加载期间 isUpdateXML 为 true。加载期间用户点了视频监控（isCliked），加载完后按摄像头编号跳转，
 * 与 LoginActivity、WorkbenchFragment 的跳转相同。
 */
public class DSSLauncher {

    // 用户已点视频监控，等组织树加载完后跳转
    public static volatile boolean isCliked = false;
    // 正在登录视频平台并加载组织树
    public static volatile boolean isUpdateXML = false;
    // 列表页的刷新按钮请求的重新加载
    public static volatile boolean isUpdateXMLR = false;
    // 已登录视频平台
    public static volatile boolean isLoginDSS = false;

    /**
     * One thread runs every login and load in order, so a second request waits behind the first
     * instead of racing it.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    /**
     * Requests posted or queued but not yet finished; for example, two launches give 2, and only
     * the second finish (2→1→0) clears isUpdateXML and may open the video page.
     */
    private static final AtomicInteger sPending = new AtomicInteger();
    private static Context sContext;
    private static Handler sMainHandler;
    // SharedPreferences 只弱引用监听器，所以两者都保存在这里
    private static SharedPreferences sPreferences;
    /**
     * True between posting the start message and its run on the main thread; launch calls in that
     * gap join the message already posted.
     */
    private static boolean sLaunchPosted = false;

    /**
     * Reacts only to the three keys an app login writes, and only while a password is stored, so a
     * change that leaves the password empty starts no load.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener sAccountListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (com.telbenex.juxianperson.utils.PreferencesInit.KEY_PWD.equals(key)
                            || com.telbenex.juxianperson.utils.PreferencesInit.KEY_DAHUA_NAME.equals(key)
                            || com.telbenex.juxianperson.utils.PreferencesInit.KEY_DAHUA_PWD.equals(key)) {
                        if (isAppLogin()) {
                            launch();
                        }
                    }
                }
            };

    /**
     * Binds the module to the application context, replaces the main-thread handler and the
     * preference listener, and starts a load at once if a password is already saved.
     */
    static void init(Context context) {
        sContext = context.getApplicationContext();
        sMainHandler = new Handler(Looper.getMainLooper());
        // 重新初始化时，投递给原来主线程队列、还没运行的加载不会再运行
        if (sLaunchPosted) {
            sLaunchPosted = false;
            sPending.decrementAndGet();
        }
        // Only the preferences object opened last keeps the listener, so one key change is not
        // heard twice.
        if (sPreferences != null) {
            sPreferences.unregisterOnSharedPreferenceChangeListener(sAccountListener);
        }
        sPreferences = sContext.getSharedPreferences(com.telbenex.juxianperson.utils.PreferencesInit.FILE_NAME,
                Context.MODE_PRIVATE);
        sPreferences.registerOnSharedPreferenceChangeListener(sAccountListener);
        if (isAppLogin()) {
            launch();
        }
    }

    /**
     * A non-empty saved app password counts as logged in; the platform account is not checked
     * here.
     */
    private static boolean isAppLogin() {
        return !TextUtils.isEmpty(com.telbenex.juxianperson.utils.PreferencesInit.getInstance(sContext).getPwd());
    }

    /**
     * Called on the main thread. isUpdateXML is set at once; the work starts from a posted message,
     * after the login that is saving the account has stored all of it (camera ids included), and
     * the several keys one login writes start one load only.
     */
    private static void launch() {
        // Set before the early return, so anyone reading isUpdateXML sees a load pending even when
        // this call joins a message already posted.
        isUpdateXML = true;
        if (sLaunchPosted) {
            return;
        }
        sLaunchPosted = true;
        sPending.incrementAndGet();
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared when the message runs, so a key change after this point posts a fresh
                // load that queues behind this one.
                sLaunchPosted = false;
                sExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        loginAndLoad();
                        // Whichever request brings the count to zero handles isUpdateXML and
                        // isCliked; earlier requests finish without touching them.
                        if (sPending.decrementAndGet() == 0) {
                            isUpdateXML = false;
                            if (isCliked) {
                                // The page is opened from the main thread because startActivity
                                // and Toast are called there.
                                sMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        isCliked = false;
                                        startVideoPage();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    // 后台线程：用 App 登录时保存的视频平台账号登录，成功后加载组织树
    private static void loginAndLoad() {
        // The module's own PreferencesInit, reading the same file and keys that the app login
        // writes.
        PreferencesInit preferencesInit = PreferencesInit.getInstance(sContext);
        try {
            // A name or password that was never saved comes back as an empty string and is passed
            // to login as is.
            DataAdapteeImpl.getInstance().login(preferencesInit.getDaHuaName(), preferencesInit.getDaHuaPwd());
            isLoginDSS = true;
        } catch (BusinessException e) {
            // On a failed login the group tree is not reloaded, the caches stay as they were, and
            // no broadcast is sent.
            isLoginDSS = false;
            e.printStackTrace();
            return;
        }
        // LoadAllGroup writes the database and sends its broadcast through this context.
        GroupHelper.getInstance().setContext(sContext);
        GroupHelper.getInstance().LoadAllGroup();
    }

    // 按摄像头编号跳转，同 WorkbenchFragment 的视频监控入口
    private static void startVideoPage() {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        // Uses the foreground activity only when it is alive and belongs to this application;
        // otherwise it uses the application context, which needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        Context context = activity == null || activity.isFinishing() || activity.getApplication() != sContext
                ? sContext : activity;
        String cameraList = PreferencesInit.getInstance(sContext).getCameraID();
        // The toast appears when there is neither a village id nor any camera id, and the login
        // page still opens below.
        if (com.telbenex.juxianperson.utils.PreferencesInit.getInstance(sContext).getVillageId() == 0
                && TextUtils.isEmpty(cameraList)) {
            Toast.makeText(sContext, "您注册时未选择村居", Toast.LENGTH_SHORT).show();
        }
        Intent intent;
        if (TextUtils.isEmpty(cameraList)) {
            intent = new Intent(context, LoginActivity.class);
        } else if (cameraList.split(",")[0].length() == 12) {
            intent = new Intent(context, DeviceListActivity.class);
        } else {
            intent = new Intent(context, GroupListActivity.class);
            intent.putExtra("fristPage", "fristPage");
        }
        if (context == sContext) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
