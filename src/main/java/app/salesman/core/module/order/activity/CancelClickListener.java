package app.salesman.core.module.order.activity;

import android.view.View;

import app.sales.core.component.order.api.OrderApi;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;

/**
 * The order detail's cancel text: asks for a confirmation, then cancels the order and shows the
 * order as the answer gives it; nothing before the detail has loaded.
 */
public class CancelClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;

    public CancelClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.orderDetail == null) {
            return;
        }
        final int orderId = activity.orderDetail.orderId;
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContent("\u53d6\u6d88\u8ba2\u5355", "\u786e\u5b9a\u53d6\u6d88\u8be5\u8ba2\u5355\u5417\uff1f");
        dialog.addButton("\u5426", ConfirmDialog.DialogButtonStyle.GRAY, v -> dialog.dismiss());
        dialog.addButton("\u662f", ConfirmDialog.DialogButtonStyle.BLUE, v -> {
            dialog.dismiss();
            activity.showLoading();
            OrderApi.cancelOrder(orderId, new OrderDetailLoadCallback(activity));
        });
        dialog.show();
    }
}
