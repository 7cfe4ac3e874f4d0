// Stand-in of a customer-service SDK (IM library) log, under its shrunk name (not served on Maven
// Central): y(msg) writes to the Android log.
package com.qiyukf.nimlib.log;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    public static void y(String msg) {
        Log.i("nimlib", msg);
    }
}
