package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Stand-in for the chat UI library's entry point (com.hyphenate.easeui.EaseUI): starts the chat
 * client and holds the app's user profile provider, which the chat screens ask for every name
 * they show.
 */
public class EaseUI {
    private static EaseUI instance;

    private EaseUserProfileProvider userProvider;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Starts the chat client for this app (null options: the defaults). The provider of a
     * previous start is dropped; the app sets its own after this.
     */
    public synchronized void init(Context context, EMOptions options) {
        userProvider = null;
        EMClient.getInstance().init(context, options);
    }

    public synchronized void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    /**
     * @return the app's provider, or null when none is set
     */
    public synchronized EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /**
     * 用户资料提供者：由 app 根据用户名返回昵称、头像
     */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
