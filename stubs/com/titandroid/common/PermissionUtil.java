/*
 * Stand-in of the permission helper of an outside library (com.titandroid.common), which Maven
 * Central does not serve. Not a rebuild of it: only the members the app calls. a(context,
 * permission) tells whether a permission is given; a(context, permissions, callback) calls back at
 * once when all are given, and otherwise asks the activity for the missing ones (the answer goes to
 * the activity's onRequestPermissionsResult; the stand-in calls no callback for it).
 */
package com.titandroid.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtil {
    /** The request code of the permissions it asks for. */
    public static final int REQUEST_CODE = 0x7001;

    public interface PermissionCallback {
        void onResult(boolean granted, List<String> denied);
    }

    private PermissionUtil() {
    }

    public static boolean a(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void a(Context context, String[] permissions, PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!a(context, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onResult(true, denied);
            }
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
