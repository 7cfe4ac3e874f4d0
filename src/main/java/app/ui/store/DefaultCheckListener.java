package app.ui.store;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreReceiveAddressActivity;

/**
 * A tap on the default address row: the default (the store's registered address) is checked as the receive address, the other one unchecked.
 */
public class DefaultCheckListener implements View.OnClickListener {

    private final ChangeStoreReceiveAddressActivity activity;

    public DefaultCheckListener(ChangeStoreReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.defaultCheckBox.setChecked(true);
        activity.backupCheckBox.setChecked(false);
    }
}
