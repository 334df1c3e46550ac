package com.telbenex.juxianperson.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 转换工具 over Gson. fromJson returns null for text that does not parse into the class, so
 * callers can treat a malformed reply like a missing one.
 */
public class JsonUtility {

    private static final Gson gson = new Gson();

    private JsonUtility() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            LogUtil.d(e.toString());
            return null;
        }
    }
}
