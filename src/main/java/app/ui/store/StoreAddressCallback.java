/*
 * Loading is hidden when the response arrives, and again on failure or error. On success the
 * returned address becomes a ConsumerCompanyInfo that the activity keeps as addressModel, and the
 * text views and check boxes are filled.
 */
package app.ui.store;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.ConsumerCompanyInfo;
import app.model.store.StoreAddress;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreReceiveAddressActivity;

/**
 * The store's address came: it is kept as the screen's address model and shown (the store's name
 * and its address), with the default address checked; a failure shows its message.
 */
public class StoreAddressCallback implements RequestCallback<StoreAddress> {

    private final ChangeStoreReceiveAddressActivity activity;

    public StoreAddressCallback(ChangeStoreReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreAddress> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    public void onSuccess(String url, StoreAddress data, List<StoreAddress> list, String message, String code) {
        // With no data, nothing on screen or in addressModel changes.
        if (data == null) {
            return;
        }
        ConsumerCompanyInfo model = new ConsumerCompanyInfo();
        model.storeId = data.storeId;
        model.fullName = data.fullName;
        model.address = data.address;
        // The delivery address starts out as the store's own address.
        model.deliveryAddress = data.address;
        activity.addressModel = model;
        // A null name or address is shown as empty text instead of being passed to setText.
        activity.nameText.setText(data.fullName == null ? "" : data.fullName);
        activity.regionText.setText(data.address == null ? "" : data.address);
        // On each load the default box is ticked and the backup box is cleared, whatever they held
        // before.
        activity.defaultCheckBox.setChecked(true);
        activity.backupCheckBox.setChecked(false);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoading();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        ToastUtil.show(message);
    }
}
