package app.main.core.feature.home.listener;

import android.view.View;

import app.widget.dialog.ConfirmDialog;

/**
 * The button of the password-expiry hint: the user has read the hint (its text is kept), and the
 * dialog closes.
 */
public final class ExpireHintClickListener implements View.OnClickListener {
    public final String hint;
    public final ConfirmDialog dialog;

    public ExpireHintClickListener(String hint, ConfirmDialog dialog) {
        this.hint = hint;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
