package core.app.main.config;

import android.content.Context;
import android.content.pm.PackageManager;

import lib.frame.ActivityStack;

/**
 * The app's own settings: its version and the folder it saves pictures in.
 */
public class AppConfig {

    /** The folder under the shared Pictures folder that the app saves its pictures in. */
    public static final String appFolderName = "salesman";

    public static String getAppFolderName() {
        return appFolderName;
    }

    /** The installed version name, empty when the package can't be read. */
    public static String getVersionName() {
        Context context = ActivityStack.appContext;
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
