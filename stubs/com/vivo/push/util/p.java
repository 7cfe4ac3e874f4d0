// Stand-in of the vivo push SDK log, under its shrunk name (not served on Maven Central): the
// error line that app.ui.text.TextHelper writes, to the Android log.
package com.vivo.push.util;

import android.util.Log;

public final class p {
    private p() {
    }

    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}
