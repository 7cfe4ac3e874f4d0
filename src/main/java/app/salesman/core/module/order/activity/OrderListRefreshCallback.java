package app.salesman.core.module.order.activity;

import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;
import cn.pelrino.salesman.component.order.widget.OrderManagerRecyclerView;

/**
 * The order manager list's first load: when a page has come, the screen shows its content.
 */
public class OrderListRefreshCallback implements OrderManagerRecyclerView.OnActionListener {

    private final OrderManagerActivity activity;

    public OrderListRefreshCallback(OrderManagerActivity activity) {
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
