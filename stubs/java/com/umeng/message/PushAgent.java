/*
 * Push service stand-in for the Umeng push SDK's entry point (com.umeng.message.PushAgent), which is
 * not served from any public repository here. One per application. register() hands out the device
 * token of this install (made once from random bytes and kept in SharedPreferences) through the
 * callback on the main thread. deliver(UMessage) is the push arriving: the message handler builds
 * the notification (builder_id chooses the app's layout), it is posted with NotificationManager,
 * and tapping it hands the message to the notification click handler.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.umeng.message.entity.UMessage;

import java.security.SecureRandom;

public class PushAgent {

    private static final String PREFS = "umeng_push_agent";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String EXTRA_NOTIFICATION_ID = "notification_id";
    /** setNotificationPlaySound: 1 = the notification sounds, 2 = silent, 0 = as the handler built it */
    private static final int PLAY_SOUND_ENABLE = 1;
    private static final int PLAY_SOUND_DISABLE = 2;

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String clickAction;
    /** Delivered messages by notification id, until their notification is tapped. */
    private final SparseArray<UMessage> shownMessages = new SparseArray<>();
    private int nextNotificationId = 1;
    private int playSound;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    public static synchronized PushAgent getInstance(Context context) {
        // one per application: a new Application (a test host starts one per test) gets its own
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    private PushAgent(Context context) {
        this.context = context;
        clickAction = context.getPackageName() + ".UMENG_NOTIFICATION_CLICK";
        BroadcastReceiver clickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
                UMessage msg = shownMessages.get(id);
                if (msg != null) {
                    shownMessages.remove(id);
                    clickHandler.handleMessage(PushAgent.this.context, msg);
                }
            }
        };
        IntentFilter filter = new IntentFilter(clickAction);
        if (Build.VERSION.SDK_INT >= 33) {
            // only this app's own pending intents reach it
            context.registerReceiver(clickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(clickReceiver, filter);
        }
    }

    public void setNotificationPlaySound(int playSound) {
        this.playSound = playSound;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * 注册推送: the callback gets this install's device token on the main thread (onFailure when the
     * token cannot be stored).
     */
    public void register(final IUmengRegisterCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String token = sp.getString(KEY_DEVICE_TOKEN, null);
                if (token == null) {
                    token = newDeviceToken();
                    if (!sp.edit().putString(KEY_DEVICE_TOKEN, token).commit()) {
                        callback.onFailure("-1", "device token not stored");
                        return;
                    }
                }
                callback.onSuccess(token);
            }
        });
    }

    /**
     * A push message arrives: the message handler's notification is shown (none when the handler
     * returns null) and a tap on it goes to the click handler.
     */
    public void deliver(UMessage msg) {
        Notification notification = messageHandler.getNotification(context, msg);
        if (notification == null) {
            return;
        }
        int id = nextNotificationId++;
        if (playSound == PLAY_SOUND_ENABLE) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else if (playSound == PLAY_SOUND_DISABLE) {
            notification.defaults &= ~Notification.DEFAULT_SOUND;
            notification.sound = null;
        }
        Intent click = new Intent(clickAction).setPackage(context.getPackageName()).putExtra(EXTRA_NOTIFICATION_ID, id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        notification.contentIntent = PendingIntent.getBroadcast(context, id, click, flags);
        shownMessages.put(id, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }

    private static String newDeviceToken() {
        byte[] bytes = new byte[22];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(44);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
