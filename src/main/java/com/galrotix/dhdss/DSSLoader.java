package com.galrotix.dhdss;

import android.content.Context;

import com.galrotix.dhdss.group.GroupHelper;

/**
 * 视频模块初始化，CloudApplication.onCreate 调用一次：GroupHelper 接收平台的通道状态，
 * DSSLauncher 开始跟随 App 的登录。
 */
public class DSSLoader {

    public static void init(Context context) {
        GroupHelper.getInstance().setContext(context);
        DSSLauncher.init(context);
    }
}
