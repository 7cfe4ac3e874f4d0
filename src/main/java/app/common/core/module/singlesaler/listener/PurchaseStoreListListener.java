package app.common.core.module.singlesaler.listener;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ToastUtil;
import app.main.core.base.list.PageLoader;
import app.model.store.StoreSnapshotListResp;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.singlesaler.activity.SinglePurchaseStoreActivity;

/**
 * One page of the purchasing stores: its stores go to the list's pager (none when the answer
 * holds no list); a failure shows its message and tells the pager. The loading view closes
 * either way.
 */
public class PurchaseStoreListListener implements RequestCallback<StoreSnapshotListResp> {

    private final SinglePurchaseStoreActivity activity;
    private final PageLoader.PageLoadCallback callback;

    public PurchaseStoreListListener(SinglePurchaseStoreActivity activity, PageLoader.PageLoadCallback callback) {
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
        activity.hideLoadingView();
        callback.onDataLoaded(data != null && data.storeSnapshotList != null ? data.storeSnapshotList : new ArrayList());
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoadingView();
        ToastUtil.show(message);
        callback.onError(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoadingView();
        ToastUtil.show(message);
        callback.onError(message);
    }
}
