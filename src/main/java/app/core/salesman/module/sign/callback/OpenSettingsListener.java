package app.core.salesman.module.sign.callback;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;

/**
 * The camera permission dialog's "open" button: opens the app's settings page; back from it
 * (request code 12306) the screen checks the permissions again.
 */
public class OpenSettingsListener implements View.OnClickListener {

    private final SignInActivity activity;
    private final ConfirmDialog dialog;

    public OpenSettingsListener(SignInActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 12306);
    }
}
