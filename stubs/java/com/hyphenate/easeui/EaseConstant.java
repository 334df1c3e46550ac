package com.hyphenate.easeui;

/**
 * Stand-in for the chat UI library's constants (com.hyphenate.easeui.EaseConstant): the argument
 * keys of the chat fragment.
 */
public class EaseConstant {
    /** 聊天对象的用户名 */
    public static final String EXTRA_USER_ID = "userId";
}
