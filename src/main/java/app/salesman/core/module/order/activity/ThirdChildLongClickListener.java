package app.salesman.core.module.order.activity;

import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;

/**
 * A long press on the fourth (index 3) line of the order's information copies its text.
 */
public class ThirdChildLongClickListener extends FirstChildLongClickListener {

    public ThirdChildLongClickListener(OrderDetailActivity activity) {
        super(activity);
    }
}
