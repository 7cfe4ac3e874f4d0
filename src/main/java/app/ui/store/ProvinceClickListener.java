package app.ui.store;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreReceiveAddressActivity;

/**
 * The white button of the receive address screen: leaves without a change.
 */
public class ProvinceClickListener implements View.OnClickListener {

    private final ChangeStoreReceiveAddressActivity activity;

    public ProvinceClickListener(ChangeStoreReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
