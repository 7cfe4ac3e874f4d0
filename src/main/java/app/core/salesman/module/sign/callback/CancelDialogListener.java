package app.core.salesman.module.sign.callback;

import android.view.View;

import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;

/**
 * The camera permission dialog's cancel button: closes the dialog, no photo is taken.
 */
public class CancelDialogListener implements View.OnClickListener {

    private final SignInActivity activity;
    private final ConfirmDialog dialog;

    public CancelDialogListener(SignInActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
