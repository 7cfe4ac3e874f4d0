/*
 * Click handler for the cancel button of the location-permission dialog: it only dismisses the
 * dialog, between MethodInfo's enter and end calls, which get the clicked view and the activity's
 * class.
 */
package app.kit.sales.base.web.activity;

import android.app.Activity;
import android.view.View;

import app.widget.dialog.ConfirmDialog;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Closes the dialog that asks for the location permission.
 */
@Instrumented
public class LocationCancelListener implements View.OnClickListener {
    public final Activity activity;
    public final ConfirmDialog dialog;

    public LocationCancelListener(Activity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, activity.getClass());
        // The dialog is dismissed without opening any settings.
        dialog.dismiss();
        MethodInfo.onClickEventEnd();
    }
}
