/*
 * Sends asynchronous HTTP POST requests through OkHttp and hands the outcome to an HttpCallBack on
 * the Android main thread. Each getStringFromPost overload passes to getResultFromPost, which has
 * getRequestBody choose a JSON or form body. It builds the request and calls onStart on the
 * caller's thread, then enqueues the request. Success and failure are posted through a main-looper
 * Handler as onSuccess or onError.
 */
package com.telbenex.juxianperson.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.telbenex.juxianperson.Interface.HttpCallBack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyOkHttp {

    /**
     * Created eagerly when the class loads. The constructor is public, and every construction runs
     * init, which assigns a new client to the shared static field.
     */
    private static MyOkHttp instance = new MyOkHttp();
    /**
     * 10000 ms, or 10 seconds, applied separately to connect, write and read.
     */
    private static final int TIMEOUT = 10000;//数值0代表一直在等待
    private static OkHttpClient client;
    private HttpUrl murl;
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    // png 图片文件类型
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static Call call;


    public MyOkHttp() {
        init();
    }

    public static MyOkHttp getInstance() {
        return instance;
    }

    private void init() {
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }


    /***
     * 请求数据
     */
    public void getStringFromPost(String url, HttpCallBack<String> callBack) {
        // Both params and json are null here, so the request carries an empty form body.
        getResultFromPost(null, null, url, callBack);
    }

    public void getStringFromPost(Map<String, String> params, String url, HttpCallBack<String> callBack) {
        getResultFromPost(params, null, url, callBack);
    }

    /**
     * An empty json string falls through to an empty form body, as if no body data were given.
     */
    public void getStringFromPost(String json, String url, HttpCallBack<String> callBack) {
        getResultFromPost(null, json, url, callBack);
    }


    /**
     * 获取post请求数据
     *
     * @param params
     * @param json
     */
    private void getResultFromPost(Map<String, String> params, String json,
                                   String urls, final HttpCallBack callBack) {
        RequestBody requestBody = getRequestBody(params, json);
        // urls is appended by plain string concatenation with no separator added. OkHttp replaces
        // the Content-Type header with the body's own media type when it has one, so form bodies
        // still go out form-encoded.
        Request request = new Request.Builder()
                .url(BuildService.url("http://203.0.113.10:8888") + urls)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);

        // Runs synchronously on the calling thread, before the request is queued, and is not
        // posted through the handler.
        callBack.onStart();

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final String errorMsg;
                // The cause is checked before the exception itself. A cause of
                // SocketTimeoutException gives the timeout text, and a message starting "Failed to
                // connect to" gives the connect-failure text. Anything else passes the raw message
                // through.
                if (e.getCause() != null) {
                    if (e.getCause() instanceof SocketTimeoutException) {
                        errorMsg = "连接超时，请稍后重试";
                    } else if (e.getMessage().startsWith("Failed to connect to")) {
                        errorMsg = "连接失败，请检查网络连接";
                    } else {
                        errorMsg = e.getMessage();
                    }
                } else if (e instanceof SocketTimeoutException) {
                    errorMsg = "连接超时，请稍后重试";
                } else {
                    errorMsg = e.getMessage();
                }
                // errorMsg is final so the Runnable can capture it, and the post moves onError off
                // OkHttp's dispatcher thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(errorMsg);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // True only for status codes 200 through 299.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it. That happens here
                    // on the background thread, so only the finished String is posted.
                    final String data = response.body().string();
                    Log.e("123", "请求回来的数据为：" + data);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(data);
                        }
                    });
                } else {
                    // 失败的应答体不读，关掉以归还连接
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // message() is the HTTP reason phrase, for example "Not Found" for a
                            // 404.
                            callBack.onError(response.message());
                        }
                    });
                }
            }
        });
    }


    /**
     * 拼装请求体
     */
    private RequestBody getRequestBody(Map<String, String> params, String json) {
        // TextUtils.isEmpty treats null and "" alike. Non-empty JSON wins, so params are ignored
        // when both are given.
        if (!TextUtils.isEmpty(json)) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            Set<String> keySets = params.keySet();
            for (String key : keySets) {
                builder.add(key, params.get(key));
            }
        }
        // When params is null or empty, this builds a form body with zero fields.
        return builder.build();
    }

}
