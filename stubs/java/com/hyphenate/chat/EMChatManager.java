package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the chat SDK's chat manager (com.hyphenate.chat.EMChatManager). Holds, per user of
 * this device, the conversations keyed by peer username; a user's conversations are read from the
 * client's store the first time they are needed and written back after every change (key
 * "conversations_" + username, a JSON array of conversations with their messages).
 */
public class EMChatManager {
    private static final String KEY_CONVERSATIONS = "conversations_";

    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversationsByOwner = new HashMap<String, Map<String, EMConversation>>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The logged-in user's conversations keyed by peer username, empty ones included. The map is
     * the live one: lock it while iterating. With nobody logged in it is a new empty map.
     */
    public Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null) {
            return Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
        }
        return conversationsOf(user);
    }

    /**
     * The logged-in user's conversation with username; when there is none, a new empty one if
     * createIfNotExists, else null. Null also when nobody is logged in.
     */
    public EMConversation getConversation(String username, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null) {
            return null;
        }
        Map<String, EMConversation> conversations = conversationsOf(user);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(username, user, this);
                conversations.put(username, conversation);
                save(user);
            }
            return conversation;
        }
    }

    /**
     * Reads the logged-in user's conversations from the store into memory, unless they are loaded
     * already.
     */
    public void loadAllConversations() {
        String user = client.getCurrentUser();
        if (user != null) {
            conversationsOf(user);
        }
    }

    /**
     * Stores the message in the sender's conversation with the receiver and, when the receiver is
     * another user, a copy (unread) in the receiver's conversation with the sender. The message's
     * status callback hears the result: USER_NOT_LOGIN when nobody is logged in.
     */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        EMCallBack callback = message.getMessageStatusCallback();
        if (user == null || !user.equals(message.getFrom())) {
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in as the sender");
            }
            return;
        }
        addMessage(user, message.getTo(), message);
        if (!message.getTo().equals(user)) {
            addMessage(message.getTo(), user, message.copyForReceiver());
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void addMessage(String owner, String peer, EMMessage message) {
        Map<String, EMConversation> conversations = conversationsOf(owner);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(peer);
            if (conversation == null) {
                conversation = new EMConversation(peer, owner, this);
                conversations.put(peer, conversation);
            }
            conversation.appendMessage(message);
        }
        save(owner);
    }

    /** 清空内存中的会话（EMClient.init 时），之后按需从存储重新读取 */
    synchronized void clear() {
        conversationsByOwner.clear();
    }

    private synchronized Map<String, EMConversation> conversationsOf(String owner) {
        Map<String, EMConversation> conversations = conversationsByOwner.get(owner);
        if (conversations == null) {
            conversations = load(owner);
            conversationsByOwner.put(owner, conversations);
        }
        return conversations;
    }

    private Map<String, EMConversation> load(String owner) {
        Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
        String json = client.store().getString(KEY_CONVERSATIONS + owner, null);
        if (json == null) {
            return conversations;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                EMConversation conversation = new EMConversation(item.getString("id"), owner, this);
                JSONArray messages = item.getJSONArray("messages");
                for (int j = 0; j < messages.length(); j++) {
                    JSONObject m = messages.getJSONObject(j);
                    long time = m.getLong("time");
                    client.seenMsgTime(time);
                    conversation.appendMessage(new EMMessage(m.getString("from"), m.getString("to"),
                            new EMTextMessageBody(m.getString("text")), time, m.getBoolean("unread")));
                }
                conversations.put(conversation.conversationId(), conversation);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("broken chat store for " + owner, e);
        }
        return conversations;
    }

    void save(String owner) {
        Map<String, EMConversation> conversations = conversationsOf(owner);
        JSONArray array = new JSONArray();
        try {
            synchronized (conversations) {
                for (EMConversation conversation : conversations.values()) {
                    JSONArray messages = new JSONArray();
                    for (EMMessage message : conversation.getAllMessages()) {
                        messages.put(new JSONObject()
                                .put("from", message.getFrom())
                                .put("to", message.getTo())
                                .put("text", message.getBody().getMessage())
                                .put("time", message.getMsgTime())
                                .put("unread", message.isUnread()));
                    }
                    array.put(new JSONObject().put("id", conversation.conversationId()).put("messages", messages));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        client.store().edit().putString(KEY_CONVERSATIONS + owner, array.toString()).apply();
    }
}
