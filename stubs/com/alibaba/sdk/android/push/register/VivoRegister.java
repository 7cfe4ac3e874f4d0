// Stand-in of the Alibaba Cloud push SDK's vivo channel (not served on Maven Central): records the
// registration.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static Context registered;

    public static void register(Context context) {
        registered = context;
    }
}
