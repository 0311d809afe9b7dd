package com.wx.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All app settings live in one preferences file. The application calls init once, before any
 * other member is used.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "qydb_driver";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as "", so callers can test it with RegexUtil.isEmpty.
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
