package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the chat SDK's group manager (com.hyphenate.chat.EMGroupManager). The stand-in has
 * no group chat: nothing creates or joins a group, so each user's stored group list (key
 * "groups_" + username, a string set of group ids) stays empty. Loading reads it for the
 * logged-in user.
 */
public class EMGroupManager {
    private static final String KEY_GROUPS = "groups_";

    private final EMClient client;
    private final List<String> groupIds = new ArrayList<String>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /**
     * Reads the logged-in user's group ids from the store, replacing what was loaded before.
     */
    public synchronized void loadAllGroups() {
        groupIds.clear();
        String user = client.getCurrentUser();
        if (user != null) {
            groupIds.addAll(client.store().getStringSet(KEY_GROUPS + user, new HashSet<String>()));
            Collections.sort(groupIds);
        }
    }

    synchronized void clear() {
        groupIds.clear();
    }
}
