/*
 * Click handler for the cancel button of the store location screen's confirm dialog; it only
 * dismisses the dialog it was built with.
 */
package app.kit.main.feature.shop.listener;

import android.view.View;

import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;

/**
 * 取消 of the store location screen's location failure dialog: the dialog closes.
 */
public class OnCancelLocationListener implements View.OnClickListener {

    private final ChangeStoreLocationActivity activity;
    private final ConfirmDialog dialog;

    public OnCancelLocationListener(ChangeStoreLocationActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes. No location request or settings page follows, unlike the
        // dialog's other button.
        dialog.dismiss();
    }
}
