/*
 * Reads package information from the PackageManager: the version code of the running app, and
 * whether a package with a given name is installed.
 */
package com.telbenex.juxianperson.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 通用工具：应用版本号，其他应用是否已安装。
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * 当前应用的版本号 (versionCode of this package).
     */
    public static int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionCode;
    }

    /**
     * 判断是否安装了指定包名的应用
     */
    public static boolean checkInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
