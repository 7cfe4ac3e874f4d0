/*
 * Handles the urged-order answer for SpecUrgeDeliveryListActivity. A non-empty list goes to the
 * activity's adapter; a null or empty one only makes the adapter's empty view visible. A failure
 * or an error shows its message as a toast.
 */
package app.sales.core.feature.urge.callback;

import android.view.View;

import app.common.util.ToastUtil;
import app.sales.core.feature.urge.adapter.UrgeDeliveryAdapter;
import app.sales.core.feature.urge.model.UrgeDeliveryOrderModel;
import cn.pelrino.salesman.component.urgedelivery.activity.SpecUrgeDeliveryListActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The urged orders have come: the list shows them, or its empty view when there are none.
 */
public class UrgeDeliveryCallback implements RequestCallback<UrgeDeliveryOrderModel> {

    private final SpecUrgeDeliveryListActivity activity;

    public UrgeDeliveryCallback(SpecUrgeDeliveryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<UrgeDeliveryOrderModel> response) {
        // Returns true for every response without looking at it.
        return true;
    }

    @Override
    public void onSuccess(String url, UrgeDeliveryOrderModel data, List<UrgeDeliveryOrderModel> list, String message, String code) {
        UrgeDeliveryAdapter adapter = SpecUrgeDeliveryListActivity.getAdapter(activity);
        // Null and empty lists are treated alike, and in that branch the adapter is given nothing,
        // so any rows it already shows stay.
        if (list != null && !list.isEmpty()) {
            adapter.a(list);
        } else {
            adapter.emptyView.setVisibility(View.VISIBLE);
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
