/*
 * Reads and writes string values in one private preferences file named "config".
 */
package com.cylero.gmtg.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's SharedPreferences.
 */
public final class RxSPTool {

    private static final String PREFERENCES_NAME = "config";

    private RxSPTool() {
    }

    /**
     * The stored string, or "" when none is stored.
     */
    public static String getString(Context context, String key) {
        // Missing keys read as "", so callers cannot tell an unset key from a stored empty string.
        return preferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        // The application context is used, so every caller reaches the same file whatever context
        // it passes.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
