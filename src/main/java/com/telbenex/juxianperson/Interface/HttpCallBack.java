/*
 * Callback with start, typed success and string error hooks for asynchronous work.
 */
package com.telbenex.juxianperson.Interface;

public interface HttpCallBack<T> {
    void onStart();
    void onSuccess(T result);
    void onError(String error);
}
