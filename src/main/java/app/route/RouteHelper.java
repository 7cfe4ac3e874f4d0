package app.route;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.util.AppUtils;

/**
 * Ways from one page into another that the pages share.
 */
public class RouteHelper {

    /** The sign-in page's "manage stores" entry: the salesman's store list, unfiltered. */
    public static void openStoreManage(Fragment fragment) {
        if (fragment.getContext() != null) {
            AppUtils.openMyStore(fragment.getContext(), new HashMap());
        }
    }

    /** The old home page's route card: the salesman's stores to visit, unfiltered. */
    public static void open(Activity activity) {
        if (activity != null) {
            AppUtils.openMyStore(activity, new HashMap());
        }
    }
}
