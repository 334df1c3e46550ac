package com.hyphenate;

/**
 * Stand-in for the chat SDK's error codes (com.hyphenate.EMError): the codes the stand-in client
 * reports through {@link EMCallBack#onError} and {@link EMConnectionListener#onDisconnected}.
 */
public class EMError {
    /** 用户名为空 */
    public static final int INVALID_USER_NAME = 101;
    /** 密码为空 */
    public static final int INVALID_PASSWORD = 102;
    /** 没有登录聊天服务器（发送消息、登出时会话已结束） */
    public static final int USER_NOT_LOGIN = 201;
    /** 密码与该用户第一次登录时的密码不一致 */
    public static final int USER_AUTHENTICATION_FAILED = 202;
}
