/*
 * Meant for a background thread since it checks files: run tests the su paths and the build
 * fields, and only when one matches does it move to the main thread to store a preference flag and
 * show a one-button dialog.
 */
package app.home.task;

import android.os.Build;

import java.io.File;

import app.util2.Utils;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

/**
 * Looks (on the pipeline's thread) whether the device is rooted (an su binary) or an emulator; if
 * so the user is warned once on the main thread, and the warning is not shown again.
 */
public final class RootCheckTask implements Runnable {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/su/bin/su"
    };

    public final HomeActivityV2 activity;

    public RootCheckTask(HomeActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Neither sign found: no flag and no dialog.
        if (!isRooted() && !isEmulator()) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The screen may have closed while the files were checked, and a dialog needs a live
            // window.
            if (activity.isFinishing()) {
                return;
            }
            // The flag is written as the dialog is built, not when the user taps.
            Utils.putPref("flag_rootAndSimulatorShow", true);
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent("", "检测到您的设备已root或为模拟器，使用APP过程中，可能出现未知风险");
            dialog.addButton("知道了", ConfirmDialog.DialogButtonStyle.BLUE, v -> dialog.dismiss());
            dialog.show();
        });
    }

    private static boolean isRooted() {
        for (String path : SU_PATHS) {
            // Any one existing path is enough.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmulator() {
        // Matches build fields that emulator images set, for example a fingerprint starting with
        // "generic" or "ranchu" hardware.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
