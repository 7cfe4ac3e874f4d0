/*
 * Click listener that dismisses the ConfirmDialog given at construction, whatever view was
 * clicked, so one instance can serve any button of that dialog.
 */
package app.home.click;

import android.view.View;

import app.widget.dialog.ConfirmDialog;

/**
 * 通用的dialog dismiss 点击事件
 */
public final class DismissClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    public DismissClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
