package app.kit.sales.env;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import lib.frame.ActivityStack;

/**
 * The app's version and the device's id, as requests report them.
 */
public class DeviceInfo {

    /**
     * The app's version name, or "" when the package manager does not know it.
     */
    public static String getAppVersion() {
        Context context = ActivityStack.appContext;
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's id (Settings.Secure.ANDROID_ID).
     */
    public static String getUeDeviceId() {
        return Settings.Secure.getString(ActivityStack.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
