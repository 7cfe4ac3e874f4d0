/*
 * Handles the reply to the urged-order detail request for the detail screen. onResponse hides the
 * loading view. onSuccess stores the order on the activity, then writes its four text fields.
 * onFailure and onError show the message as a toast.
 */
package salesman.app.core.component.urgedelivery.listener;

import app.common.util.ToastUtil;
import app.sales.core.feature.urge.model.UrgeDeliveryOrderModel;
import cn.pelrino.salesman.component.urgedelivery.activity.UrgeDeliveryOrderDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * One urged order has come: the screen keeps it (its model) and shows its number, store, order
 * time and amount.
 */
public class UrgeDeliveryDetailCallback implements RequestCallback<UrgeDeliveryOrderModel> {

    private final UrgeDeliveryOrderDetailActivity activity;

    public UrgeDeliveryDetailCallback(UrgeDeliveryOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<UrgeDeliveryOrderModel> response) {
        activity.hideLoadingView();
        return true;
    }

    @Override
    public void onSuccess(String url, UrgeDeliveryOrderModel data, List<UrgeDeliveryOrderModel> list, String message, String code) {
        // A null order leaves both the screen and activity.model unchanged.
        if (data == null) {
            return;
        }
        // The four values are shown as the server sent them, with no formatting.
        activity.model = data;
        activity.binding.tvUrgeDeliveryDetailOrderSn.setText(data.orderSn);
        activity.binding.tvUrgeDeliveryDetailStoreName.setText(data.storeName);
        activity.binding.tvUrgeDeliveryDetailOrderTime.setText(data.orderTime);
        activity.binding.tvUrgeDeliveryDetailOrderCash.setText(data.orderCash);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        // onError hides the loading view itself before showing its toast.
        activity.hideLoadingView();
        ToastUtil.show(message);
    }
}
