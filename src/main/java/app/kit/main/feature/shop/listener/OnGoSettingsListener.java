package app.kit.main.feature.shop.listener;

import android.view.View;

import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;

import location.permission.LocationPermissionUtil;

/**
 * 去开启 of the store location screen's location failure dialog: the dialog closes and the
 * device's location settings open (the screen checks them again on its result, code 12289).
 */
public class OnGoSettingsListener implements View.OnClickListener {

    private final ChangeStoreLocationActivity activity;
    private final ConfirmDialog dialog;

    public OnGoSettingsListener(ChangeStoreLocationActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        LocationPermissionUtil.openLocationSettings(activity, 12289);
    }
}
