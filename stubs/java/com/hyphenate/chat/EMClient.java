package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the chat SDK's client entry point (com.hyphenate.chat.EMClient). There is no chat
 * server: every account and message lives on this device. Accounts, the logged-in user and all
 * conversations are kept in memory and written through to the SharedPreferences file
 * {@link #STORE}, so they survive activity and process restarts. A message sent to another user
 * of this device is delivered at once into that user's own conversations, so two users who log in
 * one after the other see each other's messages.
 * <p>
 * Login results and connection events are reported on one background thread, in order.
 */
public class EMClient {
    static final String STORE = "em_chat_store";
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_PASSWORD = "password_";

    private static EMClient instance;

    /** 回调线程：登录结果和连接事件都按顺序在这个线程上通知 */
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "em-callback");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private Context appContext;
    private String currentUser;
    private long lastMsgTime;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Binds the client to the app and starts it afresh from the store: listeners and loaded
     * conversations are dropped, and with auto login (the default, also for null options) the user
     * stored by the last login is logged in again.
     */
    public void init(Context context, EMOptions options) {
        connectionListeners.clear();
        chatManager.clear();
        groupManager.clear();
        synchronized (this) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            boolean autoLogin = options == null || options.getAutoLogin();
            currentUser = autoLogin ? store().getString(KEY_CURRENT_USER, null) : null;
            if (currentUser == null) {
                store().edit().remove(KEY_CURRENT_USER).apply();
            }
        }
    }

    /**
     * Logs in on this device. The first login of a username creates its account with that password;
     * later logins must give the same password. If another user is logged in, that user's session
     * ends first (listeners get onDisconnected). The user is current as soon as this returns; the
     * callback and the listeners' onConnected follow on the background thread.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        final int error;
        final String previous;
        synchronized (this) {
            previous = currentUser;
            if (TextUtils.isEmpty(username)) {
                error = EMError.INVALID_USER_NAME;
            } else if (TextUtils.isEmpty(password)) {
                error = EMError.INVALID_PASSWORD;
            } else {
                String stored = store().getString(KEY_PASSWORD + username, null);
                if (stored != null && !stored.equals(password)) {
                    error = EMError.USER_AUTHENTICATION_FAILED;
                } else {
                    error = 0;
                    currentUser = username;
                    SharedPreferences.Editor editor = store().edit();
                    editor.putString(KEY_CURRENT_USER, username);
                    if (stored == null) {
                        editor.putString(KEY_PASSWORD + username, password);
                    }
                    editor.apply();
                }
            }
        }
        callbackThread.execute(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    callback.onError(error, error == EMError.USER_AUTHENTICATION_FAILED ? "wrong password" : "empty username or password");
                    return;
                }
                if (!username.equals(previous)) {
                    if (previous != null) {
                        for (EMConnectionListener listener : connectionListeners) {
                            listener.onDisconnected(EMError.USER_NOT_LOGIN);
                        }
                    }
                    for (EMConnectionListener listener : connectionListeners) {
                        listener.onConnected();
                    }
                }
                callback.onSuccess();
            }
        });
    }

    /**
     * @return the logged-in username, or null when nobody is logged in
     */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    synchronized SharedPreferences store() {
        return appContext.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /**
     * Message times never go backwards and never repeat, so the order of messages sent within one
     * millisecond is kept.
     */
    synchronized long nextMsgTime() {
        lastMsgTime = Math.max(System.currentTimeMillis(), lastMsgTime + 1);
        return lastMsgTime;
    }

    /** 从存储中读出的消息时间也参与计时，之后的消息总在它们之后 */
    synchronized void seenMsgTime(long time) {
        lastMsgTime = Math.max(lastMsgTime, time);
    }
}
