package app.salesman.core.module.order.activity;

import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;

/**
 * A long press on the fifth (index 4) line of the order's information copies its text.
 */
public class FourthChildLongClickListener extends FirstChildLongClickListener {

    public FourthChildLongClickListener(OrderDetailActivity activity) {
        super(activity);
    }
}
