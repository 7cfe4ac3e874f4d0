// Stand-in of a monitoring agent internal of another version, under its shrunk name (its source is
// not in this code): the log line that app.ui.text.TextHelper writes, to the Android log.
package com.welvilio.agent.at;

import android.util.Log;

public final class f_2 {
    private f_2() {
    }

    public static void c(String msg) {
        Log.e("Welvilio", msg);
    }
}
