package com.cylero.gmtg.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's SharedPreferences, without a Context at the call: the Application calls
 * {@link #init(Context)} first.
 */
public final class SharePreferenceUtils {

    private static final String PREFERENCES_NAME = "share_data";

    private static SharedPreferences sPreferences;

    private SharePreferenceUtils() {
    }

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or "" when none is stored.
     */
    public static String getString(String key) {
        return sPreferences.getString(key, "");
    }

    public static void saveString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }
}
