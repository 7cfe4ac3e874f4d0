package com.welvilio.agent.settings;

import android.content.SharedPreferences;

import com.welvilio.agent.core.Storage;

/**
 * Reads the values that Storage keeps.
 */
public final class KeyValueStore {

    /** 0 when the value or the context is missing. */
    public static long getLong(String key) {
        SharedPreferences prefs = Storage.prefs();
        return prefs == null ? 0L : prefs.getLong(key, 0L);
    }
}
