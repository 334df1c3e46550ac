/*
 * Push service stand-in for the Umeng push SDK's register callback
 * (com.umeng.message.IUmengRegisterCallback), which is not served from any public repository here.
 * PushAgent.register calls it on the main thread with the device token, or with an error code and
 * message.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
