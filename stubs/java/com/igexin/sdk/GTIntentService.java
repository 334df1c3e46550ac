/*
 * Push service stand-in for the Getui push SDK's intent service base
 * (com.igexin.sdk.GTIntentService), which is not served from any public repository here. The app's
 * subclass is registered with PushManager.registerPushIntentService; PushManager starts it with this
 * install's client id, which it hands to onReceiveClientId, and the service then stops.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GTIntentService extends Service {

    static final String ACTION_RECEIVE_CLIENT_ID = "com.igexin.sdk.action.RECEIVE_CLIENT_ID";
    static final String EXTRA_CLIENT_ID = "clientid";

    /**
     * 接收 cid
     */
    public abstract void onReceiveClientId(Context context, String clientid);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_RECEIVE_CLIENT_ID.equals(intent.getAction())) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
