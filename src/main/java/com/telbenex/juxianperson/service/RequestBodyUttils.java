/*
 * Wraps a JSON string that is already serialized as an OkHttp request body with the JSON UTF-8
 * media type, so Retrofit sends its text unchanged.
 */
package com.telbenex.juxianperson.service;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体工具
 */
public class RequestBodyUttils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 已经序列化好的 json 字符串作为请求体，内容原样发送
     */
    public static RequestBody stringRequestBody2(String json) {
        return RequestBody.create(JSON, json);
    }
}
