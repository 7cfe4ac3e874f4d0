package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What is installed on the device.
 */
public final class AppPackageUtil {

    private AppPackageUtil() {
    }

    /** Whether the app of the package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
