package app.home.popup;

import java.util.List;

import app.common.util.ToastUtil;
import app.ui.base.BaseActivity;
import app.util.AppUtils;

import cn.pelrino.salesman.component.home.widget.LocationDetailView;

import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The answer to the location panel's "edit address" request: once the server allows the change,
 * the store's location page opens with the panel's store (its id from the panel's map
 * parameters); otherwise the message is shown. Every answer hides the loading view.
 */
public class AddressChangeListener implements RequestCallback<ApiResponseData> {

    private final LocationDetailView view;

    public AddressChangeListener(LocationDetailView view) {
        this.view = view;
    }

    private void hideLoading() {
        if (view.getContext() instanceof BaseActivity) {
            ((BaseActivity) view.getContext()).hideLoadingView();
        }
    }

    @Override
    public boolean onResponse(ApiResponse<ApiResponseData> response) {
        hideLoading();
        return true;
    }

    @Override
    public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
        if (view.store == null) {
            return;
        }
        app.model.store.StoreInfo store = new app.model.store.StoreInfo();
        store.storeId = view.mapParam != null ? view.mapParam.pharmacyId : view.store.storeId;
        store.address = view.store.address;
        store.fullName = view.store.name;
        store.latitude = String.valueOf(view.store.latitude);
        store.longitude = String.valueOf(view.store.longitude);
        AppUtils.openLocation(view.getContext(), store);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        hideLoading();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        hideLoading();
        ToastUtil.show(message);
    }
}
