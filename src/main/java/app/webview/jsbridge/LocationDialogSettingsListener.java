/*
 * Handles the settings button of the same dialog: it dismisses the dialog first and then starts
 * the system's location source settings screen from the bridge's context, all between the
 * MethodInfo enter and end calls.
 */
package app.webview.jsbridge;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.widget.dialog.ConfirmDialog;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Closes the web page's location-failure dialog and opens the location settings.
 */
@Instrumented
public class LocationDialogSettingsListener implements View.OnClickListener {
    public final WebViewBridge bridge;
    public final ConfirmDialog dialog;

    public LocationDialogSettingsListener(WebViewBridge bridge, ConfirmDialog dialog) {
        this.bridge = bridge;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, WebViewBridge.class);
        dialog.dismiss();
        // The Intent names only the settings action and no class, so the system picks whichever
        // screen handles that action.
        bridge.context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        MethodInfo.onClickEventEnd();
    }
}
