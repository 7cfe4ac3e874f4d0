/*
 * Request callback for the store detail on the location screen. On success it copies the detail
 * into a new StoreLocation and passes it to the screen's static initStoreInfo. Failure and error
 * only toast the message. Nothing happens when the answer is empty or the screen is already
 * finishing.
 */
package app.kit.main.feature.shop.listener;

import android.text.TextUtils;

import app.common.util.ToastUtil;
import app.model.store.StoreDetail;
import app.model.store.StoreLocation;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store's detail for the store location screen: its name, type, id, salesman, address and
 * saved coordinates fill the header and centre the map.
 */
public class OnStoreDetailCallback implements RequestCallback<StoreDetail> {

    private final ChangeStoreLocationActivity activity;

    public OnStoreDetailCallback(ChangeStoreLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreDetail> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, StoreDetail data, List<StoreDetail> list, String message, String code) {
        // Skipping a finishing screen keeps the code from filling views of an activity that is
        // closing.
        if (data == null || activity.isFinishing()) {
            return;
        }
        StoreLocation item = new StoreLocation();
        item.storeId = data.storeId;
        // The store title is used when present; a null or empty title falls back to the full name.
        item.storeName = TextUtils.isEmpty(data.storeTitle) ? data.fullName : data.storeTitle;
        item.subType = data.subType;
        item.salesName = data.salesmenUname;
        item.address = data.address;
        item.latitude = parse(data.latitude);
        item.longitude = parse(data.longitude);
        ChangeStoreLocationActivity.initStoreInfo(activity, item);
    }

    /**
     * Coordinates arrive as strings. Null, empty or unparsable text gives null instead of
     * throwing, so "30.5" gives 30.5 while "abc" gives null.
     */
    private static Double parse(String value) {
        try {
            return TextUtils.isEmpty(value) ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
