package app.sales.client.component.shop.activity;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ToastUtil;
import app.main.core.base.list.PageLoader;
import app.model.store.StoreListResult;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;

/**
 * One page of my stores: the header's summary takes the answer's counts and its stores go to the
 * list's pager (none when the answer holds no list); a failure shows its message and tells the
 * pager. The store list answers in storeList, a user tag's store list in stores.
 */
public class MyStorePageCallback implements RequestCallback<StoreListResult> {

    private final MyStoreActivity activity;
    private final PageLoader.PageLoadCallback callback;

    public MyStorePageCallback(MyStoreActivity activity, PageLoader.PageLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreListResult> response) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String url, StoreListResult data, List<StoreListResult> list, String message, String code) {
        activity.hideLoading();
        if (data == null) {
            callback.onDataLoaded(new ArrayList());
            return;
        }
        MyStoreActivity.updateSummary(activity, data);
        List stores = activity.hasTag ? data.stores : data.storeList;
        callback.onDataLoaded(stores != null ? stores : new ArrayList());
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoading();
        ToastUtil.show(message);
        callback.onError(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        ToastUtil.show(message);
        callback.onError(message);
    }
}
