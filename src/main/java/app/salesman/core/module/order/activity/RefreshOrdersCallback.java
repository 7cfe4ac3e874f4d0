package app.salesman.core.module.order.activity;

import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;
import cn.pelrino.salesman.component.order.widget.OrderManagerRecyclerView;

/**
 * A reload of the order manager's list (refreshOrders shows the loading view first): when a page has come, the screen shows its content.
 */
public class RefreshOrdersCallback implements OrderManagerRecyclerView.OnActionListener {

    private final OrderManagerActivity activity;

    public RefreshOrdersCallback(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showLoadSuccess();
    }

    @Override
    public void onCancel() {
        activity.showLoadSuccess();
    }
}
