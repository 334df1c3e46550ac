/*
 * Checks runtime permissions against the application context. lacksPermissions returns true at the
 * first denied permission, and false when all are granted or none are given.
 */
package com.telbenex.juxianperson.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检测器
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeping the application context means a long-held checker does not keep an activity
        // alive.
        mContext = context.getApplicationContext();
    }

    /**
     * 判断权限集合：true when any of the permissions is not granted.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
