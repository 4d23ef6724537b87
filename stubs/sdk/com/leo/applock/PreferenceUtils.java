package com.leo.applock;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stand-in for the gesture lock library's PreferenceUtils (com.leo.applock), which can't be had
 * here: strings in the app's default shared preferences (the gesture lives under
 * "GESTURE_PASSWORD").
 */
public class PreferenceUtils {

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
