package com.telbenex.juxianperson.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具。Shows a short toast on the given context; a null message is shown as an empty text.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }
}
