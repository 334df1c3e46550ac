package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the chat SDK's message (com.hyphenate.chat.EMMessage): a text message between two
 * usernames with its send time. Each side of a conversation holds its own copy, with its own read
 * state.
 */
public class EMMessage {
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final long msgTime;
    private boolean unread;
    private EMCallBack messageStatusCallback;

    EMMessage(String from, String to, EMTextMessageBody body, long msgTime, boolean unread) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
        this.unread = unread;
    }

    /**
     * A text message from the logged-in user to username, stamped with the current time. It is
     * stored only when sent through {@link EMChatManager#sendMessage}.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMClient client = EMClient.getInstance();
        return new EMMessage(client.getCurrentUser(), username, new EMTextMessageBody(content), client.nextMsgTime(), false);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    /**
     * @return the send time in milliseconds since the epoch
     */
    public long getMsgTime() {
        return msgTime;
    }

    /**
     * Told whether {@link EMChatManager#sendMessage} stored this message.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** 接收方的副本：同一条消息，对接收方未读 */
    EMMessage copyForReceiver() {
        return new EMMessage(from, to, body, msgTime, true);
    }
}
