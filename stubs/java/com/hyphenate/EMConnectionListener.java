package com.hyphenate;

/**
 * Stand-in for the chat SDK's connection listener (com.hyphenate.EMConnectionListener). The
 * stand-in client reports onConnected when a user logs in and onDisconnected when that user's
 * session ends (logout, or another user logging in on this device). Callbacks arrive on the
 * client's background thread.
 */
public interface EMConnectionListener {

    void onConnected();

    /**
     * @param errorcode one of the {@link EMError} codes
     */
    void onDisconnected(int errorcode);
}
