// Stand-in of the Alibaba Cloud push SDK (not served on Maven Central): the push service. It
// records the log level and the registration; it reaches no push server, so it calls no callback.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    public int logLevel;
    public Context registeredContext;
    public CommonCallback registerCallback;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void register(Context context, CommonCallback callback) {
        registeredContext = context;
        registerCallback = callback;
    }
}
