// Stand-in of the Baidu map SDK (not served on Maven Central): records the privacy consent, the
// initialisation and the coordinate type. Like the SDK, it refuses to initialise before consent.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static boolean agreePrivacy;
    public static Context initialized;
    public static CoordType coordType;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy consent is needed before initialize");
        }
        initialized = context;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
