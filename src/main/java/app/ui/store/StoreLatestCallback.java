package app.ui.store;

import app.model.store.CityInfo;

import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The user's city came: when the user belongs to one, the list is narrowed to it; then the list
 * loads its first page (also when the city could not be had).
 */
public class StoreLatestCallback implements RequestCallback<CityInfo> {

    private final ClaimStoreActivity activity;

    public StoreLatestCallback(ClaimStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CityInfo> response) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String url, CityInfo data, List<CityInfo> list, String message, String code) {
        if (data != null && data.hasBelongCity) {
            activity.requestParams.put("cityCode", data.cityCode);
        }
        activity.pageLoader.refresh(false);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.pageLoader.refresh(false);
    }

    @Override
    public void onError(String message) {
        activity.pageLoader.refresh(false);
    }
}
