package com.telbenex.juxianperson.service.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.telbenex.juxianperson.CloudApplication;
import com.telbenex.juxianperson.utils.LogUtil;

/**
 * 个推消息接收服务 (PushManager.registerPushIntentService in LoginActivity). The client id it
 * receives is kept in CloudApplication, from where the login request sends it as clientid.
 */
public class FreeIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.d("onReceiveClientId -> clientid = " + clientid);
        CloudApplication.setGeTuiCID(clientid);
    }
}
