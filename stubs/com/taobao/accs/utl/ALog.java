// Stand-in of the Taobao accs / agoo push channel SDK internals (not served on Maven Central), as
// app.util.AppUtils and the push service use them: only the members they call.
package com.taobao.accs.utl;

import android.util.Log;

/** The channel's log, to the Android log: the message, then the extra values. */
public final class ALog {
    private ALog() {
    }

    public static void d(String tag, String msg, Object... extra) {
        Log.d(tag, text(msg, extra));
    }

    public static void i(String tag, String msg, Object... extra) {
        Log.i(tag, text(msg, extra));
    }

    public static void w(String tag, String msg, Object... extra) {
        Log.w(tag, text(msg, extra));
    }

    public static void w(String tag, String msg, Throwable t, Object... extra) {
        Log.w(tag, text(msg, extra), t);
    }

    public static void e(String tag, String msg, Object... extra) {
        Log.e(tag, text(msg, extra));
    }

    public static void e(String tag, String msg, Throwable t, Object... extra) {
        Log.e(tag, text(msg, extra), t);
    }

    private static String text(String msg, Object[] extra) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (extra != null) {
            for (Object o : extra) {
                sb.append(" ").append(o);
            }
        }
        return sb.toString();
    }
}
