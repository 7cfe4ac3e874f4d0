package app.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreReceiveAddressActivity;

/**
 * The red button of the receive address screen: the checked address (the registered one, or the
 * delivery address when the backup row is checked) goes back to the caller as the result, and the
 * screen closes. Nothing happens before the store's address has loaded.
 */
public class CityClickListener implements View.OnClickListener {

    private final ChangeStoreReceiveAddressActivity activity;

    public CityClickListener(ChangeStoreReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.addressModel == null) {
            return;
        }
        boolean backup = activity.backupCheckBox.isChecked();
        Intent data = new Intent();
        data.putExtra("EXTRA_STORE_MODEL", activity.storeModelId);
        data.putExtra("EXTRA_ADDRESS", backup ? activity.addressModel.deliveryAddress : activity.addressModel.address);
        data.putExtra("EXTRA_ADDRESS_BACKUP", backup);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
