// Stand-in of the Umeng common SDK: Maven Central serves it (com.umeng.umsdk:common), but its
// classes fail the JVM's bytecode verifier (no stack map frames), so it can't load here. Records
// the log switch and the initialisation; it sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean logEnabled;
    public static Context initialized;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appkey, String channelName, int type,
                            String pushSecretKey) {
        initialized = context;
        appKey = appkey;
        channel = channelName;
        deviceType = type;
        pushSecret = pushSecretKey;
    }
}
