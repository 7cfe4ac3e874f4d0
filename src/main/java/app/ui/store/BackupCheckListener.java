package app.ui.store;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreReceiveAddressActivity;

/**
 * A tap on the backup address row: the backup (the delivery address) is checked as the receive address, the other one unchecked.
 */
public class BackupCheckListener implements View.OnClickListener {

    private final ChangeStoreReceiveAddressActivity activity;

    public BackupCheckListener(ChangeStoreReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backupCheckBox.setChecked(true);
        activity.defaultCheckBox.setChecked(false);
    }
}
