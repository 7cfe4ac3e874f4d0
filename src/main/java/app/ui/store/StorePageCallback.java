/*
 * The pager supplies the callback for each load, and this class turns the server's page into
 * onDataLoaded or onError on it. Loading is hidden as soon as any response arrives.
 */
package app.ui.store;

import android.view.View;

import app.common.util.ToastUtil;
import app.main.core.base.list.PageLoader;
import app.model.store.ClaimStoreList;

import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;

import java.util.ArrayList;
import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * A page of the stores to claim came: the stores go to the list's pager, and the tip row shows
 * when the user may not claim them.
 */
public class StorePageCallback implements RequestCallback<ClaimStoreList> {

    private final ClaimStoreActivity activity;
    private final PageLoader.PageLoadCallback callback;

    public StorePageCallback(ClaimStoreActivity activity, PageLoader.PageLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean onResponse(ApiResponse<ClaimStoreList> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String url, ClaimStoreList data, List<ClaimStoreList> list, String message, String code) {
        // Only an explicit false shows the tip; null or true leaves the tip view as it already
        // was.
        if (data != null && Boolean.FALSE.equals(data.canClaim)) {
            activity.storeAdapter.tipView.setText("当前账号不可认领药店");
            activity.storeAdapter.tipView.setVisibility(View.VISIBLE);
        }
        // A missing page or list is passed on as an empty list, so on success the pager always
        // gets a non-null list.
        callback.onDataLoaded(data == null || data.claimDrugstoreList == null ? new ArrayList<>() : data.claimDrugstoreList);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
        // Failure shows the server's message and also reports it; onError below only reports it.
        callback.onError(message);
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }
}
