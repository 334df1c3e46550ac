/*
 * Request result callback: both outcomes carry a code and a message, success adds the typed
 * entity.
 */
package com.telbenex.juxianperson.Interface;

/**
 * describe Http请求回调接口类
 *
 */
public interface ICallBack<T> {

    void onSuccess(String code, String msg, T entity);

    void onFailure(String code, String msg, String exceptionMsg);
}
