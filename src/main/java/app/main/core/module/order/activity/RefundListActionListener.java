package app.main.core.module.order.activity;

import cn.pelrino.salesman.component.order.activity.RefundListActivity;
import cn.pelrino.salesman.component.shop.widgets.RefundFilterBar;

/**
 * The refund list's filter bar listener: it holds the list screen, whose status popup, filter bar
 * and drawer the bar's taps use.
 */
public class RefundListActionListener implements RefundFilterBar.OnActionListener {

    public final RefundListActivity activity;

    public RefundListActionListener(RefundListActivity activity) {
        this.activity = activity;
    }
}
