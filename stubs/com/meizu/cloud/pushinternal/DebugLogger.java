// Stand-in of the Meizu push SDK log (not served on Maven Central): to the Android log.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
