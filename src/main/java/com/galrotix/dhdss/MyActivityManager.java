/*
 * Holds the current activity behind a weak reference, so this single instance never keeps a
 * finished activity alive; getCurrentActivity returns null before the first set or after that
 * activity is collected.
 */
package com.galrotix.dhdss;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前在前台的 Activity（CloudApplication 在每个 onActivityResumed 里设置），
 * DSSLauncher 在组织树加载完后从它跳转到视频页面。
 */
public class MyActivityManager {

    private static final MyActivityManager sInstance = new MyActivityManager();

    private WeakReference<Activity> sCurrentActivityWeakRef;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return sCurrentActivityWeakRef == null ? null : sCurrentActivityWeakRef.get();
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }
}
