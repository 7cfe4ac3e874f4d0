package app.sales.client.component.shop.activity;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ToastUtil;
import app.ui.base.BaseActivity;
import app.main.core.base.list.PageLoader;
import app.model.store.StoreSnapshotListResp;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;


/**
 * One page of the purchasing stores (the purchasing store list and the single purchaser's): its
 * stores go to the list's pager (none when the answer holds no list); a failure shows its message
 * and tells the pager. The loading state and the loading view end either way.
 */
public class PurchaseStorePageCallback implements RequestCallback<StoreSnapshotListResp> {

    private final BaseActivity activity;
    private final PageLoader.PageLoadCallback callback;

    public PurchaseStorePageCallback(BaseActivity activity, PageLoader.PageLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreSnapshotListResp> response) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String url, StoreSnapshotListResp data, List<StoreSnapshotListResp> list, String message, String code) {
        activity.hideLoading();
        activity.hideLoadingView();
        callback.onDataLoaded(data != null && data.storeSnapshotList != null ? data.storeSnapshotList : new ArrayList());
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoading();
        activity.hideLoadingView();
        ToastUtil.show(message);
        callback.onError(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        activity.hideLoadingView();
        ToastUtil.show(message);
        callback.onError(message);
    }
}
