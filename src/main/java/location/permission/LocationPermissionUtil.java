package location.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The location permission and the device's location switch, and the settings pages for both.
 */
public class LocationPermissionUtil {

    /** Whether the app may read the position, coarse or fine. */
    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the device's location is switched on (GPS or network). */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Opens the app's settings page, where the permission can be granted; the answer comes with requestCode. */
    public static void openSettings(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Opens the device's location settings; the answer comes with requestCode. */
    public static void openLocationSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * The location permission was refused: a dialog offers the app's settings page, where it can be
     * granted; the answer comes with requestCode.
     */
    public static void handlePermissionDenied(final Activity activity, final int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setMessage("定位权限未开启，请在设置中允许使用定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), requestCode))
                .show();
    }

    /** Hears whether the location permission was granted. */
    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Asks for the location permission (coarse and fine) when the app lacks it; callback hears
     * the answer (at once when it is already granted).
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionCallback callback) {
        if (hasPermission(activity)) {
            callback.onResult(true);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            callback.onResult(false);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "location_permission_" + requestCode).commitNowAllowingStateLoss();
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }

    /** A view-less fragment that receives the permission answer and removes itself. */
    public static class PermissionFragment extends Fragment {
        int requestCode;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(code, permissions, grantResults);
            if (code != requestCode || callback == null) {
                return;
            }
            boolean granted = false;
            for (int result : grantResults) {
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionCallback answer = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer.onResult(granted);
        }
    }
}
