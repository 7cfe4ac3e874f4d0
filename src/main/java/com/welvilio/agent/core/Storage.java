package com.welvilio.agent.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvilio.agent.util.AndroidUtils;

/**
 * The agent's small persistent values, in the SharedPreferences file "welvilio_agent"
 * (KeyValueStore reads them back).
 */
public final class Storage {

    public static final String PREFS_NAME = "welvilio_agent";

    public static SharedPreferences prefs() {
        Context context = AndroidUtils.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Writes at once with commit when now is true (the process may be ending), else with apply. */
    public static void save(String key, long value, boolean now) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit().putLong(key, value);
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
