/*
 * Runs one request per call, shows an optional progress dialog while it is pending and maps the
 * outcome onto ICallBack. RXReqeust and StringReqeust differ only in onNext: the first unwraps the
 * server envelope and sends refusals through refused(), while the second passes the value straight
 * on. Both send errors to failed(). failed() first tries to read an HTTP error body as the same
 * envelope through errorBody(), then falls back to a text chosen by the exception type. The dialog
 * and its activity are instance fields that showLoading sets and dismissLoading reads, so an
 * instance tracks one dialog at a time.
 */
package com.telbenex.juxianperson.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.bean.BaseResultBean;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * 执行请求并把结果交给 ICallBack
 * 请求在 io 线程，回调在主线程。
 * RXReqeust: 服务器答 BaseResultBean。success 为 true 时 result 交给 onSuccess；
 * success 为 false (服务器拒绝) 时 error 的 code / message 交给 onFailure，message 也作为第三个参数。
 * StringReqeust: 服务器答的就是 T 本身，原样交给 onSuccess，由调用者自己判断。
 * 两者请求失败 (网络、HTTP 错误、解析错误) 都走 onFailure，第三个参数是错误文字。
 * tag: 第一个值是进度框文字 (例如 "登录中")，请求期间显示进度框；不传则不显示。
 * isCache: 调用者照传，目前没有任何缓存读它。
 */
public class RequestCallBack<T> {

    // 成功时 code / msg 的值 (服务器成功应答里没有 code 和 message)
    private static final String SUCCESS_CODE = "0";
    private static final String SUCCESS_MSG = "";

    /**
     * Set together with loadingActivity in showLoading, and cleared by dismissLoading.
     */
    private ProgressDialog progressDialog;
    private Activity loadingActivity;

    public void RXReqeust(Context context, Observable<BaseResultBean<T>> observable, final ICallBack<T> callBack, Boolean isCache, String... tag) {
        showLoading(context, tag);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultBean<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultBean<T> resultBean) {
                        // Dismissing here and again in onComplete does no harm, because
                        // dismissLoading nulls progressDialog and the second call finds nothing to
                        // dismiss.
                        dismissLoading();
                        // A null envelope is reported with null code and message and a fixed text.
                        if (resultBean == null) {
                            callBack.onFailure(null, null, "返回数据为空");
                            return;
                        }
                        if (resultBean.isSuccess()) {
                            // The result is passed on as it is, even when it is null.
                            callBack.onSuccess(SUCCESS_CODE, SUCCESS_MSG, resultBean.getResult());
                        } else {
                            refused(resultBean.getError(), callBack);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onComplete, so the dialog has to be
                        // dismissed here as well.
                        dismissLoading();
                        failed(e, callBack);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    public void StringReqeust(Context context, Observable<T> observable, final ICallBack<T> callBack, Boolean isCache, String... tag) {
        showLoading(context, tag);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T result) {
                        dismissLoading();
                        callBack.onSuccess(SUCCESS_CODE, SUCCESS_MSG, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        failed(e, callBack);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 服务器拒绝: {"success": false, "error": {"code": .., "message": .., "details": ..}}
     */
    private void refused(BaseResultBean.ErrorBean error, ICallBack<T> callBack) {
        if (error == null) {
            callBack.onFailure(null, null, "请求失败");
            return;
        }
        // The display text prefers message and falls back to details. The second argument stays
        // the raw message even when it is empty.
        String text = !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : error.getDetails();
        callBack.onFailure(String.valueOf(error.getCode()), error.getMessage(), text);
    }

    /**
     * 请求失败。HTTP 错误的应答体若是拒绝信封 (success false + error)，按拒绝处理。
     */
    private void failed(Throwable e, ICallBack<T> callBack) {
        // A server that sends a refusal with a non-2xx status still reaches refused(). Only a body
        // with no error object falls back to the HTTP status.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            BaseResultBean body = errorBody(httpException);
            if (body != null && body.getError() != null) {
                refused(body.getError(), callBack);
            } else {
                // For example, a 404 with an HTML body gives code "404", the status reason and the
                // exception text, because errorBody returns null when Gson cannot parse the body.
                callBack.onFailure(String.valueOf(httpException.code()), httpException.message(), e.getMessage());
            }
        } else if (e instanceof SocketTimeoutException) {
            // Timeout is checked before the connection cases. Any other error shows its message
            // or, if that is null, its toString().
            callBack.onFailure(null, null, "连接超时，请稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            callBack.onFailure(null, null, "连接失败，请检查网络连接");
        } else {
            callBack.onFailure(null, null, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private BaseResultBean errorBody(HttpException e) {
        try {
            if (e.response() == null || e.response().errorBody() == null) {
                return null;
            }
            // string() consumes the body, so it can be read only once. JSON that is not an
            // envelope gives a bean with a null error, which failed() handles like having no body.
            return new Gson().fromJson(e.response().errorBody().string(), BaseResultBean.class);
        } catch (Exception ex) {
            // 应答体不是 json
            return null;
        }
    }

    private void showLoading(Context context, String... tag) {
        // Only a non-empty first tag turns the dialog on; any later tag values are ignored.
        if (tag == null || tag.length == 0 || TextUtils.isEmpty(tag[0])) {
            return;
        }
        // An application context or a finishing activity gets no dialog, because a dialog needs a
        // live activity window.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        loadingActivity = (Activity) context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(tag[0]);
        // Only outside touches are blocked; the back key can still cancel the dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissLoading() {
        // 页面已经销毁时窗口已不在，不再 dismiss
        if (progressDialog != null && progressDialog.isShowing() && !loadingActivity.isDestroyed()) {
            progressDialog.dismiss();
        }
        // Cleared in every case, so a dialog that belongs to a destroyed page is dropped and not
        // dismissed later.
        progressDialog = null;
    }
}
