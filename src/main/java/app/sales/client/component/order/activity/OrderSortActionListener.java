package app.sales.client.component.order.activity;

import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;
import cn.pelrino.salesman.component.order.widget.OrderFilterBar;

/**
 * The order manager's sort bar listener: OrderFilterBar writes the chosen sort into the activity's
 * request parameters and reloads its list.
 */
public class OrderSortActionListener implements OrderFilterBar.OnSortChangeListener {

    public final OrderManagerActivity activity;

    public OrderSortActionListener(OrderManagerActivity activity) {
        this.activity = activity;
    }
}
