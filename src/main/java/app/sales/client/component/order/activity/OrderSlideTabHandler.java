package app.sales.client.component.order.activity;

import cn.pelrino.salesman.component.order.activity.OrderHandleInfoActivity;
import cn.pelrino.salesman.component.order.widget.OrderInfoSlideTabLayout;

/**
 * The order handling screen's two tabs: OrderInfoSlideTabLayout turns the activity's pager to the
 * tapped tab's page.
 */
public class OrderSlideTabHandler implements OrderInfoSlideTabLayout.OnSlideTabListener {

    public final OrderHandleInfoActivity activity;

    public OrderSlideTabHandler(OrderHandleInfoActivity activity) {
        this.activity = activity;
    }
}
