package com.telbenex.juxianperson.utils;

import android.util.Log;

/**
 * 日志工具。Debug messages go to logcat under one tag unless the caller names its own. A null
 * message is logged as the text "null", since logcat refuses null.
 */
public class LogUtil {

    private static final String TAG = "juxian";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
