package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat SDK's conversation (com.hyphenate.chat.EMConversation): one user's
 * messages with one peer, oldest first. The conversation id is the peer's username.
 */
public class EMConversation {
    private final String conversationId;
    private final String owner;
    private final EMChatManager manager;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String conversationId, String owner, EMChatManager manager) {
        this.conversationId = conversationId;
        this.owner = owner;
        this.manager = manager;
    }

    /**
     * @return the peer's username
     */
    public String conversationId() {
        return conversationId;
    }

    /**
     * @return a copy of the messages, oldest first
     */
    public List<EMMessage> getAllMessages() {
        synchronized (messages) {
            return new ArrayList<EMMessage>(messages);
        }
    }

    /**
     * @return the newest message, or null for an empty conversation
     */
    public EMMessage getLastMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /**
     * @return how many received messages have not been read yet
     */
    public int getUnreadMsgCount() {
        int count = 0;
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (message.isUnread()) {
                    count++;
                }
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        boolean changed = false;
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (message.isUnread()) {
                    message.setUnread(false);
                    changed = true;
                }
            }
        }
        if (changed) {
            manager.save(owner);
        }
    }

    void appendMessage(EMMessage message) {
        synchronized (messages) {
            messages.add(message);
        }
    }
}
