package com.hyphenate.chat;

/**
 * Stand-in for the chat SDK's init options (com.hyphenate.chat.EMOptions). Only auto login is
 * kept: with it (the default) {@link EMClient#init} resumes the user who was logged in when the
 * app last ran; without it the app starts logged out of chat.
 */
public class EMOptions {
    private boolean autoLogin = true;

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
