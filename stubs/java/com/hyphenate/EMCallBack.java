package com.hyphenate;

/**
 * Stand-in for the chat SDK's result callback (com.hyphenate.EMCallBack), used by login and by a
 * message's send status. Exactly one of onSuccess / onError is called per operation.
 */
public interface EMCallBack {

    void onSuccess();

    /**
     * @param code one of the {@link EMError} codes
     */
    void onError(int code, String error);

    void onProgress(int progress, String status);
}
