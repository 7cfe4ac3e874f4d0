// Stand-in of the Huawei secure SDK's log helper, under its shrunk name (not served on Maven
// Central): b(tag, msg) writes to the Android log.
package com.huawei.secure.android.common.encrypt.utils;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }
}
