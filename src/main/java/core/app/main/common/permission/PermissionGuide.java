package core.app.main.common.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.widget.dialog.ConfirmDialog;

/**
 * Tells why a refused permission is needed and offers the app's settings, where it can be given.
 */
public final class PermissionGuide {

    /** Told whether the user went to the settings. */
    public interface Listener {
        void onGuideClosed(boolean toSettings);
    }

    private PermissionGuide() {
    }

    public static void show(final Context context, String tip, final Listener listener) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setContent("权限申请", tip);
        dialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onGuideClosed(false);
            }
        });
        dialog.addButton("去设置", ConfirmDialog.DialogButtonStyle.BLUE, v -> {
            dialog.dismiss();
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)));
            if (listener != null) {
                listener.onGuideClosed(true);
            }
        });
        dialog.show();
    }
}
