package com.welvilio.agent.util;

import android.content.Context;

/**
 * Reads a value of a SharedPreferences file.
 */
public final class PreferenceUtils {

    /** "" when there is no context or no such value. */
    public static String getString(Context context, String fileName, String key) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}
