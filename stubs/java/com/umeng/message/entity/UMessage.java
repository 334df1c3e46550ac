/*
 * Push service stand-in for the Umeng push SDK's message (com.umeng.message.entity.UMessage), which
 * is not served from any public repository here. A message handed to PushAgent.deliver: the
 * notification's builder id (0 = default notification; others are the app's own layouts), its
 * texts, and the custom payload that a click hands to UmengNotificationClickHandler.
 */
package com.umeng.message.entity;

public class UMessage {
    /** 通知样式 id, 0 = 默认 */
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
    /** 自定义行为的内容; a message with one is a custom action when clicked */
    public String custom;
}
