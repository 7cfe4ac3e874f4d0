// Stand-in of the Taobao agoo push SDK internals (not served on Maven Central): only what
// app.util.AppUtils calls.
package org.android.agoo.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The push configuration of the app. */
public final class Config {
    private Config() {
    }

    /** The app key: the manifest's meta-data com.alibaba.app.appkey, or null without it. */
    public static String b(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object key = info.metaData == null ? null : info.metaData.get("com.alibaba.app.appkey");
            return key == null ? null : key.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
