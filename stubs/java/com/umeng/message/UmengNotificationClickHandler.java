/*
 * Push service stand-in for the Umeng push SDK's notification click handler
 * (com.umeng.message.UmengNotificationClickHandler), which is not served from any public repository
 * here. PushAgent calls handleMessage when a delivered notification is tapped: a message that
 * carries a custom payload goes to dealWithCustomAction, any other opens the app's launcher
 * activity.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.custom)) {
            dealWithCustomAction(context, msg);
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    /**
     * 自定义行为; the app overrides it to act on msg.custom. Without an override the tap only
     * dismisses the notification.
     */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
