/*
 * Static wrapper around one private SharedPreferences file named after the app. init must run
 * before any get or put, since those dereference the static field.
 */
package com.mividex.h5library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置存储；由BaseApplication在任何Activity创建前初始化。
 */
public class PreferenceUtil {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(Constans.APP_NAME + "_config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as the empty string, not null.
        return sp.getString(key, "");
    }

    public static void putString(String key, String value) {
        // commit writes to disk synchronously on the calling thread.
        sp.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
