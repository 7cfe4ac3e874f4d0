// Stand-in of the Alibaba Cloud push SDK's Xiaomi channel (not served on Maven Central): records
// the registration.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static Context registered;
    public static String appId;
    public static String appKey;

    public static void register(Context context, String xiaomiId, String xiaomiKey) {
        registered = context;
        appId = xiaomiId;
        appKey = xiaomiKey;
    }
}
