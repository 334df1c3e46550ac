/*
 * Uploads one local file as a multipart request through the REST service and reports the reply to
 * an ICallBack on the main thread. The reply arrives as raw text, JsonUtility turns it into
 * UpLoadFileBean, and onNext chooses onSuccess or one of the failure texts. Transport errors go to
 * onError, which maps them to fixed texts. Unlike RequestCallBack, it shows no progress dialog and
 * does not read HTTP error bodies.
 */
package com.telbenex.juxianperson.service;

import android.content.Context;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.bean.ResponseEntity.UpLoadFileBean;
import com.telbenex.juxianperson.utils.JsonUtility;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件到 api/File
 * 文件以 multipart 字段 "image" 发送；应答原文解析成 UpLoadFileBean。
 * success 为 true 时交给 onSuccess (result 里是 fileID 和 filePath)，
 * 否则 (拒绝、无法解析、文件读不到、网络错误) 交给 onFailure，第三个参数是错误文字。
 * 回调在主线程。
 */
public class UpLoadFileUtils {

    public static void uploadFile(Context context, String filePath, final ICallBack<UpLoadFileBean> callBack) {
        File file = new File(filePath);
        // The file is not checked here. A missing or unreadable file fails when OkHttp reads it
        // during the upload, and the error arrives in onError.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives "image" as the part name and the file's own name as the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        BuildService.getCloud().updateFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        UpLoadFileBean bean = JsonUtility.fromJson(response, UpLoadFileBean.class);
                        // A null bean gets the generic retry text, the same as a reply that
                        // neither succeeds nor carries an error message.
                        if (bean == null) {
                            callBack.onFailure(null, null, "上传失败，请重试");
                        } else if (bean.isSuccess() && bean.getResult() != null) {
                            // Success also needs a non-null result. A success flag with a null
                            // result falls through to the error branches.
                            callBack.onSuccess("0", "", bean);
                        } else if (bean.getError() != null && bean.getError().getMessage() != null) {
                            // The server's message serves as both the message argument and the
                            // display text, and the code argument stays null.
                            callBack.onFailure(null, bean.getError().getMessage(), bean.getError().getMessage());
                        } else {
                            callBack.onFailure(null, null, "上传失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only these two exception types get fixed texts; every other error shows
                        // its own message or toString().
                        if (e instanceof SocketTimeoutException) {
                            callBack.onFailure(null, null, "连接超时，请稍后重试");
                        } else if (e instanceof ConnectException) {
                            callBack.onFailure(null, null, "连接失败，请检查网络连接");
                        } else {
                            callBack.onFailure(null, null, e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
