/*
 * A click handler for one button of a ConfirmDialog that only dismisses it, between the MethodInfo
 * enter and end calls that record the click against WebViewBridge.
 */
package app.webview.jsbridge;

import android.view.View;

import app.widget.dialog.ConfirmDialog;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Closes the web page's location-failure dialog.
 */
@Instrumented
public class LocationDialogCancelListener implements View.OnClickListener {
    public final WebViewBridge bridge;
    public final ConfirmDialog dialog;

    public LocationDialogCancelListener(WebViewBridge bridge, ConfirmDialog dialog) {
        this.bridge = bridge;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, WebViewBridge.class);
        dialog.dismiss();
        // The end call comes after dismiss, so the recorded click spans all of the handler's work.
        MethodInfo.onClickEventEnd();
    }
}
