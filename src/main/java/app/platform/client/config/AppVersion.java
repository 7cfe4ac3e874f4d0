/*
 * Reads versionName for the app's own package from the package manager of ActivityStack's
 * application context, and gives null when the package manager cannot find that package.
 */
package app.platform.client.config;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import lib.frame.ActivityStack;

/**
 * The app's installed version, from the package manager.
 */
public class AppVersion {

    public static String getVersionName() {
        try {
            PackageInfo info = ActivityStack.appContext.getPackageManager()
                    .getPackageInfo(ActivityStack.appContext.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
