package com.telbenex.juxianperson.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Key - value strings in a named SharedPreferences file (e.g. the contacts cache
 * "contactsUserList": user id -> name + "key-value" + avatar).
 */
public class PreferencesTools {

    private PreferencesTools() {
    }

    /**
     * Writes every entry of map into the file fileName; existing keys are replaced, other keys
     * stay.
     */
    public static void saveSP(Context context, String fileName, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * The value of key in the file fileName, or "" when there is none.
     */
    public static String getSP(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}
