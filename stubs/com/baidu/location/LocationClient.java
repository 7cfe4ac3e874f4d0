// Stand-in of the Baidu location SDK (not served on Maven Central): the location client, as far as
// the app creates it. The privacy consent is recorded.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public static boolean agreePrivacy;

    public final Context context;

    public LocationClient(Context context) {
        this.context = context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}
