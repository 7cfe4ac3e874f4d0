/*
 * Click handler for the settings button of the camera-permission dialog: it dismisses the dialog
 * and opens the system's details screen for this app, where the user can grant the camera
 * permission.
 */
package app.kit.sales.base.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.widget.dialog.ConfirmDialog;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Closes the dialog that asks for the camera permission and opens the app's settings, where it is given.
 */
@Instrumented
public class CameraSettingsListener implements View.OnClickListener {
    public final Activity activity;
    public final ConfirmDialog dialog;

    public CameraSettingsListener(Activity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, activity.getClass());
        dialog.dismiss();
        // A uri with the scheme "package" and this app's package name picks which app's details
        // page the settings screen opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // The end call comes after startActivity, so the MethodInfo calls bracket both the dismiss
        // and the start of the settings screen.
        MethodInfo.onClickEventEnd();
    }
}
