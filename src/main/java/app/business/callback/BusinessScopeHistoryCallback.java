/*
 * Applies a loaded certificate history to the activity's adapter and empty view, reaching both
 * through the activity's fields, so both must be set before the answer arrives.
 */
package app.business.callback;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.StoreCertUpdates;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.BusinessScopeEditHistoryActivity;

/**
 * The business scope history's answer: its records replace the list's rows, and the empty view
 * shows when there is none; a failure shows its message.
 */
public class BusinessScopeHistoryCallback implements RequestCallback<StoreCertUpdates> {

    private final BusinessScopeEditHistoryActivity activity;

    public BusinessScopeHistoryCallback(BusinessScopeEditHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreCertUpdates> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, StoreCertUpdates data, List<StoreCertUpdates> list, String message, String code) {
        // Clearing first means an answer with null data or null records leaves an empty list
        // rather than stale rows.
        activity.adapter.dataList.clear();
        if (data != null && data.storeCertUpdateInfos != null) {
            activity.adapter.dataList.addAll(data.storeCertUpdateInfos);
        }
        activity.adapter.notifyDataSetChanged();
        // Set after the refresh, from the list's size: an empty list shows the placeholder, and
        // any row hides it.
        activity.emptyView.setVisibility(activity.adapter.dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        // Both onFailure and onError only toast the message and leave the current rows as they
        // are.
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
