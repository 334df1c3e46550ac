package com.telbenex.juxianperson.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理。Every BaseActivity adds itself when it is created and removes itself when it is
 * destroyed; finishAll() closes every activity still tracked, e.g. on logout or after a password
 * change before the login screen opens.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity。An activity already tracked is not added twice.
     */
    public void addActivity(Activity activity) {
        synchronized (activities) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /**
     * 关闭所有Activity. The list is copied first because each finished activity removes itself
     * from it when it is destroyed.
     */
    public static void finishAll() {
        List<Activity> copy;
        synchronized (activities) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
