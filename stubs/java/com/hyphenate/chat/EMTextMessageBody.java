package com.hyphenate.chat;

/**
 * Stand-in for the chat SDK's text message body (com.hyphenate.chat.EMTextMessageBody).
 */
public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
