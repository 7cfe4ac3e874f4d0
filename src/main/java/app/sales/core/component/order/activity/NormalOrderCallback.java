package app.sales.core.component.order.activity;

import cn.pelrino.salesman.component.order.activity.UnusualOrderDetailActivity;

/**
 * The pending order's detail has come: the screen's list shows its drugs, as for the abnormal goods.
 */
public class NormalOrderCallback extends UnusualOrderCallback {

    public NormalOrderCallback(UnusualOrderDetailActivity activity) {
        super(activity);
    }
}
