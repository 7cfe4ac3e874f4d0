// Stand-in of the Alibaba Cloud push SDK's Huawei channel (not served on Maven Central): records
// the registration.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static Application registered;

    public static void register(Application application) {
        registered = application;
    }
}
