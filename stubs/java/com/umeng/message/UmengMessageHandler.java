/*
 * Push service stand-in for the Umeng push SDK's message handler
 * (com.umeng.message.UmengMessageHandler), which is not served from any public repository here.
 * PushAgent.deliver asks it for the Notification of each message; the default is a plain
 * notification with the message's title, text and ticker and the app's icon. Subclasses build
 * their own (e.g. with RemoteViews) and use getLargeIcon / getSmallIconId for the icons.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** Channel of the default notifications (Android 8+). */
    private static final String CHANNEL_ID = "umeng_push";

    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setSmallIcon(getSmallIconId(context, msg))
                .setLargeIcon(getLargeIcon(context, msg))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        return builder.build();
    }

    /**
     * The app's icon as a bitmap.
     */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        int w = Math.max(1, icon.getIntrinsicWidth());
        int h = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, w, h);
        icon.draw(canvas);
        return bitmap;
    }

    /**
     * The app's icon resource, or the system's chat icon when the app has none.
     */
    public int getSmallIconId(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }
}
