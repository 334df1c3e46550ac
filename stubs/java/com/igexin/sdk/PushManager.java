/*
 * Push service stand-in for the Getui push SDK's entry point (com.igexin.sdk.PushManager), which is
 * not served from any public repository here. initialize() starts the app's push service;
 * registerPushIntentService() names the app's GTIntentService. Once both are done the intent
 * service is started with this install's client id (32 hex digits, made once from random bytes
 * and kept in SharedPreferences), and it receives it in onReceiveClientId.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class PushManager {

    private static final String PREFS = "getui_push_manager";
    private static final String KEY_CLIENT_ID = "clientid";

    private static PushManager instance;

    private Context context;
    private boolean initialized;
    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * 初始化推送服务: starts userServiceClass.
     */
    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        this.context = context.getApplicationContext();
        this.context.startService(new Intent(this.context, userServiceClass));
        initialized = true;
        handOutClientId();
    }

    /**
     * 注册接收 cid 和消息的 IntentService.
     */
    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> userIntentServiceClass) {
        this.context = context.getApplicationContext();
        intentServiceClass = userIntentServiceClass;
        handOutClientId();
    }

    private void handOutClientId() {
        if (!initialized || intentServiceClass == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = sp.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = newClientId();
            sp.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        Intent intent = new Intent(context, intentServiceClass)
                .setAction(GTIntentService.ACTION_RECEIVE_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        context.startService(intent);
    }

    private static String newClientId() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(32);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
