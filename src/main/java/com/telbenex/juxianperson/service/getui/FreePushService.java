package com.telbenex.juxianperson.service.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务. PushManager.initialize (LoginActivity) starts it; it keeps running for the push
 * channel and offers no binding. The client id reaches FreeIntentService, not this service.
 */
public class FreePushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
