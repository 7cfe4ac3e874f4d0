// Stand-in of the Alibaba Cloud push SDK's OPPO channel (not served on Maven Central): records the
// registration.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static Context registered;
    public static String appKey;
    public static String appSecret;

    public static void register(Context context, String oppoAppKey, String oppoAppSecret) {
        registered = context;
        appKey = oppoAppKey;
        appSecret = oppoAppSecret;
    }
}
