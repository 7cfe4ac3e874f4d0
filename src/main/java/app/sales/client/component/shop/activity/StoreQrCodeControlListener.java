package app.sales.client.component.shop.activity;

import app.util2.Utils;

import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;

import java.util.HashMap;
import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The control BD_APP_STORE_QRCODE_CONTROL of my stores: whether the stores' QR code is open is
 * kept in the app's preferences under the control's key, for the store screens that show it.
 */
public class StoreQrCodeControlListener implements RequestCallback<HashMap> {

    public static final String KEY = "BD_APP_STORE_QRCODE_CONTROL";

    private final MyStoreActivity activity;

    public StoreQrCodeControlListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        Utils.putPref(KEY, NewStoreControlListener.isOpen(data));
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
